/*
 * Supplies one placeholder tab page per title, and each page shows its title followed by a no-data
 * note. Each title reaches its page through the page's arguments bundle under the key "title", and
 * the same array gives the page count and the tab labels.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 楼层视图的标签页
 */
public class FloorViewFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public FloorViewFragmentPagerAdapter(FragmentManager fm, Context context) {
        // The public constructor fixes the two default titles and does not pass the context on.
        this(fm, new String[]{"楼幢视图", "楼层视图"});
    }

    /** 其它只有标题不同的标签页 (新建实测) 用 */
    protected FloorViewFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so this runs
        // once per position, not on every swipe.
        Fragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", titles[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 一个标签页: 暂无内容时显示提示
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            // getArguments is non-null here only because getItem sets a bundle; a PageFragment
            // created without one would throw.
            text.setText(getArguments().getString("title") + " : 暂无数据");
            return text;
        }
    }
}
