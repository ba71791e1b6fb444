/*
 * Shows seven weekday switches that start from the caller's "workDate" string, and returns the
 * switched-on indices the same way. The switches go into listBtn in a fixed order, so the list
 * index is the weekday digit. Both exits, the title back button and the hardware back key, build
 * the result string and set it with code 0 before the screen closes.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.view.SwitchView;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class WorkAttendanceShiftDateActivity extends AppCompatActivity{

    private CommonTitle title;
    private SwitchView btn1,btn2,btn3,btn4,btn5,btn6,btn7;
    private List<SwitchView> listBtn;
    String[] workDates = {"0","1","2","3","4","5","6"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_shift_date);
        initview();
        initWorkDate();
    }

    public void initview(){
        // btn1 is bound to the "btn7" view and btn2 to btn7 to the "btn1" to "btn6" views, so list
        // index 0 is the "btn7" switch. Indices 0 to 6 are the digits the caller's formatter
        // reads, with 0 as Sunday.
        btn1 = (SwitchView) findViewById(R.id.work_set_shift_date_btn7);
        btn2 = (SwitchView) findViewById(R.id.work_set_shift_date_btn1);
        btn3 = (SwitchView) findViewById(R.id.work_set_shift_date_btn2);
        btn4 = (SwitchView) findViewById(R.id.work_set_shift_date_btn3);
        btn5 = (SwitchView) findViewById(R.id.work_set_shift_date_btn4);
        btn6 = (SwitchView) findViewById(R.id.work_set_shift_date_btn5);
        btn7 = (SwitchView) findViewById(R.id.work_set_shift_date_btn6);
        title = (CommonTitle) findViewById(R.id.work_set_shift_date_title);
        title.initView(R.mipmap.raisebeck,0,"设置");
        title.setVisibleBottom(View.GONE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        setResult();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // listBtn is filled here, before onCreate calls initWorkDate, which indexes it.
        addListBtn();
    }

    private void addListBtn(){
        listBtn = new ArrayList<>();
        listBtn.add(btn1);
        listBtn.add(btn2);
        listBtn.add(btn3);
        listBtn.add(btn4);
        listBtn.add(btn5);
        listBtn.add(btn6);
        listBtn.add(btn7);
    }

    private void initWorkDate(){
        String workDate = getIntent().getStringExtra("workDate");
        for (int i = 0;i < listBtn.size();i++){
            // Turns on switch i when digit i appears anywhere in the string, so "0,3" turns on
            // switches 0 and 3. Commas never match a digit.
            if (workDate.indexOf(String.valueOf(i) ) != -1){
                listBtn.get(i).setState(true);
            }
        }
    }

    private void setResult(){
        Intent intent = new Intent();
        intent.putExtra("workDate",getWorkDate());
        // The caller tells results apart by request code, so code 0 here is not checked there.
        setResult(0,intent);
    }

    private String getWorkDate(){
        String workDate = "";
        for (int i = 0;i < listBtn.size();i++){
            // state 4: switch is on
            if (listBtn.get(i).getState() == 4){
                // Joins the indices of the on switches with commas; switches 1, 2 and 5 give
                // "1,2,5", and none gives "".
                if (workDate.equals("")){
                    workDate += i;
                }else {
                    workDate += ","+i;
                }
            }
        }
        Log.e("workDate",workDate);
        return workDate;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // The result is set before super handles the key, so it is in place when the
                // default back handling finishes the activity.
                setResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
