/*
 * A plain View with only a Context constructor, so it can be created in code but not inflated from
 * XML.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.content.Context;
import android.view.View;

/**
 * 3D饼图视图(图表由ChartPanel绘制, 此视图只占位)
 */
public class PieChart3D01View extends View {

    public PieChart3D01View(Context context) {
        super(context);
    }
}
