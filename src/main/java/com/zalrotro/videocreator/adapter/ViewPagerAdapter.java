/*
 * Extends MaterialCenterTabAdapter with titles. Page i takes the tags of titles[i], so the titles
 * list must line up with the fragments list index for index and have at least as many entries.
 */
package com.zalrotro.videocreator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalrotro.videocreator.model.TemplateBean;

import java.util.List;

/**
 * Pages of the smart-template tabs: one fragment per category, titled with its tags.
 */
public class ViewPagerAdapter extends MaterialCenterTabAdapter {
    private List<TemplateBean.ResultBean> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TemplateBean.ResultBean> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTags();
    }
}
