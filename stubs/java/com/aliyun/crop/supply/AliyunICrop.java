// Stand-in for the Aliyun short-video SDK's crop (transcoder): it does not re-encode; startCrop copies the source file to the output path
// and reports the result later on the main thread. cancel() and release() drop a pending report.
package com.aliyun.crop.supply;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AliyunICrop {
    public static final int ERROR_COPY = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CropCallback mCallback;

    public void setCropCallback(CropCallback callback) {
        mCallback = callback;
    }

    public void startCrop(String inputPath, String outputPath) {
        boolean copied;
        try {
            File out = new File(outputPath);
            out.getParentFile().mkdirs();
            Files.copy(new File(inputPath).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            copied = true;
        } catch (IOException e) {
            copied = false;
        }
        final boolean ok = copied;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    mCallback.onComplete();
                } else {
                    mCallback.onError(ERROR_COPY);
                }
            }
        });
    }

    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
