/*
 * Holds the data for making one film item. It carries a video and image plus their origin_
 * counterparts, a description, a long second value, caption entries, start_empty and end_empty
 * strings, a silence flag with silenceUrl, and a selected video. generateOutFileName builds a
 * temporary name from the video field only.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

public class OneFilmDetailMakeBean extends BaseModel {
    /**
     * generateOutFileName reads this field, not origin_video or selectVideo, so video must be set
     * before a name is generated.
     */
    private String video;
    private String image;
    private String describe;
    private long second;
    private String origin_video;
    private String origin_image;
    /**
     * Reuses the caption type nested inside AllDetailBean, the response that
     * OneFilmListService.getOneFilmDetail returns, so its entries can be stored here as they are.
     */
    private List<AllDetailBean.ResultBean.StepsBean.CaptionBean> captions;
    private String start_empty;
    private String end_empty;
    private boolean isSilence;
    private String silenceUrl;
    private String selectVideo;

    public String getSelectVideo() {
        return selectVideo;
    }

    public void setSelectVideo(String selectVideo) {
        this.selectVideo = selectVideo;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public String getSilenceUrl() {
        return silenceUrl;
    }

    public void setSilenceUrl(String silenceUrl) {
        this.silenceUrl = silenceUrl;
    }

    public String getStart_empty() {
        return start_empty;
    }

    public void setStart_empty(String start_empty) {
        this.start_empty = start_empty;
    }

    public String getEnd_empty() {
        return end_empty;
    }

    public void setEnd_empty(String end_empty) {
        this.end_empty = end_empty;
    }

    public List<AllDetailBean.ResultBean.StepsBean.CaptionBean> getCaptions() {
        return captions;
    }

    public void setCaptions(List<AllDetailBean.ResultBean.StepsBean.CaptionBean> captions) {
        this.captions = captions;
    }

    public String getOrigin_image() {
        return origin_image;
    }

    public void setOrigin_image(String origin_image) {
        this.origin_image = origin_image;
    }

    public String getOrigin_video() {
        return origin_video;
    }

    public void setOrigin_video(String origin_video) {
        this.origin_video = origin_video;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    /**
     * 生成输出文件名称
     */
    public String generateOutFileName() {
        // Takes the part after the last slash and prefixes "temp"; for example, "videos/abc.mp4"
        // gives "tempabc.mp4". With no slash, the whole string is used.
        return "temp" + video.substring(video.lastIndexOf("/") + 1);
    }
}
