// Stand-in for the Aliyun short-video SDK (plain data).
package com.aliyun.struct.common;

public enum VideoDisplayMode {
    FILL, SCALE
}
