// Stand-in for the Aliyun short-video SDK's CommonUtil: free bytes on external storage.
package com.aliyun.common.utils;

import android.os.Environment;

public class CommonUtil {
    public static long SDFreeSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
