/*
 * A ScrollView subclass that adds no behavior. Its two-argument constructor lets it be inflated
 * from layout XML.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 嵌套网页的滚动容器
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
