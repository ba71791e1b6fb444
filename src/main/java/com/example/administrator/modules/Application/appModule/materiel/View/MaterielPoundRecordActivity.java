/*
 * Shows a two-page record screen with a header of two buttons, each with a text label and a colour
 * bar under it. Header taps and swipes both give the chosen page's label the qiehuan colour and
 * its bar raise_bule, and give the other label the dark colour and its bar white. The intent's
 * "id" extra goes to both page fragments under the "str" argument key, and together with flag to a
 * right-side popup opened from the title. flag follows the page: true on page 0, false on page 1.
 * A loading dialog is shown as soon as the screen is built.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Adapter.FragAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound.PoundFragment;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound.PoundTwoFragment;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;

public class MaterielPoundRecordActivity extends AppCompatActivity implements View.OnClickListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    FragAdapter fragAdapter;
    private LinearLayout mainlayout;
    RightPopupWindows rightpopuwindows;
    CommonTitle title;
    PoundFragment poundFragment;
    PoundTwoFragment poundTwoFragment;
    ArrayList<Fragment> list ;
    /**
     * The one public field here; shown as soon as iniview builds it.
     */
    public ZLoadingDialog dialog;
    RelativeLayout yiwancheng,weiwancheng;
    RelativeLayout left_color_rl,right_color_rl;
    TextView yiwancheng_tv,weiwancheng_tv;
    /**
     * Boxed and null until iniview sets it; passed to RightPopupWindows on each title tap, so the
     * popup is built with the page that is open at that moment.
     */
    Boolean flag;
    LinearLayout mRlContainer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materiel_pound_record);
        // Everything, including the pager and all listeners, is wired in this one call; there is
        // no separate data step.
        iniview();
    }

    public void iniview() {
        yiwancheng_tv = (TextView)findViewById(R.id.materiel_pound_head_yiwancheng_tv);
        weiwancheng_tv = (TextView)findViewById(R.id.materiel_pound_head_weiwancheng_tv);
        yiwancheng = (RelativeLayout)findViewById(R.id.materiel_pound_head_yiwancheng);
        weiwancheng = (RelativeLayout)findViewById(R.id.materiel_pound_head_weiwancheng);
        // left_color_rl is bound to the yiwancheng colour id and right_color_rl to the weiwancheng
        // one; page 0 paints left_color_rl blue.
        left_color_rl = (RelativeLayout)findViewById(R.id.materiel_pound_head_yiwancheng_color_rl);
        right_color_rl = (RelativeLayout)findViewById(R.id.materiel_pound_head_weiwancheng_color_rl);
        viewPager = (ViewPager)findViewById(R.id.materiel_pound_record_vp);
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        title = (CommonTitle)findViewById(R.id.materiel_pound_record_title);
        title.initView(R.mipmap.raisebeck,R.mipmap.wuliao_white_fangda,"过磅记录");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                switch (i){
                    case 0:
                        finish();
                        break;
                    case 1:
                        // A new popup is built on every tap, so it always gets the current flag
                        // and the intent's id, which is null if the extra is missing.
                        rightpopuwindows =new RightPopupWindows(MaterielPoundRecordActivity.this,
                        getIntent().getStringExtra("id"),flag);
                        // Shown at the right edge of the root layout with no offset.
                        rightpopuwindows.showAtLocation(mainlayout, Gravity. RIGHT, 0, 0);
                        break;
                }

            }
        });
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        yiwancheng.setOnClickListener(this);
        weiwancheng.setOnClickListener(this);

        // List order sets page order: poundFragment is page 0 and poundTwoFragment is page 1,
        // matching the left and right header buttons.
        list = new ArrayList<>();
        String id = getIntent().getStringExtra("id");
        poundFragment = new PoundFragment();
        list.add(poundFragment);
        poundTwoFragment =new PoundTwoFragment();
        list.add(poundTwoFragment);

        fragAdapter = new FragAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(fragAdapter);
        viewPager.setCurrentItem(0);
        // A single Bundle instance holds the id under "str" and is set as the arguments of both
        // fragments.
        Bundle bundle = new Bundle();
        bundle.putString("str",id);
        poundFragment.setArguments(bundle);
        poundTwoFragment.setArguments(bundle);
        // Matches page 0, the starting page; after this only onPageSelected changes it.
        flag = true;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 1 exist, so the two branches cover every selection, and each
                // branch also updates flag so the popup gets the page now shown.
                if (i ==0){
                    flag =true;
                    yiwancheng_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    weiwancheng_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    left_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                    right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                }else if (i ==1) {
                    flag =false;
                    yiwancheng_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    weiwancheng_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                    right_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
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
            // A header tap moves the pager and paints the header at once; flag is left to
            // onPageSelected, which fires when the page actually changes, for example a yiwancheng
            // tap while on page 1.
            case R.id.materiel_pound_head_yiwancheng:
                viewPager.setCurrentItem(0);
                yiwancheng_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                weiwancheng_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                left_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.materiel_pound_head_weiwancheng:
                viewPager.setCurrentItem(1);
                yiwancheng_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                weiwancheng_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                right_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                break;
        }
    }
}
