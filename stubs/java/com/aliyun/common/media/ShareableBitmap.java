// Stand-in for the Aliyun short-video SDK: a frame handed out by the thumbnail fetcher.
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap {
    private final Bitmap data;

    public ShareableBitmap(Bitmap data) {
        this.data = data;
    }

    public Bitmap getData() {
        return data;
    }
}
