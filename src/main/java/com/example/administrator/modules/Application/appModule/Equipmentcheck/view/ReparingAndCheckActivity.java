/*
 * Shows a screen whose title bar closes the activity on its id 0 action. onCreate calls initData,
 * initView and initListener in that order, as the IBaseView contract lays out, and only initView
 * does any work. The activity also implements the title click listener itself with the same
 * close-on-id-0 logic. However, initView registers a separate anonymous listener on the title.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

public class ReparingAndCheckActivity extends AppCompatActivity implements IBaseView,CommonTitle.OnTitleClickListener {

    private CommonTitle commonTitle;
    WebView reparing_wv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reparing_and_check);
        initData();
        initView();
        initListener();
    }

    @Override
    public void toast(String msg, int requestTag) {

    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataSuccess(Object o) {

    }

    @Override
    public void loadDataError(Throwable throwable) {

    }

    @Override
    public void initView() {
        commonTitle =(CommonTitle)findViewById(R.id.creat_check_title);
        // The title text comes from a string resource rather than a literal, and the back icon is
        // on the left with no right icon.
        commonTitle.initView(R.mipmap.raisebeck,0, R.string.repairing);
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * This closes the screen on id 0 the same way as the listener set in initView. Other ids are
     * ignored.
     */
    @Override
    public void onCommonTitleClick(int id) {
        switch (id){
            case 0:
                finish();
                break;
        }
    }
}
