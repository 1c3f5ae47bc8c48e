package com.zalrotro.videocreator.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The recorder's camera preview surface (activity_recoding's ali_gl_view): RecodingActivity hands
 * it to AliyunIRecorder.setDisplayView, which draws the camera into it.
 */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
