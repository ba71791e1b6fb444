/*
 * The feedback screen, built on BaseActivity. onCreate inflates activity_mine_feedback and sets
 * the title to "意见反馈", and a title click with id 0 finishes the activity. createPresenter supplies
 * no presenter, so the screen only shows its layout and title.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;

public class MineFeedbackActivity extends BaseActivity {

    private CommonTitle title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feedback);
        // initView looks up the title in the layout, so it must come after setContentView.
        initView();
    }

    private void initView() {
        title = (CommonTitle) findViewById(R.id.mine_feedback_title);
        title.initView(R.mipmap.raisebeck, 0, "意见反馈");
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
    }

    /**
     * Returns null to BaseActivity, so no presenter is attached to this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
