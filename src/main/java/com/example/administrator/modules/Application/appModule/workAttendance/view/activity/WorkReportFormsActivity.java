/*
 * Hosts the attendance statistics screen: a title bar with a back action and two fragment pages,
 * personal and team, switched by tabs. The pages and their titles are given to a shared fragment
 * pager adapter in the same order, and the TabLayout builds its tabs from that adapter.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielFragAdapter;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.fargment.WorkReportFormsMineFargment;
import com.example.administrator.modules.Application.appModule.workAttendance.fargment.WorkReportFormsTeamFargment;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;

import java.util.ArrayList;

/**
 * 考勤统计：个人统计和团队统计两页，两页的加载框和提示都由这个界面显示
 */
public class WorkReportFormsActivity extends BaseActivity {
    private CommonTitle title;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_forms);
        init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter of its own.
        return null;
    }

    private void init() {
        title = (CommonTitle) findViewById(R.id.work_report_forms_title);
        tabLayout = (TabLayout) findViewById(R.id.work_report_forms_tab);
        viewPager = (ViewPager) findViewById(R.id.work_report_forms_vp);
        title.initView(R.mipmap.raisebeck, 0, "考勤统计");
        // The View class is written out in full because it is not imported here.
        title.setVisibleBottom(android.view.View.GONE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the screen; any other id does nothing.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new WorkReportFormsMineFargment());
        list.add(new WorkReportFormsTeamFargment());
        // Titles must line up with the fragment list by index: 0 is the personal page and 1 is the
        // team page.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("个人统计");
        titles.add("团队统计");
        MaterielFragAdapter adapter = new MaterielFragAdapter(getSupportFragmentManager());
        adapter.setTitle(titles);
        adapter.setList(list);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs can be built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
