package com.example.administrator.modules.Application.appModule.Equipmentcheck.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的fragment适配器
 */
public class Mechanicsfragadpater extends FragmentPagerAdapter {
    ArrayList<Fragment> list;

    public Mechanicsfragadpater(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
