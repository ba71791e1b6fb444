/*
 * A ViewPager adapter whose whole page list is replaced by setFragments. Each swap moves the id
 * base past the old pages, and POSITION_NONE makes the pager drop every page, so new fragments are
 * created rather than cached ones reused.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 与TabLayout关联的ViewPager适配器, 页面由setFragments给出
 */
public class FloorViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private long baseId = 0;

    public FloorViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // FragmentPagerAdapter looks up cached fragments by item id. For example, an old list of 3
        // has ids 0 to 2; after this line baseId is 3, so the new pages get ids 3, 4 and so on.
        baseId += this.fragments.size();
        this.fragments = fragments;
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
