/*
 * Serves a list of fragments to a ViewPager in list order. The list is kept by reference, so the
 * caller's later changes reach the pager, and a null list counts as zero pages.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器：按列表顺序显示给定的 Fragment
 */
public class FragAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public FragAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
