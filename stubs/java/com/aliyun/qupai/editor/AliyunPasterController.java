// Stand-in for the Aliyun short-video SDK's sticker/subtitle handle: keeps what the app sets (times in microseconds); draws nothing.
package com.aliyun.qupai.editor;

public class AliyunPasterController {
    private final String mPath;
    private final String mText;
    private final String mFontPath;
    private long mStartTime;
    private long mDuration;

    AliyunPasterController(String path, String text, String fontPath) {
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
}
