/*
 * Long-press callback; FilterAdapter passes its result back to consume the press.
 */
package com.zalrotro.videocreator.alivc;

import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;

public interface OnItemLongClickListener {
    boolean onItemLongClick(EffectInfo effectInfo, int position);
}
