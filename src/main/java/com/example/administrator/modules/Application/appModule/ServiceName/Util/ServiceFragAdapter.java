/*
 * Serves pager pages straight from a fragment list supplied by the caller: position i is the
 * list's i-th fragment, and the page count is the list size.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤统计的两页
 */
public class ServiceFragAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public ServiceFragAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        // The adapter keeps the caller's list itself, so later edits to it reach the pager only
        // after notifyDataSetChanged.
        this.list = list;
    }

    public List<Fragment> getList() {
        return list;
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
