/*
 * Shows a panel as wide as the screen and as tall as its content, holding five phone rows and a
 * button. Tapping a row opens the phone dialer with that row's number text, and tapping a row, the
 * button, or any spot no view consumes closes the screen. The panel answers its own taps with a
 * toast, so those taps never reach onTouchEvent and do not close it.
 */
package com.example.administrator.modules.Application.appModule.raise.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.R;

public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
    Button btn;
    private LinearLayout layout,phone_one,phone_two,phone_three,phone_four,phone_five;
    private TextView one_tv,two_tv,three_tv,four_tv,five_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws when it
        // is requested.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        // Set after the content view so the window spans the screen width while its height follows
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

     layout = (LinearLayout) findViewById(R.id.pop_layout);
        btn = (Button) findViewById(R.id.dialog_btn);
        phone_one = (LinearLayout) findViewById(R.id.dialog_phone_one_ll);
        phone_two = (LinearLayout) findViewById(R.id.dialog_phone_two_ll);
        phone_three = (LinearLayout) findViewById(R.id.dialog_phone_three_ll);
        phone_four = (LinearLayout) findViewById(R.id.dialog_phone_four_ll);
        phone_five= (LinearLayout) findViewById(R.id.dialog_phone_five_ll);
        one_tv = (TextView) findViewById(R.id.dialog_phone_one_tv);
        two_tv = (TextView) findViewById(R.id.dialog_phone_two_tv);
        three_tv = (TextView) findViewById(R.id.dialog_phone_three_tv);
        four_tv = (TextView) findViewById(R.id.dialog_phone_four_tv);
        five_tv = (TextView) findViewById(R.id.dialog_phone_five_tv);


        phone_one.setOnClickListener(this);
        phone_three.setOnClickListener(this);
        phone_two.setOnClickListener(this);
        phone_four.setOnClickListener(this);
        phone_five.setOnClickListener(this);

        // The button has no case in onClick, so a tap on it only runs the transition call and
        // finish.
        btn.setOnClickListener(this);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！",
                        Toast.LENGTH_SHORT).show();
            }
        });


    }

    //当用户点击窗口以外的区域的时候，控制弹出框的关闭
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so any such touch
        // closes the screen.
        finish();
        overridePendingTransition(0,R.anim.push_buttom_out);
        return true;
    }

    @Override
    public void onClick(View v) {
        overridePendingTransition(0,R.anim.push_buttom_out);
        switch (v.getId()){
            case R.id.dialog_phone_one_ll:  diallPhone(one_tv.getText().toString());break;
            case R.id.dialog_phone_two_ll:  diallPhone(two_tv.getText().toString());break;
            case R.id.dialog_phone_three_ll: diallPhone(three_tv.getText().toString());break;
            case R.id.dialog_phone_four_ll:  diallPhone(four_tv.getText().toString());break;
            case R.id.dialog_phone_five_ll:  diallPhone(five_tv.getText().toString());break;
        }
        finish();
    }
    //打电话
    public void diallPhone(String phoneNum)
    {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The row text is appended as it is, so any spaces or dashes shown in the row also go into
        // the tel: URI.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
