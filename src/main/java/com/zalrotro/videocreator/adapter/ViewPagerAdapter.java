package com.zalrotro.videocreator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotro.videocreator.model.TemplateBean;

import java.util.List;

/**
 * Pages of the smart-template tabs: one fragment per category, titled with its tags.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<TemplateBean.ResultBean> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TemplateBean.ResultBean> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTags();
    }
}
