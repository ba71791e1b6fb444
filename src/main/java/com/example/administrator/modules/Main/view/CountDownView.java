/*
 * A TextView that counts down through a Handler bound to the thread that creates the view.
 * startCountDown resets second and runs tick at once, and tick reposts itself every second until
 * second reaches zero.
 */
package com.example.administrator.modules.Main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 广告页右上角的倒计时“跳过”按钮
 */
public class CountDownView extends TextView {
    private static final int COUNT = 4;//与广告展示的 4 秒一致
    private int second;
    private Handler handler = new Handler();
    /**
     * With COUNT at 4, the text reads 4s, 3s, 2s and 1s at one-second steps, then shows the plain
     * label four seconds after the start.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (second > 0) {
                setText("跳过 " + second + "s");
                second--;
                handler.postDelayed(this, 1000);
            } else {
                setText("跳过");
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示并开始倒计时
     */
    public void startCountDown() {
        // Drops any pending tick first, so a second start does not run two chains that count twice
        // as fast.
        handler.removeCallbacks(tick);
        second = COUNT;
        setVisibility(VISIBLE);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting chain once the view leaves the window.
        handler.removeCallbacks(tick);
    }
}
