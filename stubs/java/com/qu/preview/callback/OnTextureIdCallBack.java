// Stand-in for the Aliyun short-video SDK: the camera preview's texture callback (the virtual camera renders nothing).
package com.qu.preview.callback;

public interface OnTextureIdCallBack {
    int onScaledIdBack(int scaledId, int textureWidth, int textureHeight, float[] matrix);

    int onTextureIdBack(int textureId, int textureWidth, int textureHeight, float[] matrix);
}
