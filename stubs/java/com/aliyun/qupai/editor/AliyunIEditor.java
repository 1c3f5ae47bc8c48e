// Stand-in for the Aliyun short-video SDK's editor. It draws nothing: init reads the project file written by
// the app's util.VideoTools.getUri (JSON {"width","height","clips":[{"filePath","duration" (ms),"image"}]}),
// the stream lasts the sum of the clips' durations, and playback is a clock on the main looper that moves
// the position (microseconds) and reports onPlayProgress every 100 ms, then onEnd at the end. What is applied
// (MV, filter, music, animation filters, pasters) is kept so that the getters answer.
package com.aliyun.qupai.editor;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AliyunIEditor {
    public static final int ERROR_PROJECT = -1;
    private static final long TICK_MS = 100;

    private final Uri mUri;
    private final EditorCallBack mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AliyunPasterManager mPasterManager = new AliyunPasterManager();
    private final List<EffectFilter> mAnimationFilters = new ArrayList<>();
    private OnAnimationFilterRestored mAnimationRestoredListener;
    private VideoDisplayMode mDisplayMode;
    private int mVolume;
    private int mBackgroundColor;
    private int mWidth;
    private int mHeight;
    private long mDuration;
    private long mPosition;
    private long mPlayStartedAt;
    private boolean mPlaying;
    private EffectBean mMv;
    private EffectBean mFilter;
    private EffectBean mMusic;
    private int mMusicWeight;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long position = getCurrentStreamPosition();
            mCallback.onPlayProgress(position, mDuration);
            if (position >= mDuration) {
                pause();
                mCallback.onEnd(0);
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    static JSONObject readProject(String path) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
    }

    /** The sum of the project's clip durations, in microseconds. */
    static long durationOf(JSONObject project) throws JSONException {
        JSONArray clips = project.getJSONArray("clips");
        long duration = 0;
        for (int i = 0; i < clips.length(); i++) {
            duration += clips.getJSONObject(i).getLong("duration") * 1000;
        }
        return duration;
    }

    public AliyunIEditor(Uri uri, EditorCallBack callback) {
        mUri = uri;
        mCallback = callback;
    }

    public int init(SurfaceView surfaceView, Context context) {
        try {
            JSONObject project = readProject(mUri.getPath());
            mWidth = project.getInt("width");
            mHeight = project.getInt("height");
            mDuration = durationOf(project);
            if (mAnimationRestoredListener != null) {
                // the animation filters this editor holds are handed back once it is ready
                final List<EffectFilter> restored = new ArrayList<>(mAnimationFilters);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAnimationRestoredListener.animationFilterRestored(restored);
                    }
                });
            }
            return 0;
        } catch (Exception e) {
            return ERROR_PROJECT;
        }
    }

    public void setDisplayMode(VideoDisplayMode mode) {
        mDisplayMode = mode;
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }

    public void setFillBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /** Effects live only as long as this editor. */
    public void saveEffectToLocal() {
    }

    public void onDestroy() {
        pause();
    }

    public int getMVLastApplyId() {
        return mMv == null ? 0 : mMv.getId();
    }

    public int getFilterLastApplyId() {
        return mFilter == null ? 0 : mFilter.getId();
    }

    public int getMusicLastApplyId() {
        return mMusic == null ? 0 : mMusic.getId();
    }

    /** No doodle is ever drawn, so there is no paint to restore. */
    public Paint getPaintLastApply() {
        return null;
    }

    public AliyunPasterManager createPasterManager() {
        return mPasterManager;
    }

    public void setAnimationRestoredListener(OnAnimationFilterRestored listener) {
        mAnimationRestoredListener = listener;
    }

    public AliyunICanvasController obtainCanvasController(Context context, int width, int height) {
        return new AliyunICanvasController();
    }

    public long getStreamDuration() {
        return mDuration;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentStreamPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        return Math.min(mPosition + (SystemClock.uptimeMillis() - mPlayStartedAt) * 1000, mDuration);
    }

    public long getCurrentPlayPosition() {
        return getCurrentStreamPosition();
    }

    public int getRotation() {
        return 0;
    }

    /** Plays on from the current position, or from the start once the end was reached. */
    public void play() {
        if (mPosition >= mDuration) {
            mPosition = 0;
        }
        resume();
    }

    public void pause() {
        mPosition = getCurrentStreamPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (!mPlaying) {
            mPlaying = true;
            mPlayStartedAt = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    public void seek(long position) {
        mPosition = Math.max(0, Math.min(position, mDuration));
        mPlayStartedAt = SystemClock.uptimeMillis();
        final long reported = mPosition;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onPlayProgress(reported, mDuration);
            }
        });
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void resetEffect(EffectType type) {
        if (type == EffectType.EFFECT_TYPE_MV) {
            mMv = null;
        } else if (type == EffectType.EFFECT_TYPE_MIX) {
            mMusic = null;
        }
    }

    public void applyMV(EffectBean mv) {
        mMv = mv;
    }

    public void applyFilter(EffectBean filter) {
        mFilter = filter;
    }

    public void addAnimationFilter(EffectFilter filter) {
        mAnimationFilters.add(filter);
    }

    public void removeAnimationFilter(EffectFilter filter) {
        mAnimationFilters.remove(filter);
    }

    /** Answers the mix id of the music, which is the music's own id. */
    public int applyMusic(EffectBean music) {
        mMusic = music;
        return music.getId();
    }

    public void applyMusicMixWeight(int mixId, int weight) {
        mMusicWeight = weight;
    }

    public int getVideoWidth() {
        return mWidth;
    }

    public int getVideoHeight() {
        return mHeight;
    }
}
