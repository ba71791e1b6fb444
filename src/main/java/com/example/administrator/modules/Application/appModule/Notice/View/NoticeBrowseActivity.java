package com.example.administrator.modules.Application.appModule.Notice.View;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.administrator.modules.Application.appModule.Notice.Fragment.NoticeFragment;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielFragAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

import java.util.ArrayList;

public class NoticeBrowseActivity extends BaseActivity {
    TabLayout tabLayout ;
    ViewPager viewPager;
    CommonTitle title;
    MaterielFragAdapter fragAdapter;
    ArrayList<String> titles;
    ArrayList<Fragment> list;

    @Override
    public void setLayout() {

        setContentView(R.layout.activity_notice_browse);

    }

    @Override
    public void iniview() {
        title = (CommonTitle)findViewById(R.id.notice_browse_title);
        tabLayout = (TabLayout) findViewById(R.id.notice_browse_tab);
        viewPager = (ViewPager) findViewById(R.id.notice_browse_vp);
        list = new ArrayList<Fragment>();
        titles = new ArrayList<>();
        titles.add("已读");
        titles.add("未读");
        fragAdapter = new MaterielFragAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragAdapter);
    }

    @Override
    public void setview() {
        title.initView(R.mipmap.raisebeck, 0, "浏览详情");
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

    }


    @Override
    protected void onResume() {
        super.onResume();
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.qiehuan));
        tabLayout.setSelectedTabIndicatorHeight(3);
    }

    @Override
    public void inidata() {
        ArrayList<String> read = getIntent().getStringArrayListExtra("read");
        ArrayList<String> noread = getIntent().getStringArrayListExtra("noread");
        for (int i = 0; i < titles.size(); i++) {
            NoticeFragment noticeFragment = new NoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("read",read);
            bundle.putStringArrayList("noread",noread);
            bundle.putInt("flag", i);
            noticeFragment.setArguments(bundle);
            list.add(noticeFragment);
        }
        fragAdapter.setTitle(titles);
        fragAdapter.setList(list);
        viewPager.setAdapter(fragAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
