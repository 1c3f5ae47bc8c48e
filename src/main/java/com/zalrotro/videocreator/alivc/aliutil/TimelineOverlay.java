/*
 * Places a view group over a TimelineBar as a range with a fixed start and lets a drag on its tail
 * view change the range's duration. The constructor hooks a touch listener on the tail: each move
 * turns the finger's horizontal travel into time through the bar's pixelsPerTime, clamps it,
 * stores it with setDuration and reports it to the listener. setDuration and layout keep the
 * container's width and horizontal offset in step with the start and duration, reading the bar's
 * scale on each call.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotro.videocreator.R;

/**
 * A time range drawn over the TimelineBar's strip; dragging its tail changes its duration.
 */
public class TimelineOverlay {

    /**
     * getTailView may return null, and then the overlay cannot be dragged.
     */
    public interface TimelineOverlayView {
        ViewGroup getContainer();

        View getHeadView();

        View getTailView();

        View getMiddleView();
    }

    public interface OnDurationChangeListener {
        void onDurationChange(long duration);
    }

    private final TimelineBar mBar;
    private final TimelineOverlayView mView;
    /**
     * Fixed for the overlay's life; only the duration changes.
     */
    private final long mStart;
    private long mDuration;
    private OnDurationChangeListener mListener;

    @SuppressLint("ClickableViewAccessibility")
    TimelineOverlay(TimelineBar bar, TimelineOverlayView view, long start, long duration) {
        mBar = bar;
        mView = view;
        mStart = start;
        mDuration = duration;
        if (view.getTailView() != null) {
            view.getTailView().setOnTouchListener(new View.OnTouchListener() {
                // Raw screen X of the previous event of the gesture; every event, including
                // ACTION_DOWN, updates it, so a move measures only the travel since the last
                // event.
                float mLastX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Moves are ignored while the scale is not positive, which also keeps the
                    // division below away from zero.
                    if (event.getAction() == MotionEvent.ACTION_MOVE && mBar.pixelsPerTime() > 0) {
                        // Pixels of travel divided by pixels per time unit give the change in
                        // time: with pixelsPerTime 0.1, a 30 px drag right adds 30 / 0.1 = 300;
                        // the cast drops any fraction.
                        long duration = mDuration + (long) ((event.getRawX() - mLastX) / mBar.pixelsPerTime());
                        // Clamps to [0, bar duration - start] so the range never ends past the
                        // bar: with bar 10000 and start 8000, a request for 2500 becomes 2000, and
                        // a drag left past the start gives 0.
                        setDuration(Math.max(0, Math.min(mBar.getDuration() - mStart, duration)));
                        if (mListener != null) {
                            mListener.onDurationChange(mDuration);
                        }
                    }
                    mLastX = event.getRawX();
                    // Consuming every event keeps the gesture's later moves coming to this view.
                    return true;
                }
            });
        }
    }

    /**
     * The overlay views of layout aliyun_svideo_layout_timeline_overlay.
     */
    public static TimelineOverlayView inflate(Context context) {
        // Inflated without a parent, so the container has no layout params until it is added to
        // one; until then layout only sets the offset.
        final ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.aliyun_svideo_layout_timeline_overlay, null);
        return new TimelineOverlayView() {
            @Override
            public ViewGroup getContainer() {
                return root;
            }

            @Override
            public View getHeadView() {
                return root.findViewById(R.id.head_view);
            }

            @Override
            public View getTailView() {
                return root.findViewById(R.id.tail_view);
            }

            @Override
            public View getMiddleView() {
                return root.findViewById(R.id.middle_view);
            }
        };
    }

    public void setOnDurationChangeListener(OnDurationChangeListener listener) {
        mListener = listener;
    }

    /**
     * Does not notify the listener; only a tail drag does.
     */
    public void setDuration(long duration) {
        mDuration = duration;
        layout();
    }

    public void remove() {
        mBar.removeOverlay(this);
    }

    TimelineOverlayView getView() {
        return mView;
    }

    void layout() {
        ViewGroup container = mView.getContainer();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            // Duration times pixels per time unit, rounded, with a floor of 1 px so a zero-length
            // range never collapses: 2000 * 0.1 gives 200 px.
            params.width = Math.max(1, Math.round(mDuration * mBar.pixelsPerTime()));
            container.setLayoutParams(params);
        }
        container.setTranslationX(mBar.timeToX(mStart));
    }
}
