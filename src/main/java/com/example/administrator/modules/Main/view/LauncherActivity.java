/*
 * Splash screen that waits 2 seconds, then either opens the next screen or shows a stored ad image
 * for up to 4 seconds with a countdown the user can tap to skip. Control passes from isStartAD to
 * startAD to startMainActivity. Every route ends in startMainActivity, which picks the login or
 * main screen from the saved token and finishes the launcher. onDestroy removes the pending
 * delayed runnables.
 */
package com.example.administrator.modules.Main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Main.util.AdUtil;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.io.File;

public class LauncherActivity extends Activity {
    private RelativeLayout mRelativeLayout;
    private CountDownView dountDownView;
    private Handler mHandler;
    private Handler handler1;
    private Runnable runnable;
    private ImageView imageView;
    private AdUtil adUtil;//获取广告文件工具类


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.launcher_logo);
        dountDownView = (CountDownView) findViewById(R.id.tvcdv_enter);
        imageView = (ImageView) findViewById(R.id.adInfo_img);

        adUtil = new AdUtil(this);
        isStartAD();


    }
    /**判断是否启动广告页面
     */
    private void isStartAD() {
        handler1 = new Handler();
        Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                // Null means no ad runs. Otherwise the value is the path of a local image file,
                // which is loaded into imageView.
                String adInfoPath = adUtil.currentRunAdInfoPath();
                if (adInfoPath == null) {
                    startMainActivity();
                } else {

                    Glide.with(LauncherActivity.this).load(new File(adInfoPath)).into(imageView);
                    startAD();
                }
            }
        };
        handler1.postDelayed(runnable1, 2000);
    }

    private void startAD() {
        mHandler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        };

        // Four seconds after the ad appears, the next screen opens even if nobody taps the
        // countdown.
        mHandler.postDelayed(runnable, 4000);
        final Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.ad_base_alpha);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The countdown and the skip tap only become active once the fade animation ends.
                // A tap during the fade does nothing here.
                dountDownView.startCountDown();
                dountDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 4-second runnable is removed first. Otherwise the skip tap and the
                        // timer would both call startMainActivity and open a second screen.
                        mHandler.removeCallbacks(runnable);
                        startMainActivity();//跳转首页

                    }

                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRelativeLayout.setAnimation(alphaAnimation);
        mRelativeLayout.startAnimation(alphaAnimation);
    }


    private void startMainActivity() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getApplicationContext());
        String s = (String) sharedPreferencesHelper.get(SharedPreferencesName.TOKEN, null);
        // A null value (never stored) and an empty string both count as logged out. The main
        // screen's switch-user action stores an empty string, so that case also lands on the login
        // screen.
        if (s == null || "".equals(s)) {

            Intent intentLaunch = new Intent(this, LoginActivity.class);
            startActivity(intentLaunch);

        } else {
            Intent intentMain = new Intent(this, MainActivity.class);
            startActivity(intentMain);
        }
        // Finishing removes the launcher from the back stack, so pressing Back on the next screen
        // does not return to the splash.
        finish();
    }

    /**
     * A launcher closed during the splash or the ad opens nothing afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every callback and message queued on handler1, including the pending
        // 2-second check.
        handler1.removeCallbacksAndMessages(null);
        // mHandler is only created when an ad was started.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }


}
