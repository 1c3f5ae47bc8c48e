// Stand-in for the Aliyun short-video SDK (plain data): one aspect-ratio variant of an MV.
package com.aliyun.struct.form;

public class AspectForm {
    private int aspect;
    private String download;
    private String md5;
    private String path;

    public int getAspect() {
        return aspect;
    }

    public void setAspect(int aspect) {
        this.aspect = aspect;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
