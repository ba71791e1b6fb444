/*
 * Shows a tabbed screen: a TabLayout bound to a ViewPager whose pages come from
 * NewCreateMeasuringViewPager, under a title bar. onCreate runs initData, initView and
 * initListener in that order, and the adapter must exist before initView hands it to the pager.
 * The view-interface callbacks and initListener do nothing.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.NewCreateMeasuringViewPager;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

/**
 * 编辑我能够创建的测温主菜单
 */

public class MeasuringEditInfoActivity extends AppCompatActivity implements IBaseView {
    private TabLayout tableLayout;
    private ViewPager tabViewpager;
    /**
     * Built in initData from the support fragment manager, and null until then.
     */
    private NewCreateMeasuringViewPager adapter;
    private CommonTitle centerTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measuring_edit_info);
        // initData must run before initView; otherwise setAdapter would receive null.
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
    public void loadDataSuccess(Object data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void initView() {
        centerTitle = (CommonTitle) findViewById(R.id.title_measuring_editMeasuring);
        tableLayout = (TabLayout) findViewById(R.id.floorEditTabLayout);
        tabViewpager = (ViewPager) findViewById(R.id.floorEditViewPager);
        tabViewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and keeps the selection in step with
        // the pager; MODE_FIXED shows all tabs at once.
        tableLayout.setupWithViewPager(tabViewpager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        // The right icon is given as resource 0, and no title click listener is registered on this
        // screen.
        centerTitle.initView(R.mipmap.raisebeck,0,R.string.newBuildMeasuring);
    }

    @Override
    public void initData() {
        adapter = new NewCreateMeasuringViewPager(getSupportFragmentManager(),this);
    }

    @Override
    public void initListener() {

    }
}
