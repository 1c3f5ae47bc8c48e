// Replacement of AndroidPicker's LogUtils (library not served by any registry), written from the
// app's callers: the stack trace of a throwable as text.
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {
    public static String toStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
