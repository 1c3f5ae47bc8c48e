// Stand-in for the Aliyun short-video SDK (plain data).
package com.aliyun.editor;

public enum EffectType {
    EFFECT_TYPE_MIX, EFFECT_TYPE_MV, EFFECT_TYPE_MV_AUDIO
}
