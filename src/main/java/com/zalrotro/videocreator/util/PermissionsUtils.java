/*
 * Asks for runtime permissions and reports the outcome through an IPermissionsResult callback.
 * chekPermissions stores the callback and collects the permissions not yet granted. With none
 * missing it reports a pass at once; otherwise it requests them under REQUEST_CODE. The activity
 * must pass its own onRequestPermissionsResult here so that the stored callback hears the answer.
 * One shared instance keeps only the latest callback, so a new check replaces the listener of an
 * earlier one.
 */
package com.zalrotro.videocreator.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限一次申请，结果通过 IPermissionsResult 回报
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult permissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        List<String> missing = new ArrayList<>();
        // Below API 23 nothing is added to missing, so the check always passes at once.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Results under other request codes belong to other callers, and a null callback means no
        // check has started here, so both are ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // A single non-granted result is enough to report forbitPermissons and stop.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.forbitPermissons();
                return;
            }
        }
        permissionsResult.passPermissons();
    }

    /** True when every result is granted; an empty result (the request cancelled) is a denial. */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
