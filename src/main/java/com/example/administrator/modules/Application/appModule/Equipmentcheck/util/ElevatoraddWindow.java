/*
 * Shows a dialog-like activity with back, add-check and history-check icons over a partly
 * transparent panel. Any touch that no view consumes, and any icon tap, closes it with the
 * push_buttom_out exit animation.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.modules.R;

/**
 * 添加检查
 */
public class ElevatoraddWindow extends Activity implements View.OnClickListener {
    LinearLayout layout;
    ImageView back;
    ImageView add_check;
    ImageView history_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView; calling it afterwards throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.elevator_dialog);
        //设置dialog所在window的宽高
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //获取控件
        layout = (LinearLayout) findViewById(R.id.elevator_layout);
        back = (ImageView) findViewById(R.id.elevator_dialog_back);
        add_check = (ImageView) findViewById(R.id.elevator_dialog_addcheck);
        history_check = (ImageView) findViewById(R.id.elevator_dialog_historycheck);

        back.setOnClickListener(this);
        add_check.setOnClickListener(this);
        history_check.setOnClickListener(this);
        // An alpha of 178 out of 255 leaves the panel about 70 percent opaque.
        layout.getBackground().setAlpha(178);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed, so tapping empty space
        // dismisses it.
        finish();
        overridePendingTransition(0, R.anim.push_buttom_out);
        return true;
    }


    @Override
    public void onClick(View v) {
        // Every icon ends in finish at the bottom of the method; only the back icon has its own
        // case.
        overridePendingTransition(0, R.anim.push_buttom_out);

        switch (v.getId()) {
            case R.id.elevator_dialog_back:
                finish();
                overridePendingTransition(0, R.anim.push_buttom_out);
                break;
            default:
                break;
        }
        finish();
    }
}
