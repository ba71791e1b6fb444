/*
 * Shows a static company-introduction page. onCreate inflates the layout, sets the CommonTitle
 * text to "公司介绍" and finishes the activity when the title reports click id 0.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

public class CompanyintroductionActivity extends AppCompatActivity {
    private CommonTitle title;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_us_companyintroduction);
        title= (CommonTitle) findViewById(R.id.mine_about_us_company_title);
        title.initView(R.mipmap.raisebeck, 0, "公司介绍");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Any id other than 0 falls through the switch and does nothing, so the screen
                // stays open.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }
}
