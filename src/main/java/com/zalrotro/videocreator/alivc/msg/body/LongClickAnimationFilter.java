/*
 * Carries a press-and-hold on an animation filter to subscribers. It is built through Builder with
 * the chosen effect and an index. Only the effect can be read back, and AnimationFilterController
 * uses its path to create the filter.
 */
package com.zalrotro.videocreator.alivc.msg.body;

import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;

public class LongClickAnimationFilter {
    private EffectInfo mEffectInfo;
    private int mIndex;

    private LongClickAnimationFilter(Builder builder) {
        mEffectInfo = builder.mEffectInfo;
        mIndex = builder.mIndex;
    }

    public EffectInfo getEffectInfo() {
        return mEffectInfo;
    }

    public static final class Builder {
        private EffectInfo mEffectInfo;
        private int mIndex;

        public Builder effectInfo(EffectInfo val) {
            mEffectInfo = val;
            return this;
        }

        public Builder index(int val) {
            mIndex = val;
            return this;
        }

        public LongClickAnimationFilter build() {
            return new LongClickAnimationFilter(this);
        }
    }
}
