/*
 * Forwards every scroll change to the listener. When a finger lifts, it checks scrollX every
 * STOP_CHECK_MS until two readings match, then reports a stop. This way a fling is reported only
 * after it has settled.
 */
package com.zalrotro.videocreator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll and the moment scrolling stops after the finger
 * is lifted (flings included).
 */
public class MusicHorizontalScrollView extends HorizontalScrollView {
    private static final int STOP_CHECK_MS = 100;
    private ScrollViewListener mListener;
    private int mLastScrollX;

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop();
    }

    /**
     * While a fling is still moving, scrollX differs from the last reading, so the check posts
     * itself again. For example, a lift at 200 and a reading of 260 one tick later re-posts; a
     * second reading of 260 calls onScrollStop.
     */
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == mLastScrollX) {
                if (mListener != null) {
                    mListener.onScrollStop();
                }
            } else {
                mLastScrollX = getScrollX();
                postDelayed(this, STOP_CHECK_MS);
            }
        }
    };

    public MusicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mLastScrollX = getScrollX();
            // Any pending check is cancelled first, so repeated lifts leave only one chain of
            // checks running.
            removeCallbacks(mStopCheck);
            postDelayed(mStopCheck, STOP_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }
}
