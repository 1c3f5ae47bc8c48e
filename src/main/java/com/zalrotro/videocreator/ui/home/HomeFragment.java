/*
 * Supplies the home screen's layout and holds references to its banner pager, labels and recycler
 * list, which HomeFragment_ViewBinding assigns after inflation; clicks are dispatched by the
 * clicked view's id.
 */
package com.zalrotro.videocreator.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class HomeFragment extends XFragment implements View.OnClickListener{

    /**
     * Each bound id must exist in fragment_home with a matching view type, or binding fails when
     * the fragment's views are looked up.
     */
    @BindView(R.id.bvp_home_fragment)
    BannerViewPager bvp_home_fragment;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.tv_home_name2)
    TextView tv_home_name2;
    @BindView(R.id.tv_home_price)
    TextView tv_home_price;
    @BindView(R.id.xrv_home)
    XRecyclerView xrv_home;

    @BindView(R.id.tv_home_intelligent)
    TextView tv_home_intelligent;
    @BindView(R.id.tv_home_oneKey)
    TextView tv_home_oneKey;
    @BindView(R.id.tv_home_material)
    TextView tv_home_material;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // The layout returned here is the root the binding searches, so every field above depends
        // on it.
        return R.layout.fragment_home;
    }


    @Override
    public void onClick(View view) {
        // Branches on the clicked view's id, so one listener can serve the three action labels.
        switch (view.getId()) {
            case R.id.tv_home_intelligent:

                break;
            case R.id.tv_home_oneKey:

                break;
            case R.id.tv_home_material:

                break;

        }
    }


    public void initBinnar(){

    }


}
