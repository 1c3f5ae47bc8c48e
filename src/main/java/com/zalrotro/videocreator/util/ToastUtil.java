package com.zalrotro.videocreator.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast: showShort for the short duration, show with the duration given.
 */
public class ToastUtil {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
