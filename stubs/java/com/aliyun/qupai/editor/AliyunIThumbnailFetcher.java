// Stand-in for the Aliyun short-video SDK's thumbnail fetcher: it decodes no video; each requested time gets a blank bitmap of the
// requested size, handed over later on the main thread.
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

public class AliyunIThumbnailFetcher {
    public static final int ERROR_SIZE = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mTotalDuration;
    private int mWidth;
    private int mHeight;

    public enum CropMode {
        Mediate
    }

    public interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableBitmap bitmap, long time);

        void onError(int errorCode);
    }

    public void fromConfigJson(String projectPath) {
        try {
            mTotalDuration = AliyunIEditor.durationOf(AliyunIEditor.readProject(projectPath));
        } catch (Exception e) {
            mTotalDuration = 0;
        }
    }

    /** The project's duration in microseconds. */
    public long getTotalDuration() {
        return mTotalDuration;
    }

    /**
     * This stub keeps only the width and height and ignores cropMode, scaleMode and cacheSize,
     * whereas the SDK uses them to shape and cache the frames it decodes.
     */
    public void setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize) {
        mWidth = width;
        mHeight = height;
    }

    public void requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWidth <= 0 || mHeight <= 0) {
                    callback.onError(ERROR_SIZE);
                    return;
                }
                for (long time : times) {
                    callback.onThumbnailReady(new ShareableBitmap(Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)), time);
                }
            }
        });
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
