/*
 * Holds one downloaded file of a resource package as a plain data object that Gson fills from, and
 * writes to, the record kept by FileDownloaderDBController. effectType is the field lookups filter
 * on. Only some fields have setters, the ones Common uses when it records local paster packages;
 * every other field is read-only and gets its value only from the stored JSON.
 */
package com.zalrotro.videocreator.alivc.downloader;

/**
 * One downloaded file of a resource package (a paster or MV package, told apart by effectType):
 * the package's fields, then the file's own (sub*, aspect, url, md5, path).
 */
public class FileDownloaderModel {
    /**
     * Compared with the type passed to getResourceByType; entries of any other type are skipped.
     */
    private int effectType;
    /**
     * For locally recorded pasters, the 1-based position of the package in sorted folder order,
     * shared by all files of that package.
     */
    private int id;
    private String name;
    private String key;
    private int level;
    private String tag;
    private int cat;
    /**
     * For local pasters, icon.png of the package's first paster in sorted order, the same for
     * every file of the package.
     */
    private String icon;
    private String previewpic;
    private String previewmp4;
    private long duration;
    private int subtype;
    private int aspect;
    private String download;
    private String md5;
    /**
     * For local pasters, the folder of one paster inside its package.
     */
    private String path;
    private String preview;
    private String description;
    private int sort;
    private int isnew;
    private String subpreview;
    private int subsort;
    /**
     * For local pasters, the 1-based position of the paster within its package, in sorted order.
     */
    private int subid;
    private int fontid;
    private String subicon;
    private String url;
    /**
     * For local pasters, the paster folder's own name.
     */
    private String subname;

    public int getEffectType() {
        return effectType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public int getCat() {
        return cat;
    }

    public String getIcon() {
        return icon;
    }

    public String getPreviewpic() {
        return previewpic;
    }

    public String getPreviewmp4() {
        return previewmp4;
    }

    public long getDuration() {
        return duration;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getAspect() {
        return aspect;
    }

    public String getDownload() {
        return download;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public String getPreview() {
        return preview;
    }

    public String getDescription() {
        return description;
    }

    public int getSort() {
        return sort;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getSubpreview() {
        return subpreview;
    }

    public int getSubsort() {
        return subsort;
    }

    public int getSubid() {
        return subid;
    }

    public int getFontid() {
        return fontid;
    }

    public String getSubicon() {
        return subicon;
    }

    public String getUrl() {
        return url;
    }

    public String getSubname() {
        return subname;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubid(int subid) {
        this.subid = subid;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public void setSubicon(String subicon) {
        this.subicon = subicon;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
