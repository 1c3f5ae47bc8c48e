// Stand-in for the Aliyun short-video SDK (plain data): the output settings of an edited video.
package com.aliyun.struct.common;

import com.aliyun.struct.encoder.VideoCodecs;

import java.io.Serializable;

/**
 * Holds output settings: the builder fills gop, bitrate, frame rate, quality and codec, none of
 * them readable; output size and scale mode (PS by default) have getters and setters.
 */
public class AliyunVideoParam implements Serializable {
    private int gop;
    private int bitrate;
    private int frameRate;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;
    private ScaleMode scaleMode = ScaleMode.PS;
    private int outputWidth;
    private int outputHeight;

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public static class Builder {
        private final AliyunVideoParam param = new AliyunVideoParam();

        public Builder gop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder bitrate(int bitrate) {
            param.bitrate = bitrate;
            return this;
        }

        public Builder frameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public AliyunVideoParam build() {
            return param;
        }
    }
}
