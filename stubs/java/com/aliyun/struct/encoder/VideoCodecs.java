// Stand-in for the Aliyun short-video SDK (plain data).
package com.aliyun.struct.encoder;

public enum VideoCodecs {
    H264_SOFT_FFMPEG
}
