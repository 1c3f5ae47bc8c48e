// Stand-in for the Aliyun short-video SDK's recorder: a virtual camera. Its picture is the MP4 named by
// the system property "aliyun.camera.feed". While recording, the time filmed (capped at the feed's length)
// is reported through onProgress every 100 ms of the main looper's clock; stopRecording writes a copy of
// the feed to the output path and adds its real duration to the clip manager. Every callback comes later
// on the main thread, never inline. Without a readable feed, startRecording reports onError. Settings
// (camera, beauty, mute, rate, zoom, focus, exposure, filter, encoding) are kept; nothing is drawn.
package com.aliyun.recorder.supply;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.MediaInfo;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AliyunIRecorder {
    public static final String FEED_PROPERTY = "aliyun.camera.feed";
    public static final int ERROR_NO_FEED = -1;
    private static final long TICK_MS = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AliyunIClipManager mClipManager = new AliyunIClipManager();
    private RecordCallback mCallback;
    private GLSurfaceView mDisplayView;
    private OnFrameCallBack mFrameCallback;
    private OnTextureIdCallBack mTextureIdCallback;
    private MediaInfo mMediaInfo;
    private CameraType mCamera = CameraType.FRONT;
    private int mGop;
    private int mBitrate;
    private VideoQuality mQuality;
    private float mExposure;
    private int mFocusMode;
    private float mFocusX;
    private float mFocusY;
    private float mZoom;
    private int mBeautyLevel;
    private boolean mBeautyOn;
    private EffectFilter mFilter;
    private boolean mMute;
    private float mRate = 1;
    private int mRotation;
    private String mOutputPath;
    private String mFeed;
    private long mFeedDuration;
    private long mStartedAt = -1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long total = mClipManager.getDuration() + filmed();
            mCallback.onProgress(total);
            if (total >= mClipManager.getMaxDuration()) {
                mCallback.onMaxDuration();
                stopRecording();
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private long filmed() {
        return Math.min(SystemClock.uptimeMillis() - mStartedAt, mFeedDuration);
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /** The duration in ms of an MP4, read from its movie header. */
    static long durationOf(String path) throws IOException {
        IsoFile isoFile = new IsoFile(path);
        try {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } finally {
            isoFile.close();
        }
    }

    public void setDisplayView(GLSurfaceView view) {
        mDisplayView = view;
    }

    public void setOnFrameCallback(OnFrameCallBack callback) {
        mFrameCallback = callback;
    }

    public void setOnTextureIdCallback(OnTextureIdCallBack callback) {
        mTextureIdCallback = callback;
    }

    public AliyunIClipManager getClipManager() {
        return mClipManager;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    public void setRecordCallBack(RecordCallback callback) {
        mCallback = callback;
    }

    /**
     * This stub always answers 2, whatever the device has, whereas the SDK reports the device's
     * cameras.
     */
    public int getCameraCount() {
        return 2;
    }

    public void setCamera(CameraType camera) {
        mCamera = camera;
    }

    /** Flips between the front and back camera; answers the new camera's type number. */
    public int switchCamera() {
        mCamera = mCamera == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
        return mCamera.getType();
    }

    public void startPreview() {
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.onInitReady();
            }
        });
    }

    /**
     * This stub does nothing here, because its camera is virtual; the SDK stops the camera
     * preview.
     */
    public void stopPreview() {
    }

    public void setGop(int gop) {
        mGop = gop;
    }

    public void setVideoBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    public void setVideoQuality(VideoQuality quality) {
        mQuality = quality;
    }

    public void setExposureCompensationRatio(float ratio) {
        mExposure = ratio;
    }

    public void setFocusMode(int mode) {
        mFocusMode = mode;
    }

    public void setFocus(float x, float y) {
        mFocusX = x;
        mFocusY = y;
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
    }

    public void setBeautyLevel(int level) {
        mBeautyLevel = level;
    }

    public void setBeautyStatus(boolean on) {
        mBeautyOn = on;
    }

    public void applyFilter(EffectFilter filter) {
        mFilter = filter;
    }

    /**
     * This stub keeps the flag, but stopRecording still copies the feed with its audio, whereas
     * the SDK records no sound while muted.
     */
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setRate(float rate) {
        mRate = rate;
    }

    public void setOutputPath(String outputPath) {
        mOutputPath = outputPath;
    }

    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    public void startRecording() {
        mFeed = System.getProperty(FEED_PROPERTY);
        try {
            mFeedDuration = durationOf(mFeed);
        } catch (Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(ERROR_NO_FEED);
                }
            });
            return;
        }
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public void stopRecording() {
        if (mStartedAt < 0) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mStartedAt = -1;
        long duration;
        try {
            File out = new File(mOutputPath);
            out.getParentFile().mkdirs();
            Files.copy(new File(mFeed).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            duration = durationOf(mOutputPath);
        } catch (IOException e) {
            duration = -1;
        }
        final long clipDuration = duration;
        if (clipDuration >= 0) {
            mClipManager.addPart((int) clipDuration);
        }
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.onComplete(clipDuration >= 0, Math.max(clipDuration, 0));
            }
        });
    }

    public void cancelRecording() {
        mHandler.removeCallbacks(mTick);
        mStartedAt = -1;
    }

    /** Ends the session: reports the last clip's output path. */
    public void finishRecording() {
        final String outputPath = mOutputPath;
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.onFinish(outputPath);
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
