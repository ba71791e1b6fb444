/*
 * A tab adapter that passes three fixed tab titles, in this order, to its superclass. That is its
 * only difference from the superclass.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * 新建实测的标签页: 三类实测项, 与楼层视图的标签页只差标题
 */
public class NewCreateMeasuringViewPager extends FloorViewFragmentPagerAdapter {

    public NewCreateMeasuringViewPager(FragmentManager fm, Context context) {
        super(fm, new String[]{"垂直度", "平整度", "截面尺寸"});
    }
}
