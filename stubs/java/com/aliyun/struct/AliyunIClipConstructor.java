// Stand-in for the Aliyun short-video SDK (plain data: the app only declares a field of this type).
package com.aliyun.struct;

public interface AliyunIClipConstructor {
}
