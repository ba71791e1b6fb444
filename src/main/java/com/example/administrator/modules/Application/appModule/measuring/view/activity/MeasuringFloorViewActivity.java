/*
 * Shows a tabbed floor view: a TabLayout linked to a ViewPager filled by
 * FloorViewFragmentPagerAdapter, under a title bar with back and scan icons. onCreate runs
 * initData, initView and initListener in that order, so the adapter exists before the pager takes
 * it. Title clicks come back to this activity through onCommonTitleClick, which either closes the
 * screen or opens the scanner.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.FloorViewFragmentPagerAdapter;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

public class MeasuringFloorViewActivity extends AppCompatActivity implements IBaseView,
        CommonTitle.OnTitleClickListener {
    private TabLayout tableLayout;
    private ViewPager tabViewpager;
    /**
     * Created in initData; it must be set before initView passes it to the pager.
     */
    private FloorViewFragmentPagerAdapter adapter;
    private CommonTitle title ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measuring_floor_view);
        // The order matters: initView reads the adapter that initData creates.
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
        title = (CommonTitle) findViewById(R.id.title_measuring_floor_center);
        tableLayout = (TabLayout) findViewById(R.id.floorTabLayout);
        tabViewpager = (ViewPager) findViewById(R.id.floorViewPager);
        tabViewpager.setAdapter(adapter);
        // Each adapter page gets a tab whose selection follows the pager, and MODE_FIXED shows all
        // tabs at once.
        tableLayout.setupWithViewPager(tabViewpager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        title.initView(R.mipmap.raisebeck,R.mipmap.sacan_code,R.string.floorview);
        // Both title icons are handled by this activity itself in onCommonTitleClick.
        title.setOnTitleClickListener(this);
    }

    @Override
    public void initData() {
        adapter = new FloorViewFragmentPagerAdapter(getSupportFragmentManager(),this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 finishes the activity, and id 1 opens CommonScanActivity directly with no ScanMode
        // extra and no camera permission request; other ids do nothing.
        switch (id){
            case 0:
                finish();
                break;
            case 1:
                Intent intent = new Intent(MeasuringFloorViewActivity.this , CommonScanActivity.class);
                startActivity(intent);
                break;
                default:
                    break;
        }
    }
}
