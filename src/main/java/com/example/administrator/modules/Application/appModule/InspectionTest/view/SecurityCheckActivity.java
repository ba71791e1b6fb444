/*
 * Shows rectification items in two tabs, unfinished and finished. Each tab is a list fragment that
 * receives the "flag" extra and a status string. On create it opens a loading dialog, sets up the
 * title and status bar, and builds the pager 400 ms later on the main thread. The back title
 * button finishes the screen.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl.SecurityCheckPresenterImpl;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.fragment.SecurityCheckListFragment;
import com.example.administrator.modules.Application.appModule.measuring.model.adapter.FloorViewPagerAdapter;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检查整改
 */
public class SecurityCheckActivity extends AppCompatActivity implements DrawerLayout.DrawerListener, View.OnClickListener, CommonTitle.OnTitleClickListener {

    private TabLayout security_tablayout;
    private ViewPager security_viewpager;
    /**
     * Filled once by initViewPager. Page order here decides which status each tab shows.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private DrawerLayout drawerlayout;
    private Intent optionIntent;
    private SecurityCheckPresenterImpl viewImpl;
    private List<SecInfo> secInfoAllList;
    private CommonTitle commonTitle;
    /**
     * Loading dialog opened in initData. The field is public, so code outside this activity can
     * reach it.
     */
    public ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_check);
        // initData runs first because it stores the launch intent that initViewPager later reads
        // and opens the dialog before any view is set up.
        initData();
        initView();
        initListener();
    }

    public void toast(String msg, int requestTag) {
        Toast.makeText(this, msg, requestTag).show();
    }

    private String getToken() {
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    public void initView() {
        security_viewpager = (ViewPager) findViewById(R.id.security_viewpager);
        security_tablayout = (TabLayout) findViewById(R.id.security_tablayout);
        commonTitle = (CommonTitle) findViewById(R.id.securitycheck_title);
        drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        // The title text comes from the "one" extra sent by the hub screen.
        commonTitle.initView(R.mipmap.raisebeck, 0, getIntent().getStringExtra("one"));
        secInfoAllList = new ArrayList<>();
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        // The Handler is created on the main thread, so the delayed runnable already runs there,
        // and runOnUiThread calls initViewPager directly. The pager is built 400 ms after onCreate
        // rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SecurityCheckActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initViewPager();
                    }
                });
            }
        }, 400);
    }

    public void initData() {
        optionIntent = getIntent();
        dialog = new ZLoadingDialog(this);
        // Leaf-rotate style with a transparent background and a 0.5 duration factor. show() opens
        // the dialog immediately.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
    }

    public void initListener() {
        commonTitle.setOnTitleClickListener(this);
        // Drawer events reach only the empty callbacks below.
        drawerlayout.setDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onClick(View v) {

    }

    private void initViewPager() {
        // The first page gets "0" and becomes "未完成". The second gets "1" and becomes "已完成". Keep
        // this order in step with the tab titles below.
        fragments.add(new SecurityCheckListFragment(optionIntent.getBooleanExtra("flag", true), "0"));
        // A missing flag extra defaults to true, matching the hub screen's default, and both pages
        // get the same value.
        fragments.add(new SecurityCheckListFragment(optionIntent.getBooleanExtra("flag", true), "1"));
        FloorViewPagerAdapter myPagerAdapter = new FloorViewPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        security_viewpager.setAdapter(myPagerAdapter);
        security_tablayout.addTab(security_tablayout.newTab());
        security_tablayout.addTab(security_tablayout.newTab());
        // setupWithViewPager clears the tabs and rebuilds one per adapter page, which replaces the
        // two added above. The titles therefore have to be set after this call.
        security_tablayout.setupWithViewPager(security_viewpager);
        security_tablayout.setTabMode(TabLayout.MODE_FIXED);
        // getTabAt(0) and getTabAt(1) are non-null here because the adapter was given exactly two
        // fragments.
        security_tablayout.getTabAt(0).setText("未完成");
        security_tablayout.getTabAt(1).setText("已完成");
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 closes the screen. Every other title id is ignored.
        switch (id) {
            case 0:
                finish();
                break;
        }
    }
}
