/*
 * Tap callback given the EffectInfo and position; the adapters shown ignore its result.
 */
package com.zalrotro.videocreator.alivc;

import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;

public interface OnItemClickListener {
    boolean onItemClick(EffectInfo effectInfo, int position);
}
