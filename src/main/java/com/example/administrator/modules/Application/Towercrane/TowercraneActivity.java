/*
 * Shows the tower crane monitoring screen: on creation it runs the standard activity setup and
 * then inflates its fixed layout, nothing else.
 */
package com.example.administrator.modules.Application.Towercrane;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.modules.R;

/**
 * 塔吊监测系统
 */
public class TowercraneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towercrane);
    }
}
