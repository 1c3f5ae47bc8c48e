/*
 * Shows template categories as tabs, with one list page per category, under a title bar that has a
 * back button. Setup starts in initData, which sets the title and asks the presenter for the tab
 * data. showTab then builds the fragments, hands them to a pager adapter and links the tab strip
 * to the pager.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.MaterialCenterTabAdapter;
import com.zalrotro.videocreator.adapter.ViewPagerAdapter;
import com.zalrotro.videocreator.model.TemplateBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class SmartTemplateActivity extends XBaseActivity<SmartTemplateTabPresenter> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.title_parentlayout)
    RelativeLayout titleParentlayout;
    @BindView(R.id.tab_template_center)
    TabIndicator tab_template_center;
    @BindView(R.id.rb_ten)
    RadioButton rbTen;
    @BindView(R.id.rb_fif)
    RadioButton rbFif;
    @BindView(R.id.rb_thity)
    RadioButton rbThity;
    @BindView(R.id.rb_sixty)
    RadioButton rbSixty;
    @BindView(R.id.rb_time_group)
    RadioGroup rbTimeGroup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * These are rebuilt on every showTab call, so they hold only the latest tab set.
     */
    private ViewPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private List<TemplateBean.ResultBean> titles;
    MaterialCenterTabAdapter tabAdapter;
    List<String> tagList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_template;
    }

    /**
     * Opens this screen through the router with no extras, so its content depends only on what the
     * presenter loads.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SmartTemplateActivity.class).launch();
    }

    @Override
    public SmartTemplateTabPresenter newP() {
        return new SmartTemplateTabPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand title icon is hidden, and the title text is set here in code.
        titleRightimageview.setVisibility(View.GONE);
        titleCentertextview.setText("智能模板");
        getP().loadSmartTemplateTabData();
    }

    @OnClick({R.id.title_leftimageview, R.id.title_rightimageview, R.id.rb_ten, R.id.rb_fif, R.id.rb_thity, R.id.rb_sixty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow ends the activity.
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.title_rightimageview:
                break;
            case R.id.rb_ten:
                break;
            case R.id.rb_fif:
                break;
            case R.id.rb_thity:
                break;
            case R.id.rb_sixty:
                break;
        }
    }

    /**
     * Builds tabs and pages from bean's result list in order, so page i and tab i refer to the
     * same entry. An empty result leaves the pager without an adapter, and a null one makes addAll
     * throw.
     */
    public void showTab(TemplateBean bean) {
        titles = new ArrayList<>();
        titles.addAll(bean.getResult());
        fragmentList = new ArrayList<>();
        if (titles != null && titles.size() > 0) {
            int size = titles.size();
            for (int i = 0; i < size; i++) {
                // Tab text and fragment name both come from the entry's tags. For example, an
                // entry with tags "A" and template_id 5 yields a tab labelled "A" and a fragment
                // built with (5, "A").
                String titleName = titles.get(i).getTags();
                int templateId = titles.get(i).getTemplate_id();
                String templateName = titles.get(i).getTags();
                TabLayout.Tab tab = tablayout.newTab().setText(titleName);
                fragmentList.add(TemplatesListFragment.newInstance(templateId, templateName));
                tablayout.addTab(tab);
            }
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
            viewpager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so switching among
            // nearby categories does not recreate their fragments.
            viewpager.setOffscreenPageLimit(3);
            // Linking the pager makes TabLayout clear its tabs and repopulate them from the
            // adapter, so the labels shown come from the adapter rather than from the tabs added
            // in the loop.
            tablayout.setupWithViewPager(viewpager);
        }
    }
}
