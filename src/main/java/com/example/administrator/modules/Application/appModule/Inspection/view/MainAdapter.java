/*
 * Stores the Context given to its constructor and has no other members.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.content.Context;

/**
 * 整改详情页创建但未使用的适配器。
 */
public class MainAdapter {
    Context context;

    public MainAdapter(Context context) {
        this.context = context;
    }
}
