/*
 * Hosts a report detail screen: a ViewPager with four tabs, each page a HomeFragment for one
 * period, plus a circular reveal on entry and exit on API 21 and above. The tab position becomes
 * the fragment's "flag" argument and the intent's "id" extra is passed on unchanged, so tab order
 * decides which period each page requests. On API 21+ the reveal starts when the shared element
 * enter transition ends, and going back plays the reverse reveal before the activity closes. The
 * title and fragment lists are created in iniview and filled in inidata, so iniview must run
 * first.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Test;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.widget.LinearLayout;

import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielFragAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Util.GuiUtils;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

import java.util.ArrayList;

public class MaterieReportformDetailsActivitytwo extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    CommonTitle title;

    LinearLayout mRlContainer;
    FloatingActionButton mFabCircle;

    ArrayList<String> titles;
    ArrayList<Fragment> list;
    MaterielFragAdapter fragAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_reportform_details);

        mRlContainer = (LinearLayout) findViewById(R.id.reportform_details_top);
        mFabCircle = (FloatingActionButton) findViewById(R.id.reportform_details_other_fab_circle);


        // Below API 21 there is no transition or reveal, so initViews is called directly.
        if (Build.VERSION.SDK_INT >= 21) {
            setupEnterAnimation();
            setupExitAnimation();

        } else {
            initViews();
        }


    }
    @Override
    public void iniview() {

        tabLayout= (TabLayout) findViewById(R.id.reportform_details_tab);
        viewPager= (ViewPager) findViewById(R.id.reportform_details_vp);
        title= (CommonTitle) findViewById(R.id.reportform_details_title);
        // MODE_FIXED gives the four tabs equal width with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        list=new ArrayList<>();
        titles=new ArrayList<>();

        // Order matters: index 0 to 3 becomes flag 0 to 3, which HomeFragment sends as count 1 to
        // 4.
        titles.add("今日");
        titles.add("近7日");
        titles.add("近30天");
        titles.add("近一年");

        fragAdapter=new MaterielFragAdapter(getSupportFragmentManager());

        // The adapter is attached here before it has any pages; inidata fills it and attaches it
        // again.
        viewPager.setAdapter(fragAdapter);//这里的getSupportFragmentManager填写activity fragment里面有表示使用getChildFragment
    }

    @Override
    public void setview() {
        title.initView(R.mipmap.raisebeck,0,"报表详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        // On API 21+ this goes through the overridden onBackPressed to play the
                        // hide reveal; below that the activity closes straight away.
                        if (Build.VERSION.SDK_INT >= 21) {
                            onBackPressed();
                        } else {
                            defaultBackPressed();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.qiehuan));
        // Reapplied on each resume; the height value is in pixels.
        tabLayout.setSelectedTabIndicatorHeight(3);
    }

    @Override
    public void inidata() {

        for (int i=0;i<titles.size();i++){//模块化
            HomeFragment ho = new HomeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag",i);//将各个模块按照顺序赋值
            // Every page gets the same id from the launching intent; when it is null, HomeFragment
            // leaves it out of the request.
            bundle.putString("id",getIntent().getStringExtra("id"));
            ho.setArguments(bundle);
            list.add(ho);
        }

        Log.e("aaaaaaa","titles="+titles.size());

        fragAdapter.setTitle(titles);
        fragAdapter.setList(list);
        // Set again after the lists are filled so the pager picks up the four pages before the
        // tabs are bound to it.
        viewPager.setAdapter(fragAdapter);
        tabLayout.setupWithViewPager(viewPager);//TabLayout和ViewPager连用
    }

    /**
     * 初始化动画设置
     */
    @TargetApi(21)
    private void setupEnterAnimation() {

        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.arc_motion);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Removed first so this listener acts only on this one transition end.
                transition.removeListener(this);
                animateRevealShow();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        getWindow().setSharedElementEnterTransition(transition);

    }

    /**
     * 扩散动画 开始扩散
     */
    @TargetApi(21)
    private void animateRevealShow() {
        // The reveal starts from half the FAB's width and calls initViews once it has finished
        // showing.
        GuiUtils.animateRevealShow(this, mRlContainer,
                mFabCircle.getWidth() / 2, R.color.aaaaa,
                new GuiUtils.OnRevealAnimationListener() {
                    @Override
                    public void onRevealHide() {

                    }

                    @Override
                    public void onRevealShow() {
                        initViews();
                    }
                });
    }


    /**
     * 初始化退出动画
     */
    @TargetApi(21)
    private void setupExitAnimation() {
        Fade fade = new Fade();
        fade.setDuration(300);
        // A 300 ms fade is played when this activity returns.
        getWindow().setReturnTransition(fade);
    }


    /**
     * 初始化View
     */
    private void initViews() {
    }

    /**
     * 返回键逻辑
     */
    @Override
    public void onBackPressed() {
        // Runs the hide reveal first and does the real back handling only once onRevealHide is
        // reported, so the activity closes after the animation.
        GuiUtils.animateRevealHide(this, mRlContainer,mFabCircle.getWidth() / 2, R.color.colorAccent,
                new GuiUtils.OnRevealAnimationListener() {
                    @Override
                    public void onRevealHide() {
                        defaultBackPressed();
                    }

                    @Override
                    public void onRevealShow() {
                    }
                });
    }

    /**
     * Calls the superclass handler directly, skipping the reveal in the override above; calling
     * onBackPressed here would start the reveal again.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }
}
