/*
 * Immutable message body for a chosen color filter, assembled through a fluent Builder whose
 * setters return the builder for chaining.
 */
package com.zalrotro.videocreator.alivc.msg.body;

import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;

public class SelectColorFilter {
    /**
     * Copies both values out of the builder, so later changes to the builder don't affect this
     * instance.
     */
    private SelectColorFilter(Builder builder) {
        mEffectInfo = builder.mEffectInfo;
        mIndex = builder.mIndex;
    }

    public EffectInfo getEffectInfo() {
        return mEffectInfo;
    }

    private EffectInfo mEffectInfo;
    private int mIndex;

    public static final class Builder {
        private EffectInfo mEffectInfo;
        private int mIndex;

        public Builder() {
        }

        public Builder effectInfo(EffectInfo val) {
            mEffectInfo = val;
            return this;
        }

        public Builder index(int val) {
            mIndex = val;
            return this;
        }

        /**
         * Fields left unset default to null effect info and index 0.
         */
        public SelectColorFilter build() {
            return new SelectColorFilter(this);
        }
    }
}
