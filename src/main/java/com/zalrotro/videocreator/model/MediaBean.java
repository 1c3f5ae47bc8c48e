/*
 * Holds one media item for processing: its source path, the path of a processed output, a
 * thumbnail, a duration, a subtitle, and silence and image flags. The two path fields drive file
 * handling. removeOutFile deletes the output only when it differs from the source, and
 * generateOutFileName derives a temporary name from the source file name.
 */
package com.zalrotro.videocreator.model;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class MediaBean implements Serializable {

    private String originalPath;
    private String outPath;
    private Bitmap thumbnail;
    private long duration;
    private String subtitle;
    private boolean isSilence;
    private boolean isImage;
    public boolean isImage() {
        return isImage;
    }
    public void setImage(boolean image) {
        isImage = image;
    }



    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 删除输出文件
     */
    public void removeOutFile() {
        // If outPath equals originalPath, the source itself is the output, so nothing is deleted.
        // originalPath must be non-null, and the result of delete is not checked.
        if (!originalPath.equals(outPath)) {
            File file = new File(outPath);
            file.delete();
        }
    }

    /**
     * 生成输出文件名称
     */
    public String generateOutFileName() {
        // Prefixes "temp" to the part after the last slash; for example, "/sdcard/a/clip.mp4"
        // gives "tempclip.mp4". With no slash, lastIndexOf returns -1, so the whole path is used.
        // originalPath must be non-null.
        return "temp" + originalPath.substring(originalPath.lastIndexOf("/") + 1);
    }
}
