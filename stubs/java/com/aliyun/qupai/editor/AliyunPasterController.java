// Stand-in for the Aliyun short-video SDK's sticker/subtitle handle: keeps what the app sets (times in microseconds); draws nothing.
package com.aliyun.qupai.editor;

import java.util.List;

public class AliyunPasterController {
    private final List<AliyunPasterController> mPasters;
    private final String mPath;
    private String mText;
    private final String mFontPath;
    private long mStartTime;
    private long mDuration;

    AliyunPasterController(List<AliyunPasterController> pasters, String path, String text, String fontPath) {
        mPasters = pasters;
        mPasters.add(this);
        mPath = path;
        mText = text;
        mFontPath = fontPath;
    }

    public void setPasterStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setPasterDuration(long duration) {
        mDuration = duration;
    }

    /** Nothing is drawn, so a paster has no width of its own. */
    public int getPasterWidth() {
        return 0;
    }

    public long getPasterStartTime() {
        return mStartTime;
    }

    public long getPasterDuration() {
        return mDuration;
    }

    public String getPath() {
        return mPath;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    /** Takes the paster out of the editor's paster list. */
    public void removePaster() {
        mPasters.remove(this);
    }
}
