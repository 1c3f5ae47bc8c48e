// Stand-in for the Aliyun short-video SDK's crop factory.
package com.aliyun.crop;

import android.content.Context;

import com.aliyun.crop.supply.AliyunICrop;

public class AliyunCropCreator {
    public static AliyunICrop getCropInstance(Context context) {
        return new AliyunICrop();
    }
}
