/*
 * Draws the recording progress: the finished segments from mClips, then the segment being
 * recorded, then a marker at the minimum duration, all scaled so that mMaxDuration fills the
 * width. setDuration grows the live segment, clipComplete moves it into mClips, and deleteLast
 * drops the newest finished segment. Each of these redraws the view.
 */
package com.zalrotro.videocreator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制时间线：已完成的分段、正在录制的分段和最短时长标记，按最长时长占满整个宽度。
 */
public class RecordTimelineView extends View {
    private final Paint mPaint = new Paint();
    /**
     * Lengths in ms of the finished segments, oldest first, drawn from left to right in this
     * order.
     */
    private final List<Integer> mClips = new ArrayList<>();
    private int mTintColor;
    private int mDelColor;
    private int mBgColor;
    private int mMaxDuration;
    private int mMinDuration;
    private int mDuration;

    public RecordTimelineView(Context context) {
        super(context);
    }

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All four are colour resource ids; the finished segments are drawn in the tint colour.
     */
    public void setColor(int tintRes, int delRes, int selectRes, int bgRes) {
        mTintColor = getResources().getColor(tintRes);
        mDelColor = getResources().getColor(delRes);
        mBgColor = getResources().getColor(bgRes);
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        mMinDuration = minDuration;
    }

    /**
     * Length of the clip being recorded, in ms.
     */
    public void setDuration(int duration) {
        mDuration = duration;
        invalidate();
    }

    /**
     * The clip being recorded becomes a finished segment.
     */
    public void clipComplete() {
        // The live length is stored as is and then reset, so the next recording starts a new
        // segment at the right edge of this one.
        mClips.add(mDuration);
        mDuration = 0;
        invalidate();
    }

    public void deleteLast() {
        if (!mClips.isEmpty()) {
            mClips.remove(mClips.size() - 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mBgColor);
        // With no maximum set, the scale would divide by zero, so only the background is drawn.
        if (mMaxDuration <= 0) {
            return;
        }
        // For example, a width of 600 and a maximum of 15000 ms give 0.04 px per ms, so a 5000 ms
        // segment spans 200 px.
        float perMs = (float) getWidth() / mMaxDuration;
        float x = 0;
        for (int i = 0; i < mClips.size(); i++) {
            mPaint.setColor(mTintColor);
            float end = x + mClips.get(i) * perMs;
            // The last 2 px of each finished segment are painted in the delete colour as a
            // separator; a 3000 ms segment at 0.04 px per ms gets tint from 0 to 118 and the
            // separator from 118 to 120.
            canvas.drawRect(x, 0, end - 2, getHeight(), mPaint);
            mPaint.setColor(mDelColor);
            canvas.drawRect(end - 2, 0, end, getHeight(), mPaint);
            x = end;
        }
        mPaint.setColor(mTintColor);
        canvas.drawRect(x, 0, x + mDuration * perMs, getHeight(), mPaint);
        mPaint.setColor(mDelColor);
        // The minimum marker is a 2 px line starting at minDuration times perMs, for example x =
        // 120 for 3000 ms at 0.04 px per ms.
        canvas.drawRect(mMinDuration * perMs, 0, mMinDuration * perMs + 2, getHeight(), mPaint);
    }
}
