/*
 * Shows a two-page detail screen for one weather record. A ViewPager holds a ReportFragment and a
 * calendFragment, and both get the "id" extra from the launching Intent. Two clickable header
 * blocks act as tabs. iniview finds the views and builds the fragment list, setview wires the
 * title bar and attaches the adapter, and inidata adds the page listener. setview and inidata use
 * fields set in iniview, so iniview has to run first. The tab colors are kept in step from two
 * places: the swipe callback and the header clicks.
 */
package com.example.administrator.modules.Application.appModule.weather.View;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Adapter.FragAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.weather.Fragment.ReportFragment;
import com.example.administrator.modules.Application.appModule.weather.Fragment.calendFragment;
import com.example.administrator.modules.R;

import java.util.ArrayList;

/**
 * 天气日志页面
 */
public class WeatherReportActivity extends BaseActivity implements View.OnClickListener {
    CommonTitle title;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView weather_report_left_tv,weather_report_right_tv;
    /**
     * Pages in adapter order: index 0 is the report and index 1 the calendar. onPageSelected and
     * onClick both rely on this order.
     */
    ArrayList<Fragment> list ;
    FragAdapter fragAdapter;
    LinearLayout weather_report_left_rl,weather_report_right_rl;
    RelativeLayout weather_report_right_color_rl,weather_report_left_color_rl;
    ReportFragment reportFragment ;
    calendFragment calendFragment ;

    @Override
    public void setLayout() {
        setContentView(R.layout.weather_report_activity);
    }

    @Override
    public void iniview() {
        viewPager = (ViewPager) findViewById(R.id.weather_report_vp);
        title = (CommonTitle) findViewById(R.id.weather_report_title);
        weather_report_left_color_rl = (RelativeLayout) findViewById(R.id.weather_report_left_color_rl);
        weather_report_right_color_rl = (RelativeLayout) findViewById(R.id.weather_report_right_color_rl);
        weather_report_left_tv = (TextView) findViewById(R.id.weather_report_left_tv);
        weather_report_right_tv = (TextView) findViewById(R.id.weather_report_right_tv);
        weather_report_left_rl = (LinearLayout) findViewById(R.id.weather_report_left_rl);
        weather_report_right_rl = (LinearLayout) findViewById(R.id.weather_report_right_rl);
        // Both header blocks share this activity as their listener, and onClick tells them apart
        // by view id.
        weather_report_left_rl.setOnClickListener(this);
        weather_report_right_rl.setOnClickListener(this);
        //获取id
        String id = getIntent().getStringExtra("id");
        //实例化fragmentlist
        list = new ArrayList<>();
        reportFragment = new ReportFragment();
        list.add(reportFragment);
        calendFragment = new calendFragment();
        list.add(calendFragment);
        // One Bundle instance is given to both fragments, so both read the same "id". If the
        // Intent has no such extra, the stored value is null.
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        reportFragment.setArguments(bundle);
        calendFragment.setArguments(bundle);
    }

    @Override
    public void setview() {

        // The title listener only acts on id 0, which closes the screen; any other id is ignored.
        title.initView(R.mipmap.raisebeck,0,"详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        // list and viewPager come from iniview; if it has not run, they are null here.
        fragAdapter = new FragAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(fragAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void inidata() {
        //切换页面时同步标签的颜色
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indexes 0 and 1 exist, matching the two fragments. The selected side gets
                // qiehuan text with a raise_bule bar, and the other side gets dark text with a
                // white bar.
                if(i==0){
                    weather_report_left_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    weather_report_right_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    weather_report_left_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                    weather_report_right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                }else if(i==1){
                    weather_report_left_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    weather_report_right_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    weather_report_left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                    weather_report_right_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Repeats the colors onPageSelected uses for page 0, so a color change has to be made
            // in both places.
            case R.id.weather_report_left_rl:
                viewPager.setCurrentItem(0);
                weather_report_left_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                weather_report_right_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                weather_report_left_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                weather_report_right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.weather_report_right_rl:
                // Mirrors the page-0 branch with the sides swapped, again matching onPageSelected
                // for index 1.
                viewPager.setCurrentItem(1);
                weather_report_left_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                weather_report_right_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                weather_report_left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                weather_report_right_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                break;
        }
    }
}
