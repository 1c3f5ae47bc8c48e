/*
 * Shows a material center screen: a title bar, a tab strip and a ViewPager with one category page
 * per tab. initData sets up the back button and title, asks the presenter to load the tab data,
 * and reads the recording flag from the launching intent. showData turns a loaded tab bean into
 * titles and pages and joins the tab strip to the pager. Between onStart and onStop the activity
 * listens on EventBus and closes itself when the sticky string "intRecoding" arrives.
 */
package com.zalrotro.videocreator.ui.material;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.MaterialCenterTabAdapter;
import com.zalrotro.videocreator.model.MaterialCenterTabBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.view.TitleBarLayout;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 素材中心activity
 */

public class MaterialCenterActivity extends XBaseActivity<MaterialCenterTabPresenter> {

    @BindView(R.id.tl_material_center)
    TitleBarLayout tl_material_center;
    @BindView(R.id.tab_material_center)
    TabIndicator tab_material_center;
    @BindView(R.id.vp_material_center)
    ViewPager vp_material_center;
    /**
     * Tab titles, one per result entry and in the same order as mFragments, so a tab's position is
     * also its page index.
     */
    private List<String> mTitle;
    /**
     * Appended to in showData and never cleared, so each further call to showData adds another set
     * of pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MaterialCenterTabAdapter tabAdapter;
    /**
     * Title of the tab the user last tapped; it stays null until a tab is clicked, and getTabs
     * returns it.
     */
    String tag;
    /**
     * Value passed as "recoding_in" at launch, or 0 when the intent lacks it; it is handed to
     * every tab page.
     */
    int intRecoding;

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置返回
        tl_material_center.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tl_material_center.hideDividerView();
        tl_material_center.setTitle("素材中心");
        getP().loadMaterCenterTabData();
        // Fragments built in showData receive this value only if showData runs after this line.
        intRecoding = getIntent().getIntExtra("recoding_in", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the time the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last posted String reaches this method when it
     * registers, even if it was posted earlier; delivery runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventBus(String event) {
        // Any string other than "intRecoding" is ignored.
        if (event.equals("intRecoding")) {
            finish();
        }
    }

    @Override
    public MaterialCenterTabPresenter newP() {
        return new MaterialCenterTabPresenter();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MaterialCenterActivity.class).launch();
    }

    /**
     * 录制视频传过来，关闭录制接面
     */
    public static void backLaunch(Activity activity, int recoding) {
        // The value is stored under "recoding_in", the key initData reads back.
        Router.newIntent(activity)
                .to(MaterialCenterActivity.class)
                .putInt("recoding_in", recoding)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_center;
    }

    /**
     * For a result with tags "A" and "B", this builds titles [A, B] and two pages, each created
     * with its tag and intRecoding, and tapping tab 1 sets tag to "B" and moves the pager to page
     * 1.
     */
    public void showData(MaterialCenterTabBean materialCenterTabBean) {
        mTitle = new ArrayList<>();
        for (MaterialCenterTabBean.ResultBean bean : materialCenterTabBean.getResult()) {
            mTitle.add(bean.getTags());
        }
        for (String title : mTitle) {
            MaterialCenterTabFragment fragment = MaterialCenterTabFragment.newInstance(title, intRecoding);
            mFragments.add(fragment);
        }
        tabAdapter = new MaterialCenterTabAdapter(getSupportFragmentManager(), mFragments);
        vp_material_center.setAdapter(tabAdapter);
        // 1000 is passed as the switch speed the indicator uses when it moves the pager.
        tab_material_center.setViewPagerSwitchSpeed(vp_material_center, 1000);
        tab_material_center.setTabData(vp_material_center, mTitle, new TabIndicator.TabClickListener() {
            @Override
            public void onClick(int position) {
                tag = mTitle.get(position);
                vp_material_center.setCurrentItem(position);
            }
        });
        tabAdapter.notifyDataSetChanged();
    }

    public String getTabs() {
        return tag;
    }
}
