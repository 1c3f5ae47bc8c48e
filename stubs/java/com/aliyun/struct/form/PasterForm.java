// Stand-in for the Aliyun short-video SDK (plain data): a sticker.
package com.aliyun.struct.form;

/**
 * Holds a sticker's data set through setters; only its id, path and icon can be read back.
 */
public class PasterForm {
    private String previewUrl;
    private int sort;
    private int id;
    private int fontId;
    private String md5;
    private int type;
    private String icon;
    private String downloadUrl;
    private String name;
    private String path;

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIcon() {
        return icon;
    }
}
