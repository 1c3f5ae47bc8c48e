// Stand-in for the Aliyun short-video SDK (plain data).
package com.aliyun.struct.common;

public enum ScaleMode {
    PS, LB
}
