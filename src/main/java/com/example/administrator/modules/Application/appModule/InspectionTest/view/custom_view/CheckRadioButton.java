/*
 * Radio button subclass with no behaviour of its own; its three constructors pass straight to
 * AppCompatRadioButton so it can be built in code or inflated from layout XML.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 列表里的选择按钮，选中状态由所在行的点击设置
 */
public class CheckRadioButton extends AppCompatRadioButton {

    public CheckRadioButton(Context context) {
        super(context);
    }

    public CheckRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
