// Stand-in for Alibaba cloud push's PushServiceFactory (SDK not served by any registry): there is
// no push server, so registration answers onFailed, later on the main thread.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        service = new CloudPushService() {
            @Override
            public void register(Context context, final CommonCallback callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed("-1", "no push server");
                    }
                });
            }
        };
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
