// Stand-in for the Aliyun short-video SDK: the camera preview's frame callback (the virtual camera delivers no frames).
package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

public interface OnFrameCallBack {
    void onFrameBack(byte[] data, int width, int height, Camera.CameraInfo info);

    void openFailed();

    Camera.Size onChoosePreviewSize(List<Camera.Size> supportedPreviewSizes, Camera.Size preferPreviewSize);
}
