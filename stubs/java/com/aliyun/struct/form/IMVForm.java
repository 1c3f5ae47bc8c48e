// Stand-in for the Aliyun short-video SDK (plain data): an MV (music video effect) with its aspect variants.
package com.aliyun.struct.form;

import java.util.List;

/**
 * Holds an MV's metadata set through setters; only its id and list of aspect variants can be read
 * back.
 */
public class IMVForm {
    private List<AspectForm> aspectList;
    private int id;
    private String name;
    private String key;
    private int level;
    private String tag;
    private int cat;
    private String icon;
    private String previewPic;
    private String previewMp4;
    private long duration;
    private int type;

    public List<AspectForm> getAspectList() {
        return aspectList;
    }

    public void setAspectList(List<AspectForm> aspectList) {
        this.aspectList = aspectList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setPreviewMp4(String previewMp4) {
        this.previewMp4 = previewMp4;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }
}
