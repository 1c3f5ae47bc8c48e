/*
 * Fragment that inflates the fragment_mine layout, creates no presenter because newP returns null,
 * and does nothing in initData.
 */
package com.zalrotro.videocreator.ui.mine;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.zalrotro.videocreator.R;

public class MineFragment extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
