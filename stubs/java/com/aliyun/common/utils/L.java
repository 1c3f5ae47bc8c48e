// Stand-in for the Aliyun short-video SDK's log helper L: writes to android.util.Log.
package com.aliyun.common.utils;

import android.util.Log;

public class L {
    private static final String TAG = "AliyunSDK";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
