// Stand-in for the Aliyun short-video SDK (plain data): a sticker category.
package com.aliyun.struct.form;

import java.util.List;

/**
 * Holds a sticker category set through setters; only its list of stickers can be read back.
 */
public class ResourceForm {
    private String previewUrl;
    private String icon;
    private int level;
    private String name;
    private int id;
    private String description;
    private int sort;
    private int isNew;
    private List<PasterForm> pasterList;
    private boolean more;

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public List<PasterForm> getPasterList() {
        return pasterList;
    }

    public void setPasterList(List<PasterForm> pasterList) {
        this.pasterList = pasterList;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
