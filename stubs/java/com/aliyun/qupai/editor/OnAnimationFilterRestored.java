// Stand-in for the Aliyun short-video SDK: listener for animation filters restored from a saved project.
package com.aliyun.qupai.editor;

import com.aliyun.struct.effect.EffectFilter;

import java.util.List;

public interface OnAnimationFilterRestored {
    void animationFilterRestored(List<EffectFilter> animationFilters);
}
