/*
 * Shows three fragments in a swipeable pager and lets the user jump between them by tapping one of
 * three header areas. The fragment list is built in a fixed order, so page indexes 0, 1 and 2
 * match the three cases in onClick. Each tap selects a page and recolours the three labels so only
 * the chosen one uses the highlight colour. The title bar closes the screen when it reports id 0.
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

import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.MechanicsAllFragment;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.MechanicsnormalFragment;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.MechanicsrabnormalFragment;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.adapter.Mechanicsfragadpater;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

import java.util.ArrayList;

/**
 * 机械设备
 */
public class MechnicsActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout all_rl;
    RelativeLayout online_rl;
    RelativeLayout offline_rl;
    ViewPager viewPager;
    Mechanicsfragadpater mechnicsfragAdapter;
    /**
     * Insertion order fixes page indexes: the fragment in mechnicsAllFragment is page 0,
     * mechnicsonlineFragment page 1, mechnicsofflineFragment page 2.
     */
    ArrayList<Fragment> list;
    /**
     * Label colours change only from onClick; the pager has no page-change listener here, so the
     * colours follow taps on the header areas.
     */
    TextView all_tv, online_tv, offline_tv;
    MechanicsAllFragment mechnicsAllFragment;
    MechanicsnormalFragment mechnicsonlineFragment;
    MechanicsrabnormalFragment mechnicsofflineFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanics);
        // Everything, including listeners and the title bar, is set up in initview right after the
        // layout is set, since all the findViewById calls need it.
        initview();
    }

    public void initview() {
        all_rl = (RelativeLayout) findViewById(R.id.mechnics_all_rl);
        online_rl = (RelativeLayout) findViewById(R.id.mechnics_online_rl);
        offline_rl = (RelativeLayout) findViewById(R.id.mechnics_offline_rl);

        viewPager = (ViewPager) findViewById(R.id.mechnics_vp);
        all_tv = (TextView) findViewById(R.id.mechnics_all_tv);
        online_tv = (TextView) findViewById(R.id.mechnics_online_tv);
        offline_tv = (TextView) findViewById(R.id.mechnics_offline_tv);

        list = new ArrayList<>();
        mechnicsAllFragment = new MechanicsAllFragment();
        list.add(mechnicsAllFragment);
        mechnicsonlineFragment = new MechanicsnormalFragment();
        list.add(mechnicsonlineFragment);
        mechnicsofflineFragment = new MechanicsrabnormalFragment();
        list.add(mechnicsofflineFragment);


        // The adapter receives the support fragment manager and the three-fragment list; the pager
        // shows them in list order.
        mechnicsfragAdapter = new Mechanicsfragadpater(getSupportFragmentManager(), list);
        viewPager.setAdapter(mechnicsfragAdapter);
        // Starts on page 0, the fragment added first.
        viewPager.setCurrentItem(0);
        // All three header areas share this activity as listener, and onClick tells them apart by
        // view id.
        all_rl.setOnClickListener(this);
        online_rl.setOnClickListener(this);
        offline_rl.setOnClickListener(this);

        CommonTitle title = (CommonTitle) findViewById(R.id.mechanics_title);
        title.initView(R.mipmap.raisebeck, 0, "机械设备");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Id 0 finishes the activity; any other id is ignored.
                switch (id) {
                    case 0:
                        finish();
                        break;

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case pairs a header id with a page index and highlights exactly one label; for
        // example tapping mechnics_online_rl shows page 1, gives online_tv the raise_bule colour
        // and resets the other two to lc_media_color.
        switch (v.getId()) {
            case R.id.mechnics_all_rl:
                viewPager.setCurrentItem(0);
                all_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                online_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                offline_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                break;
            case R.id.mechnics_online_rl:
                viewPager.setCurrentItem(1);
                all_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                online_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                offline_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                break;
            case R.id.mechnics_offline_rl:
                viewPager.setCurrentItem(2);
                all_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                online_tv.setTextColor(getResources().getColor(R.color.lc_media_color));
                offline_tv.setTextColor(getResources().getColor(R.color.raise_bule));
                break;
        }
    }
}
