/*
 * Each instance ties one paster view to its SDK controller. The constructor wires up the delete
 * button and re-places the frame after every layout. It then hides the edit frame and, when a
 * timeline is given, sets a duration for a paster that has none. editTimeStart adds one
 * TimelineOverlay and passes every duration drag on to the controller. editTimeCompleted removes
 * that overlay, and removePaster calls editTimeCompleted first. mCenterX and mCenterY hold the
 * wanted centre of the frame, and placeFrame turns that centre into a translation. contentContains
 * and moveContent hit-test and drag the frame, using the same coordinates as the frame's parent.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.zalrotro.videocreator.R;

/**
 * The on-screen side of one paster: its view (the tag of the paster layer, so the screens find
 * it; an image paster shows the icon.png of the paster's folder), its position, its time range (edited on the TimelineBar while in edit mode) and removal.
 */
public abstract class PasterUISimpleImpl {
    protected final View mPasterView;
    protected final View mFrame;
    protected final AliyunPasterController mController;
    private final TimelineBar mTimelineBar;
    private final View mDelete;
    private TimelineOverlay mOverlay;
    /**
     * Starts true: a new paster is not in edit mode.
     */
    private boolean mEditCompleted = true;
    /**
     * Only ever set to true; a removed paster does not come back.
     */
    private boolean mRemoved;
    /**
     * The frame's centre in the paster layer; negative: where the layout puts it.
     */
    protected float mCenterX = -1;
    protected float mCenterY = -1;

    public PasterUISimpleImpl(View pasterView, AliyunPasterController controller, TimelineBar timelineBar) {
        mPasterView = pasterView;
        mController = controller;
        mTimelineBar = timelineBar;
        mFrame = pasterView.findViewById(R.id.paster_frame);
        mDelete = pasterView.findViewById(R.id.paster_delete);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePaster();
            }
        });
        // The translation is worked out from left, top and size, which change on relayout, for
        // example when text grows. Re-placing after each layout keeps the centre in the same spot.
        mFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeFrame();
            }
        });
        View content = pasterView.findViewById(R.id.paster_content);
        if (content instanceof ImageView) {
            ((ImageView) content).setImageBitmap(BitmapFactory.decodeFile(controller.getPath() + "/icon.png"));
        }
        // Screens can get this object back from the paster view through its tag.
        pasterView.setTag(this);
        showEditFrame(false);
        // Example: stream length 30000, start 5000, no duration yet → duration set to 25000.
        // Without a timeline, the duration is left as it is.
        if (timelineBar != null && controller.getPasterDuration() <= 0) {
            // a new paster lasts to the end until its time range is edited
            controller.setPasterDuration(timelineBar.getDuration() - controller.getPasterStartTime());
        }
    }

    public boolean isPasterRemoved() {
        return mRemoved;
    }

    public boolean isPasterExists() {
        return !mRemoved;
    }

    public void removePaster() {
        // Ends edit mode first, so the overlay leaves the timeline before the paster goes.
        editTimeCompleted();
        mRemoved = true;
        mController.removePaster();
        // A view that was never attached, or is already detached, is skipped.
        if (mPasterView.getParent() != null) {
            ((ViewGroup) mPasterView.getParent()).removeView(mPasterView);
        }
    }

    public void showTimeEdit() {
        editTimeStart();
    }

    /**
     * Edit mode: the frame and delete button show, and the paster's time range is shown on the
     * TimelineBar, where dragging its end sets the paster's duration.
     */
    public void editTimeStart() {
        mEditCompleted = false;
        showEditFrame(true);
        // The overlay is created only once, so calling this again while editing adds no second
        // overlay.
        if (mTimelineBar != null && mOverlay == null) {
            mOverlay = mTimelineBar.addOverlay(mController.getPasterStartTime(), mController.getPasterDuration(),
                    TimelineOverlay.inflate(mPasterView.getContext()));
            mOverlay.setOnDurationChangeListener(new TimelineOverlay.OnDurationChangeListener() {
                @Override
                public void onDurationChange(long duration) {
                    // Only the duration follows the drag; the start time stays fixed.
                    mController.setPasterDuration(duration);
                }
            });
        }
    }

    public void editTimeCompleted() {
        mEditCompleted = true;
        showEditFrame(false);
        // The null check makes repeated calls harmless, e.g. removePaster after editing has
        // already ended.
        if (mOverlay != null) {
            mOverlay.remove();
            mOverlay = null;
        }
    }

    public boolean isEditCompleted() {
        return mEditCompleted;
    }

    /**
     * Does nothing for image pasters; PasterUITextImpl overrides it.
     */
    public void showTextEdit() {
    }

    public boolean isVisibleInTime(long time) {
        long start = mController.getPasterStartTime();
        // Both ends are included. Example: start 2000, duration 3000 → visible from 2000 to 5000.
        return time >= start && time <= start + mController.getPasterDuration();
    }

    public boolean contentContains(float x, float y) {
        // Uses layout position plus translation, which leaves out rotation, so a turned frame is
        // tested by its unturned box.
        float left = mFrame.getLeft() + mFrame.getTranslationX();
        float top = mFrame.getTop() + mFrame.getTranslationY();
        return x >= left && x <= left + mFrame.getWidth() && y >= top && y <= top + mFrame.getHeight();
    }

    public void moveContent(float dx, float dy) {
        // Moves from the current drawn centre, so dragging works before any centre was set.
        // Example: centre 100, dx 15 → 115.
        mCenterX = centerX() + dx;
        mCenterY = centerY() + dy;
        placeFrame();
    }

    private float centerX() {
        return mFrame.getLeft() + mFrame.getTranslationX() + mFrame.getWidth() / 2f;
    }

    private float centerY() {
        return mFrame.getTop() + mFrame.getTranslationY() + mFrame.getHeight() / 2f;
    }

    protected void placeFrame() {
        if (mCenterX >= 0) {
            // Example: left 40, width 100, wanted centre 200 → translation 200 - 40 - 50 = 110.
            mFrame.setTranslationX(mCenterX - mFrame.getLeft() - mFrame.getWidth() / 2f);
        }
        if (mCenterY >= 0) {
            mFrame.setTranslationY(mCenterY - mFrame.getTop() - mFrame.getHeight() / 2f);
        }
    }

    private void showEditFrame(boolean show) {
        // The edit frame is a translucent white fill (alpha 0x66); otherwise the frame is
        // transparent.
        mFrame.setBackgroundColor(show ? 0x66FFFFFF : Color.TRANSPARENT);
        mDelete.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
