// Stand-in for the Aliyun short-video SDK (plain data): the settings of a recording or import screen.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;

import java.io.Serializable;

/**
 * Holds recording or import settings. The builder sets frame rate, gop, bitrate, filter list, crop
 * mode, quality, resolution and ratio modes, crop and video durations, sort mode and the record
 * and GPU-crop flags, the last two with no getter. Fields the builder never sets, such as record
 * mode, beauty, flash, clip and min or max duration, keep zero, false or null, and camera type
 * stays front.
 */
public class AliyunSnapVideoParam implements Serializable {
    private int resolutionMode;
    private int ratioMode;
    private int recordMode;
    private String[] filterList;
    private int beautyLevel;
    private boolean beautyStatus;
    private CameraType cameraType = CameraType.FRONT;
    private int flashType;
    private boolean needClip;
    private int maxDuration;
    private int minDuration;
    private VideoQuality videoQuality;
    private int gop;
    private int videoBitrate;
    private int sortMode;
    private VideoCodecs videoCodec;
    private int frameRate;
    private ScaleMode scaleMode;
    private int minCropDuration;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean needRecord;
    private boolean cropUseGPU;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public String[] getFilterList() {
        return filterList;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public boolean getBeautyStatus() {
        return beautyStatus;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public int getFlashType() {
        return flashType;
    }

    public boolean isNeedClip() {
        return needClip;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getGop() {
        return gop;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getSortMode() {
        return sortMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public int getMinCropDuration() {
        return minCropDuration;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public static class Builder {
        private final AliyunSnapVideoParam param = new AliyunSnapVideoParam();

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setVideoBitrate(int videoBitrate) {
            param.videoBitrate = videoBitrate;
            return this;
        }

        public Builder setFilterList(String[] filterList) {
            param.filterList = filterList;
            return this;
        }

        public Builder setCropMode(ScaleMode cropMode) {
            param.scaleMode = cropMode;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setNeedRecord(boolean needRecord) {
            param.needRecord = needRecord;
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            param.minVideoDuration = minVideoDuration;
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            param.maxVideoDuration = maxVideoDuration;
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            param.minCropDuration = minCropDuration;
            return this;
        }

        public Builder setSortMode(int sortMode) {
            param.sortMode = sortMode;
            return this;
        }

        public Builder setCropUseGPU(boolean cropUseGPU) {
            param.cropUseGPU = cropUseGPU;
            return this;
        }

        public AliyunSnapVideoParam build() {
            return param;
        }
    }
}
