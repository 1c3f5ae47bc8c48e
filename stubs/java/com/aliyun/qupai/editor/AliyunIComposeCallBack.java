// Stand-in for the Aliyun short-video SDK: the listener of a compose (export); called on the main thread.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
