/*
 * Behaves exactly like its parent FragAdapter: it forwards the FragmentManager and fragment list,
 * and each pager position returns the fragment at that index of the list.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.administrator.modules.Application.appModule.Inspection.Adapter.FragAdapter;

import java.util.ArrayList;

/**
 * ViewPager的fragment适配器
 */
public class Mechanicsfragadpater extends FragAdapter {

    public Mechanicsfragadpater(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm, list);
    }
}
