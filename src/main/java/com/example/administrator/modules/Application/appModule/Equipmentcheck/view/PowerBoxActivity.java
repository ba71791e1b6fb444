/*
 * Shows a three-page screen: a ViewPager holds an "all", an "online" and an "offline" fragment,
 * with three header tabs above it. initview builds the page list in that order, so the list index,
 * the pager position and the 0/1/2 used in both listeners all name the same tab. Tapping a tab
 * moves the pager and recolors the tab labels. Swiping moves the pager, and the page-change
 * listener applies the same coloring, so only the selected label carries the highlight color. A
 * title click with id 0 closes the activity.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.powerboxAllFragment;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.powerboxofflineFragment;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.powerboxonlineFragment;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.adapter.ElevatorfragAdapter;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.ZhgdDeviceAll;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class PowerBoxActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Header tab containers. Each one registers this activity as its click listener, and onClick
     * tells them apart by view id.
     */
    RelativeLayout all_rl,online_rl,offline_rl;
    ViewPager viewPager;
    /**
     * Labels recolored on each tab change: the selected one gets raise_bule and the other two get
     * lc_media_color.
     */
    TextView all_tv,online_tv,offline_tv;
    CommonTitle title;
    /**
     * Pages in pager order: position 0 is the all fragment, 1 is online and 2 is offline.
     */
    ArrayList<Fragment> list;
    powerboxAllFragment elevatorAllFragment;
    powerboxonlineFragment elevatoronlineFragment;
    powerboxofflineFragment elevatorofflineFragment;
    ElevatorfragAdapter elevatorfragAdapter;
//列表集合
    List<ZhgdDeviceAll> lists = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powerbox);
        initview();
    }


    public void initview(){
        all_rl=(RelativeLayout) findViewById(R.id.powerbox_all_rl);
        online_rl=(RelativeLayout)findViewById(R.id.powerbox_online_rl);
        offline_rl=(RelativeLayout)findViewById(R.id.powerbox_offline_rl);
        viewPager=(ViewPager) findViewById(R.id.powerbox_vp);
        all_tv =(TextView) findViewById(R.id.powerbox_all_tv);
        online_tv =(TextView) findViewById(R.id.powerbox_online_tv);
        offline_tv=(TextView) findViewById(R.id.powerbox_offline_tv);
        title=(CommonTitle)findViewById(R.id.powerbox_title);
        // The listener below handles id 0 as the close action.
        title.initView(R.mipmap.raisebeck,0,"配电箱");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and any other id is ignored.
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        // The order of these three adds fixes the page positions that onClick and onPageSelected
        // rely on. Reordering the adds without changing those indices would highlight the wrong
        // label.
        list=new ArrayList<>();
        elevatorAllFragment=new powerboxAllFragment();
        list.add(elevatorAllFragment);
        elevatoronlineFragment=new powerboxonlineFragment();
        list.add(elevatoronlineFragment);
        elevatorofflineFragment=new powerboxofflineFragment();
        list.add(elevatorofflineFragment);
        elevatorfragAdapter=new ElevatorfragAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(elevatorfragAdapter);
        // This runs before the page listener is attached, so the initial selection does not pass
        // through onPageSelected.
        viewPager.setCurrentItem(0);
        all_rl.setOnClickListener(this);
        online_rl.setOnClickListener(this);
        offline_rl.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            ;

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights all and 1 highlights online. Any other position, which is
                // 2 with three pages, highlights offline.
                if (position==0){
                    all_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                    online_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                    offline_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                }else if (position==1){
                    all_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                    online_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                    offline_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                }else {
                    all_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                    online_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                    offline_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                }
            }

            ;

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            ;
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch moves the pager and also recolors the labels directly. That keeps the labels
        // right even when the pager is already on that page, because ViewPager then reports no
        // page selection. For example, tapping online while on page 1 still leaves online
        // highlighted.
        switch (v.getId()){
            case  R.id.powerbox_all_rl:
                viewPager.setCurrentItem(0);
                all_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                online_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                offline_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                break;
            case  R.id.powerbox_online_rl:
                viewPager.setCurrentItem(1);
                all_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                online_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                offline_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                break;
            case  R.id.powerbox_offline_rl:
                viewPager.setCurrentItem(2);
                all_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                online_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                offline_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                break;
        }
    }
}
