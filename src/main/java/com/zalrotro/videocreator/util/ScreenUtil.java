package com.zalrotro.videocreator.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Window helpers for full-screen screens.
 */
public class ScreenUtil {
    /**
     * Hides the status bar and keeps the navigation bar.
     */
    public static void showFullScreenbutNovigation(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
