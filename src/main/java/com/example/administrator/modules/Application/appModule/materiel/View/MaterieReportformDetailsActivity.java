/*
 * Shows a report-detail screen whose pager pages are marked by four header labels; the label of
 * the selected page turns the qiehuan colour and the other three turn dark. From API 21 the screen
 * enters through the arc_motion shared-element transition, then reveals its top container with a
 * size taken from the FAB, and the title's back button hides it again before the default back
 * handling runs. Below API 21, initViews runs at once and the title's back button goes straight to
 * the default handling. BaseActivity sets the call order: setLayout, iniview, inidata, then
 * setview on each resume.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielFragAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Util.GuiUtils;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

import java.util.ArrayList;

public class MaterieReportformDetailsActivity extends BaseActivity implements View.OnClickListener {
    MaterielFragAdapter fragAdapter;
    /**
     * Page fragments for the pager, created in iniview and handed to the adapter in setview.
     */
    ArrayList<Fragment> list;
    ViewPager viewPager;
    TextView today_tv,days7_tv,days30_tv,years_tv;
    RelativeLayout today_rl,days7_rl,days30_rl,years_rl;
    /**
     * Half its width is passed as the size argument of both reveal animations: a 112-pixel button
     * gives 56, and a 113-pixel one also gives 56 because of integer division.
     */
    FloatingActionButton mFabCircle;
    /**
     * The container that is revealed on entry and hidden on exit.
     */
    LinearLayout mRlContainer;
    CommonTitle title;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_reportform_details);
        mRlContainer = (LinearLayout) findViewById(R.id.reportform_details_top);
        mFabCircle = (FloatingActionButton) findViewById(R.id.reportform_details_other_fab_circle);
        // Window transitions exist only from API 21, and below that no reveal runs, so initViews
        // is called here instead of from the reveal callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterAnimation();
            setupExitAnimation();
        } else {
            initViews();
        }
    }

    @Override
    public void iniview() {
        viewPager = (ViewPager)findViewById(R.id.reportform_details_vp);
        title = (CommonTitle)findViewById(R.id.reportform_details_title);
        today_rl = (RelativeLayout)findViewById(R.id.reportform_details_today_rl);
        days7_rl = (RelativeLayout)findViewById(R.id.reportform_details_days7_rl);
        days30_rl = (RelativeLayout)findViewById(R.id.reportform_details_days30_rl);
        years_rl = (RelativeLayout)findViewById(R.id.reportform_details_years_rl);
        today_tv = (TextView)findViewById(R.id.reportform_details_today_tv);
        days7_tv = (TextView)findViewById(R.id.reportform_details_days7_tv);
        days30_tv = (TextView)findViewById(R.id.reportform_details_days30_tv);
        years_tv = (TextView)findViewById(R.id.reportform_details_years_tv);
        // Created here because setview, which runs later from onResume, hands it to the adapter.
        list = new ArrayList<>();
        // All four headers share this activity's onClick, which dispatches on the view id.
        today_rl.setOnClickListener(this);
        days7_rl.setOnClickListener(this);
        days30_rl.setOnClickListener(this);
        years_rl.setOnClickListener(this);
    }

    @Override
    public void setview() {
        // Runs on every onResume, so the title listener, the adapter and the page listener are set
        // up again each time the screen returns.
        title.initView(R.mipmap.raisebeck,0,"报表详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                switch (i){
                    case 0:
                        // From API 21 the tap goes through onBackPressed so the reveal hide plays
                        // first; below that, defaultBackPressed closes the screen with no reveal,
                        // since none was set up.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            onBackPressed();
                        } else {
                           defaultBackPressed();
                        }
                        break;
                }

            }
        });

       // A new adapter is built on each resume and given the current list.
       fragAdapter =  new MaterielFragAdapter(getSupportFragmentManager());
        fragAdapter.setList(list);
        viewPager.setAdapter(fragAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Exactly one label gets qiehuan and the other three get the dark colour; indices
                // 0 to 2 map to the first three labels, and any other index, for example 3,
                // highlights years_tv.
                if (i ==0){
                    today_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    days7_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    days30_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    years_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                }else if (i ==1) {
                    today_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    days7_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    days30_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    years_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                }else if (i ==2){
                    today_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    days7_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    days30_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    years_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                }else {
                    today_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    days7_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    days30_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    years_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void inidata() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterAnimation() {
        Transition enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.arc_motion);
        enterTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself before starting the reveal, so this listener
                // triggers the reveal at most once.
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
        getWindow().setSharedElementEnterTransition(enterTransition);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateRevealShow() {
        GuiUtils.animateRevealShow(this, mRlContainer, mFabCircle.getWidth() / 2, R.color.aaaaa,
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupExitAnimation() {
        Fade returnTransition = new Fade();
        returnTransition.setDuration(300);
        getWindow().setReturnTransition(returnTransition);
    }

    /**
     * Called once the container is visible: from the reveal callback on API 21 and later, or
     * directly from setLayout on older versions.
     */
    private void initViews() {
    }

    @Override
    public void onBackPressed() {
        GuiUtils.animateRevealHide(this, mRlContainer, mFabCircle.getWidth() / 2, R.color.colorAccent,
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

    //Default backPressed method on Activity
    private void defaultBackPressed() {
        // Calls the superclass directly, because calling onBackPressed here would start the reveal
        // hide again and the screen would never close.
        super.onBackPressed();
    }
}
