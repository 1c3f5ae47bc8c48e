// Stand-in for Umeng's MobclickAgent: the served SDK throws VerifyError under Robolectric, and
// there is no analytics server here. Session events are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
