// Stand-in for the Aliyun short-video SDK's recorder factory: one shared recorder (a virtual camera, see AliyunIRecorder).
package com.aliyun.recorder;

import android.content.Context;

import com.aliyun.recorder.supply.AliyunIRecorder;

public class AliyunRecorderCreator {
    private static AliyunIRecorder sRecorder;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        if (sRecorder == null) {
            sRecorder = new AliyunIRecorder();
        }
        return sRecorder;
    }

    public static void destroyRecorderInstance() {
        sRecorder = null;
    }
}
