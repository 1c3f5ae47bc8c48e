package com.zalrotro.videocreator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The music track drawn as a wave, as wide as the track at a scale where the screen's width shows
 * the display time (the video's length); it lies in a MusicHorizontalScrollView, whose scroll
 * picks the music's start.
 */
public class MusicWaveView extends View {
    private static final int BAR_PX = 6;
    private final Paint mPaint = new Paint();
    private int mDisplayTime;
    private int mTotalTime;
    private int mWidth;

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF8C1A);
    }

    public void setDisplayTime(int displayTime) {
        mDisplayTime = displayTime;
    }

    public void setTotalTime(int totalTime) {
        mTotalTime = totalTime;
    }

    /**
     * Takes the width that the display and total times give.
     */
    public void layout() {
        int screen = getResources().getDisplayMetrics().widthPixels;
        mWidth = mDisplayTime <= 0 || mTotalTime <= mDisplayTime ? screen
                : (int) ((long) screen * mTotalTime / mDisplayTime);
        requestLayout();
        invalidate();
    }

    public int getMusicLayoutWidth() {
        return mWidth;
    }

    public int getScrollWidth() {
        return mWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mWidth, getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        for (int x = 0; x < mWidth; x += BAR_PX * 2) {
            float bar = h * (0.3f + 0.6f * Math.abs((float) Math.sin(x * 0.05)));
            canvas.drawRect(x, (h - bar) / 2, x + BAR_PX, (h + bar) / 2, mPaint);
        }
    }
}
