/*
 * Hands the ViewPager a fixed list of pages: page i is the fragment at index i, and the page count
 * is the list size. Page titles are added by the ViewPagerAdapter subclass.
 */
package com.zalrotro.videocreator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 素材中心/智能模板 tab 的 ViewPager 适配器，每页一个 fragment
 */
public class MaterialCenterTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MaterialCenterTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
