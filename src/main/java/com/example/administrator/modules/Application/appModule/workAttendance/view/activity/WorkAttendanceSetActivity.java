/*
 * Settings page of the attendance module. The rule row opens the rule screen and the shift row
 * opens shift management. The reminder row opens a pick list of three choices; choosing one writes
 * the matching label into the reminder text and closes the dialog. Click listeners are attached in
 * both init and setListener, so onCreate must call both.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.DialogRecycleViewListener;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkRules;
import com.example.administrator.modules.Main.view.CustomDialog;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkAttendanceSetActivity extends BaseActivity implements View.OnClickListener, DialogRecycleViewListener.onItemDialogClickListener {
    private CommonTitle title;
    private TextView remind;
    private RelativeLayout remindRl;
    private RelativeLayout ruleBtn, ShiftBtn;
    private ZhgdDeviceWorkRules workRules;
    /**
     * Kept so that onItemDialogClick can close the dialog that onClick opened. It is assigned only
     * after a tap on the reminder row.
     */
    private CustomDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_set);
        init();
        setListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void init(){
        title=(CommonTitle)findViewById(R.id.work_set_title);
        remind = (TextView)findViewById(R.id.work_set_remind);
        remindRl = (RelativeLayout)findViewById(R.id.work_set_remind_rl);
        ruleBtn = (RelativeLayout)findViewById(R.id.work_set_rule_btn);
        ShiftBtn = (RelativeLayout) findViewById(R.id.work_set_Shift_btn);
        // The reminder row gets its listener here. The rule and shift rows get theirs in
        // setListener.
        remindRl.setOnClickListener(this);
        title.initView(R.mipmap.raisebeck,0,"设置");
        title.setVisibleBottom(View.GONE);
    }
    //設置监听
    private void setListener(){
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
        ruleBtn.setOnClickListener(this);
        ShiftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.work_set_rule_btn:
                //打开考勤规则页面
                Intent intent=new Intent(this,WorkAttendanceRuleActivity.class);
                startActivity(intent);
                break;
            case R.id.work_set_Shift_btn:
                //班次管理

                Intent intent2=new Intent(this,WorkAttendanceShiftActivity.class);
                startActivity(intent2);
                break;
            case R.id.work_set_remind_rl:
                // The option order must match onItemDialogClick: position 0 is off, 1 is five
                // minutes and 2 is ten minutes.
                List<String> list=new ArrayList<>();
                list.add("关闭");
                list.add("5分钟");
                list.add("10分钟");
                dialog = CustomDialog.getmInstance();
                // The dialog from getmInstance is shown with this list, and its adapter reports
                // item taps to onItemDialogClick.
                dialog.show(this,list).getAdapter().setOnItemClickLisitenter(this);
                break;
        }

    }

    @Override
    public void onItemDialogClick(View v, int position) {
        // The choice only changes the label on this screen. A position outside 0 to 2 changes
        // nothing, but the dialog is still closed.
        switch (position){
            case 0:
                remind.setText("关闭");
                break;
            case 1:
                remind.setText("5分钟");
                break;
            case 2:
                remind.setText("10分钟");
                break;
        }
        dialog.dialogCancel();

    }
}
