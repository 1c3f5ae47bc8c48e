/*
 * Ties the thumbnail strip to playback time. setThumbnailView must come before start,
 * scrollToTime's effect, or addOverlay, since they use the strip. While running, a main-thread
 * tick every FRAME_MS scrolls the strip to the player's position unless the user is dragging. The
 * scroll listener adds every scroll to mScrollX, reports seeks during a user drag and once when it
 * settles, and re-lays out each overlay. pixelsPerTime, timeToX and getScrolledTime all convert
 * through mScrollX, so mScrollX must match the real scroll offset.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The time bar under the preview: it scrolls the thumbnail strip with the play position (the
 * middle of the strip is "now"), reports the user's scrolls as seeks, and shows time ranges
 * (TimelineOverlay) over the strip.
 */
public class TimelineBar {
    public static String TAG = "TimelineBar";
    /**
     * Ticks every 50 ms, about 20 strip updates a second.
     */
    private static final long FRAME_MS = 50;

    public interface TimelinePlayer {
        long getCurrDuration();
    }

    public interface ThumbnailView {
        RecyclerView getThumbnailView();

        ViewGroup getThumbnailParentView();

        void updateDuration(long position);
    }

    public interface TimelineBarSeekListener {
        void onTimelineBarSeek(long value);

        void onTimelineBarSeekFinish(long streamPosition);
    }

    private final long mDuration;
    private final int mThumbnailSize;
    private final TimelinePlayer mPlayer;
    /**
     * Bound to the main looper, so ticks and scrolls run on the UI thread whichever thread builds
     * the bar.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<TimelineOverlay> mOverlays = new ArrayList<>();
    private ThumbnailView mThumbnailView;
    private TimelineBarSeekListener mSeekListener;
    private int mDisplayWidth;
    private boolean mRunning;
    private boolean mUserScrolling;
    /**
     * The strip's horizontal offset from its start, summed from onScrolled. It is only correct if
     * the strip sits at offset 0 when setThumbnailView adds the listener.
     */
    private int mScrollX;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                // Skipped during a user drag, and any fling after it, so the tick doesn't fight
                // the finger.
                if (!mUserScrolling) {
                    scrollToTime(mPlayer.getCurrDuration());
                }
                // Posts itself again; pause removes the pending post.
                mHandler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public TimelineBar(long streamDuration, int thumbnailSizePx, TimelinePlayer player) {
        mDuration = streamDuration;
        mThumbnailSize = thumbnailSizePx;
        mPlayer = player;
    }

    public void setThumbnailView(ThumbnailView thumbnailView) {
        mThumbnailView = thumbnailView;
        thumbnailView.getThumbnailView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mUserScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mUserScrolling) {
                    mUserScrolling = false;
                    if (mSeekListener != null) {
                        mSeekListener.onTimelineBarSeekFinish(getScrolledTime());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Programmatic scrolls from scrollToTime are counted too, which keeps the offset
                // exact.
                mScrollX += dx;
                if (mUserScrolling && mSeekListener != null) {
                    mSeekListener.onTimelineBarSeek(getScrolledTime());
                }
                // Overlays sit in the strip's parent and are placed with timeToX, so they must
                // move on every scroll.
                for (TimelineOverlay overlay : mOverlays) {
                    overlay.layout();
                }
            }
        });
    }

    /**
     * Must be the width the strip is shown at, so that half of it is the "now" line used by
     * timeToX.
     */
    public void setTimelineBarDisplayWidth(int width) {
        mDisplayWidth = width;
    }

    public void setBarSeekListener(TimelineBarSeekListener listener) {
        mSeekListener = listener;
    }

    public void start() {
        resume();
    }

    public void resume() {
        // The guard stops a second post, which would double the tick rate.
        if (!mRunning) {
            mRunning = true;
            mHandler.post(mTick);
        }
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void restart() {
        // Stops ticking, jumps the strip to time 0, then ticks again.
        pause();
        scrollToTime(0);
        resume();
    }

    public void stop() {
        pause();
        // Unlike pause, also removes every overlay.
        clearOverlay();
    }

    /**
     * Shows the range [start, start + duration] over the strip.
     */
    public TimelineOverlay addOverlay(long start, long duration, TimelineOverlay.TimelineOverlayView view) {
        TimelineOverlay overlay = new TimelineOverlay(this, view, start, duration);
        // The overlay view is added to the strip's parent, so it draws over the strip.
        mThumbnailView.getThumbnailParentView().addView(view.getContainer());
        mOverlays.add(overlay);
        overlay.layout();
        return overlay;
    }

    void removeOverlay(TimelineOverlay overlay) {
        mOverlays.remove(overlay);
        mThumbnailView.getThumbnailParentView().removeView(overlay.getView().getContainer());
    }

    public void clearOverlay() {
        // Iterates over a copy because removeOverlay removes from mOverlays during the loop.
        for (TimelineOverlay overlay : new ArrayList<>(mOverlays)) {
            removeOverlay(overlay);
        }
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Pixels of strip per unit of stream time: the thumbnails (all but ThumbnailAdapter's two
     * half-screen ends) span the stream.
     */
    float pixelsPerTime() {
        RecyclerView.Adapter adapter = mThumbnailView.getThumbnailView().getAdapter();
        // Example: 12 rows → 10 thumbnails; at 100 px each over a duration of 20000, that is 0.05
        // px per unit.
        int thumbnails = adapter == null ? 0 : adapter.getItemCount() - 2;
        // A duration of 0 or less gives 0 instead of dividing by it.
        return mDuration <= 0 ? 0 : thumbnails * mThumbnailSize / (float) mDuration;
    }

    /**
     * The x, in the strip's parent, where the given time is drawn.
     */
    float timeToX(long time) {
        // Example: width 1080, time 4000, 0.05 px per unit, scrolled 200 → 540 + 200 - 200 = 540,
        // the middle of the bar.
        return mDisplayWidth / 2f + time * pixelsPerTime() - mScrollX;
    }

    private long getScrolledTime() {
        float ppt = pixelsPerTime();
        // Divides the scroll by pixels per unit and clamps the result to [0, duration]. Example:
        // scrolled 300 at 0.05 → 6000. No thumbnails gives 0.
        long time = ppt == 0 ? 0 : (long) (mScrollX / ppt);
        return Math.max(0, Math.min(mDuration, time));
    }

    private void scrollToTime(long time) {
        // Ticks before setThumbnailView do nothing.
        if (mThumbnailView == null) {
            return;
        }
        // scrollBy takes a relative distance, so the target offset minus the current one is
        // passed. Example: target 200, current 150 → scroll by 50.
        mThumbnailView.getThumbnailView().scrollBy(Math.round(time * pixelsPerTime()) - mScrollX, 0);
        // Tells the host the time now under the middle of the bar.
        mThumbnailView.updateDuration(time);
    }
}
