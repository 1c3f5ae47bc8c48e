// Stand-in for the Aliyun short-video SDK: the editor's listener. The stand-in editor calls it on the main thread; times are microseconds.
package com.aliyun.editor;

public interface EditorCallBack {
    void onEnd(int state);

    void onError(int errorCode);

    void onPlayProgress(long currentPlayTime, long streamDuration);

    int onCustomRender(int textureId, int width, int height);
}
