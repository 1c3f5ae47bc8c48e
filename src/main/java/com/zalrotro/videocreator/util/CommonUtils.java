/*
 * Looks up resources and screen metrics through the application's Resources, and converts between
 * dp and px using the system display density.
 */
package com.zalrotro.videocreator.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zalrotro.videocreator.VideoCreatorAPP;

public class CommonUtils {

    public static Drawable getDrawable(int resId) {
        return getResoure().getDrawable(resId);
    }

    public static String getString(int resId) {
        return getResoure().getString(resId);
    }

    public static int getColor(int resId) {
        return getResoure().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResoure().getDimensionPixelSize(resId);
    }

    public static int deviceWidth() {
        return getResoure().getDisplayMetrics().widthPixels;
    }

    public static int deviceHeight(Context context) {
        return getResoure().getDisplayMetrics().heightPixels;
    }

    public static Resources getResoure() {
        return VideoCreatorAPP.getInstance().getResources();
    }

    /**
     * Rounds to nearest: at density 3, 100 px gives 33.33 + 0.5, truncated to 33.
     */
    public static int px2dip(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static float dip2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adds 0.5 but returns a float without truncating, e.g. 10 dp at density 2 gives 20.5.
        return dipValue * scale + 0.5f;
    }

}
