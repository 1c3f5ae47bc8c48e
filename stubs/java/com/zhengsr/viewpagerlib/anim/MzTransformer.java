// Replacement of viewpagerlib's MzTransformer (library not served by any registry), written from
// the app's callers: side pages shrink and fade as they move away from the centre.
package com.zhengsr.viewpagerlib.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MzTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(0.5f + 0.5f * (1f - offset));
    }
}
