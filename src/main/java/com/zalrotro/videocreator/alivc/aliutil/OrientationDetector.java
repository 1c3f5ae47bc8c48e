/*
 * Records the latest known orientation reading in degrees and tells a listener whenever it
 * changes. The listener gets no arguments and reads the value with getOrientation. As with any
 * OrientationEventListener, readings arrive only after enable() has been called.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Keeps the device orientation in degrees (0 until the sensor reports one).
 */
public class OrientationDetector extends OrientationEventListener {
    private int mOrientation;
    private OrientationChangedListener mListener;

    public interface OrientationChangedListener {
        void onOrientationChanged();
    }

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        mListener = listener;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Unknown readings, such as when the device lies flat, are skipped, so the last valid
        // angle is kept.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        mOrientation = orientation;
        if (mListener != null) {
            mListener.onOrientationChanged();
        }
    }
}
