// Stand-in for the Aliyun short-video SDK: the crop's listener, called on the main thread.
package com.aliyun.crop.supply;

public interface CropCallback {
    void onComplete();

    void onError(int errorCode);
}
