/*
 * Enum singleton: the compose object is created once when INSTANCE is first used, and every caller
 * shares it.
 */
package com.zalrotro.videocreator.util;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.impl.AliyunComposeFactory;

/**
 * 视频合成引用类，单例
 */
public enum ComposeFactory {
    INSTANCE;

    private AliyunICompose mInstance = AliyunComposeFactory.createAliyunCompose();

    public AliyunICompose getInstance() {
        return mInstance;
    }
}
