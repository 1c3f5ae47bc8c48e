package com.zalrotro.videocreator.alivc;

import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;

/**
 * Told when the finger leaves an item after a long press: the touch action and the item position.
 */
public interface OnItemTouchListener {
    void onTouchEvent(int action, int index, EffectInfo effectInfo);
}
