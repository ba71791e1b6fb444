/*
 * A ViewPager adapter over a fixed list of fragments, with one page per element. Item ids default
 * to positions, so FragmentPagerAdapter reuses the cached fragment at a position even if the list
 * entry there changes.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每个楼幢一页的ViewPager适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
