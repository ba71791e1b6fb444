/*
 * Dialog-style activity that lets the user pick a time of day and hands it back to the caller as
 * an activity result. init starts hour and minute at the current time, and the picker listener
 * keeps them in step with the user's choice. Confirming returns the pair under the extras "hour"
 * and "minute", with result code 3 when the launching intent's "top" extra is "1" and 4 otherwise.
 * Cancel, or a tap on the outer layout, just finishes with no data.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.administrator.modules.R;

import java.util.Calendar;

public class SelecttimerWindow extends Activity implements View.OnClickListener {

    private RelativeLayout right_rl, left_rl, timer_rl;
    private TimePicker timePicker;
    private int hour;
    private int minu;
    private TextView left_tv, right_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_timer_dialog);

        // Stretches the window to full width while its height follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        init();
        setListener();

    }

    /**
     * 初始化
     */
    private void init() {
        timePicker = (TimePicker) findViewById(R.id.alert_timer_timePic);
        right_rl = (RelativeLayout) findViewById(R.id.alert_timer_right_rl);
        left_rl = (RelativeLayout) findViewById(R.id.alert_timer_left_rl);
        timer_rl = (RelativeLayout) findViewById(R.id.alert_timer_rl);

        timePicker.setIs24HourView(true);
        Calendar c = Calendar.getInstance();
        // Seeds the fields from the clock because the listener only fires on a change; confirming
        // without touching the picker returns the current time, for example 14:05.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minu = c.get(Calendar.MINUTE);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        left_rl.setOnClickListener(this);
        right_rl.setOnClickListener(this);
        timer_rl.setOnClickListener(this);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                hour = hourOfDay;
                minu = minute;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Sets the exit animation for every click path before the switch runs.
        overridePendingTransition(0, R.anim.push_buttom_out);
        switch (view.getId()) {
            case R.id.alert_timer_left_rl:
                //取消
                finish();
                break;
            case R.id.alert_timer_right_rl: {
                // A missing "top" extra, or any value other than "1", falls through to result code
                // 4.
                if (getIntent().getStringExtra("top") != null && getIntent().getStringExtra("top").equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("hour", hour);
                    intent.putExtra("minute", minu);
                    setResult(3, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("hour", hour);
                    intent.putExtra("minute", minu);
                    setResult(4, intent);
                    finish();
                }
            }
            break;
            case R.id.alert_timer_rl:
                finish();
                break;
        }
    }
}
