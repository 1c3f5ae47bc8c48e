// Stand-in for Alibaba cloud push's CloudPushService (SDK not served by any registry; no push
// server here): registration always fails.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);
}
