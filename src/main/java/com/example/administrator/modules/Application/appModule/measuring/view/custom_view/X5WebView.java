/*
 * An X5 WebView subclass with only the attribute constructor, so it is created through layout
 * inflation. ToolWebViewSet configures its settings.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5内核的WebView, 用于嵌入网页
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
