/*
 * Callback interface that receives one EffectInfo when an effect changes.
 */
package com.zalrotro.videocreator.alivc;

import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;

public interface OnEffectChangeListener {
    void onEffectChange(EffectInfo effectInfo);
}
