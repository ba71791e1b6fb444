/*
 * The "about us" screen. initView binds the version label and the company-introduction row and
 * sets up the title, which finishes on click id 0. A tap on the row starts
 * CompanyintroductionActivity. initData then writes "当前版本：" followed by the result of
 * AppInfo.getVersionCode into the label.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Mine.util.AppInfo;
import com.example.administrator.modules.R;

public class MineAboutUsActivity extends Activity {

    private CommonTitle title;
    private TextView versionNumberView;
    RelativeLayout Companyintroduction_rl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_us);
        initView();
        // initData writes into versionNumberView, so initView must run first to bind it.
        initData();
    }

    private void initView() {
        versionNumberView = (TextView) findViewById(R.id.mine_about_us_version_number);
        Companyintroduction_rl = (RelativeLayout) findViewById(R.id.mine_about_us_Companyintroduction_rl);
        title = (CommonTitle) findViewById(R.id.mine_about_us_title);
        title.initView(R.mipmap.raisebeck, 0, "关于我们");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        Companyintroduction_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras; CompanyintroductionActivity shows only fixed
                // content.
                Intent intent = new Intent(MineAboutUsActivity.this, CompanyintroductionActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The version text comes from AppInfo, not from UpdateActivity's own helper.
        versionNumberView.setText("当前版本：" + AppInfo.getVersionCode(this));
    }

}
