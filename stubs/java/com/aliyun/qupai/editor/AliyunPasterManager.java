// Stand-in for the Aliyun short-video SDK's sticker manager: keeps the stickers and subtitles added to the editor.
package com.aliyun.qupai.editor;

import java.util.ArrayList;
import java.util.List;

public class AliyunPasterManager {
    private final List<AliyunPasterController> mPasters = new ArrayList<>();
    private int mDisplayWidth;
    private int mDisplayHeight;
    private OnPasterRestored mRestoreListener;

    public void setDisplaySize(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
    }

    /**
     * This stub stores the listener but never calls it, whereas the SDK uses it to report pasters
     * restored from a saved project.
     */
    public void setOnPasterRestoreListener(OnPasterRestored listener) {
        mRestoreListener = listener;
    }

    public AliyunPasterController addPaster(String path) {
        return new AliyunPasterController(mPasters, path, null, null);
    }

    public AliyunPasterController addSubtitle(String text, String fontPath) {
        return new AliyunPasterController(mPasters, null, text, fontPath);
    }
}
