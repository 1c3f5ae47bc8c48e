/*
 * Mutable holder for a boxed image id, which may be null.
 */
package com.zalrotro.videocreator.bean;

public class TempImage {
    Integer imageid;

    public Integer getImageid() {
        return imageid;
    }

    public void setImageid(Integer imageid) {
        this.imageid = imageid;
    }
}
