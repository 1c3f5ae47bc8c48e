// Stand-in for the Aliyun short-video SDK's doodle canvas: the stand-in draws nothing, so there is never a path.
package com.aliyun.qupai.editor;

public class AliyunICanvasController {
    public boolean hasCanvasPath() {
        return false;
    }

    public void removeCanvas() {
    }

    public void resetPaintCanvas() {
    }

    public void release() {
    }
}
