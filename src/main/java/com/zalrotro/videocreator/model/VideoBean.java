package com.zalrotro.videocreator.model;

/**
 * One clip of an editing project: a video, or an image shown for duration ms. VideoTools.getUri
 * writes these fields, under these names, into the project file.
 */
public class VideoBean {

    private String filePath;
    private long duration;
    private boolean image;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImage(boolean image) {
        this.image = image;
    }
}
