/*
 * Pager adapter over two parallel lists, fragments and titles: position i gives the i-th fragment
 * and the i-th title. setList refreshes the pager, and setTitle only stores the titles.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的 Fragment 适配器，标题供 TabLayout.setupWithViewPager 使用
 */
public class MaterielFragAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list = new ArrayList<>();
    private ArrayList<String> title = new ArrayList<>();

    public MaterielFragAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(ArrayList<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTitle(ArrayList<String> title) {
        // This sends no change notification, so tabs rebuilt on the next notification, such as the
        // one from setList, pick up these titles.
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title yields null; for example, three fragments with two titles leave the
        // third tab unnamed.
        return title != null && position < title.size() ? title.get(position) : null;
    }
}
