/*
 * Fixes the setup order for subclass screens: onCreate runs setLayout, iniview, then inidata, and
 * onResume runs setview each time the screen comes back to the foreground.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    //界面初始化
    public abstract void setLayout();
    //控件初始化
    public abstract void iniview();
    //数据操作
    public abstract void inidata();
    //界面设置
    public abstract void setview();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must set the content view here, because iniview looks views up right after.
        setLayout();
        iniview();
        inidata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setview();
    }
}
