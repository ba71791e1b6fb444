/*
 * Shows the safety or quality inspection hub. Three entry cards and a create button slide into
 * place on launch, and a label shows the count of in-progress rectification items fetched from the
 * server. The boolean "flag" extra defaults to true. It picks which count endpoint is called and
 * is forwarded, with the "one" title extra, to every screen opened from here. Each request sends
 * the stored login token, and its result comes back on the main thread before it touches the count
 * label. The count is requested from initView and again from onResume.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.Unread;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.SecurityInterface;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安全检查管理
 */

public class SecurityActivity extends AppCompatActivity implements SecurityInterface, CommonTitle.OnTitleClickListener, View.OnClickListener {
    /**
     * Launch intent stored by initData. initView reads the three card labels from it, so initData
     * has to run first.
     */
    private Intent optionIntent;
    private CommonTitle commonTitle;
    private ImageView create;
    private LinearLayout qua_check;
    private RelativeLayout qua_edit;
    private TextView nameCheck, name_refity, name_setting, statistics_num;
    private LinearLayout qua_setting;
    /**
     * Holds the activity only through a weak reference, so a pending delayed message does not keep
     * a finished screen reachable through the handler.
     */
    private Handler animationHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Order matters: initView reads optionIntent set here, and initListener attaches to views
        // that initView looks up.
        initData();
        initView();
        initListener();
    }

    @Override
    public void toast(String msg, int requestTag) {
        // requestTag is passed straight through as the Toast duration, so callers must give
        // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(this, msg, requestTag).show();
    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataSuccess(MeasuringCardBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void initView() {
        create = (ImageView) findViewById(R.id.create);
        qua_check = (LinearLayout) findViewById(R.id.qua_check);
        qua_edit = (RelativeLayout) findViewById(R.id.qua_edit);
        qua_setting = (LinearLayout) findViewById(R.id.qua_setting);
        commonTitle = (CommonTitle) findViewById(R.id.security_title);
        statistics_num = (TextView) findViewById(R.id.statistics_num);
        // The title text comes from the "one" extra, the same value used for the first card label
        // and passed on to every child screen.
        commonTitle.initView(R.mipmap.raisebeck, 0, getIntent().getStringExtra("one"));
        nameCheck = (TextView) findViewById(R.id.name_check);
        name_refity = (TextView) findViewById(R.id.name_refity);
        name_setting = (TextView) findViewById(R.id.name_setting);
        commonTitle.setOnTitleClickListener(this);
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        nameCheck.setText(optionIntent.getStringExtra("one"));
        name_refity.setText(optionIntent.getStringExtra("two"));
        name_setting.setText(optionIntent.getStringExtra("three"));

        // A true flag, which is also the result when the extra is missing, loads the quality
        // rectification count. False loads the plain rectification count.
        if (flag()) {
            requestRectificationQualityRecord();
        } else {
            requestRectificationRecord();
        }

        // initAnimation has to come first because it moves the views off their places.
        // startAnimation then animates each one back to translation 0.
        initAnimation();
        startAnimation();
    }

    /**
     * 整改
     */
    private void requestRectificationRecord() {
        // The request runs on the io scheduler and delivers on the main thread, which the label
        // update in onNext needs.
        RequestHelper.getInstance().rectificationRecordBean(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CreateUnreadBean<Unread>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request leaves the count label unchanged and only shows a short
                        // message.
                        toast("加载失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(CreateUnreadBean<Unread> unreadCreateUnreadBean) {
                        // Code "0" means success and shows the unfinished number. Any other code
                        // gets the same failure toast as onError.
                        if (unreadCreateUnreadBean.getCode().equals("0")) {
                            setStatisticsUum(unreadCreateUnreadBean.getData().getUnfinishedNumber());
                        } else toast("加载失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 质量整改
     */
    private void requestRectificationQualityRecord() {
        // Same flow as requestRectificationRecord, only against the quality endpoint. Both write
        // to the same label.
        RequestHelper.getInstance().rectificationRecordQualityBean(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CreateUnreadBean<Unread>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        toast("加载失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(CreateUnreadBean<Unread> unreadCreateUnreadBean) {
                        if (unreadCreateUnreadBean.getCode().equals("0")) {
                            setStatisticsUum(unreadCreateUnreadBean.getData().getUnfinishedNumber());
                        } else
                            toast("加载失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    private void setStatisticsUum(String number) {
        // For example, an unfinished number of "3" is shown as 进行中(3).
        statistics_num.setText("进行中(" + number + ")");
    }

    public boolean flag() {
        // A missing extra counts as true, so a caller that sends nothing gets the quality variant.
        return getIntent().getBooleanExtra("flag", true);
    }

    @Override
    public void initData() {
        optionIntent = getIntent();
    }

    @Override
    public void initListener() {
        create.setOnClickListener(this);
        qua_setting.setOnClickListener(this);
        qua_check.setOnClickListener(this);
        qua_edit.setOnClickListener(this);
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 closes the screen. Every other title id is ignored.
        switch (id) {
            case 0:
                finish();
                break;
        }
    }

    /**
     * 动画
     */
    private void initAnimation() {
        // Each card starts above the screen, offset by the display height with a different margin.
        // For a height of 1920, qua_check sits at -1520, qua_edit at -1720 and qua_setting at
        // -1920, while create sits 960 below its place.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        qua_check.setTranslationY(-height + 400);
        qua_edit.setTranslationY(-height + 200);
        qua_setting.setTranslationY(-height);
        create.setTranslationY(height / 2);
        // Elevation needs API 21. qua_check is drawn over qua_edit, which is drawn over
        // qua_setting and create.
        if (Build.VERSION.SDK_INT >= 21) {
            qua_check.setTranslationZ(30);
            qua_edit.setTranslationZ(20);
            qua_setting.setTranslationZ(10);
            create.setTranslationZ(10);
        }
        // Message 1 reaches MyHandler after 388 ms. Its handleMessage only prints the message and
        // checks the activity reference.
        animationHandler.sendEmptyMessageDelayed(1, 388);
    }

    private void startAnimation() {
        // All three cards reach 0 over the same 400 ms with an accelerating curve. Their start
        // offsets differ by 200 px, so the farther card moves faster and all three land together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(qua_check, "translationY", 0f).setDuration(400);
        animator1.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(qua_edit, "translationY", 0f).setDuration(400);
        animator3.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(qua_setting, "translationY", 0f).setDuration(400);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The create button only starts once qua_setting's slide has ended. It rises from
                // below over 350 ms, pulling back first and overshooting at the end.
                ObjectAnimator animator = ObjectAnimator.ofFloat(create, "translationY", 0f).setDuration(350);
                animator.setInterpolator(new AnticipateOvershootInterpolator());
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator1.start();
        animator3.start();
        animator.start();
    }

    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            // The reference is null once the activity has been collected, and the method returns
            // early in that case.
            Activity activity = mActivity.get();
            if (activity == null) {
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the count reloads on first display and on every
        // return to the foreground.
        if (flag()) {
            requestRectificationQualityRecord();
        } else {
            requestRectificationRecord();
        }
    }

    @Override
    public void onClick(View v) {
        Log.e(SecurityActivity.class.getSimpleName() + "--->", "initView: " + optionIntent.getBooleanExtra("flag", true));
        Intent intent = new Intent();
        // Every target screen receives the title in "one" and, in each branch below, the current
        // flag.
        intent.putExtra("one", getIntent().getStringExtra("one"));
        switch (v.getId()) {
            case R.id.qua_check:
                // 质量安全检查
                intent.setClass(SecurityActivity.this, SecInfoAllActivity.class);
                intent.putExtra("flag", flag());
                // From Lollipop on, the first card label is shared with the new screen under the
                // transition name "appTitle". Older versions open the screen with no transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(SecurityActivity.this, nameCheck, "appTitle").toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.qua_edit:
                // 质量安全整改
                intent.setClass(SecurityActivity.this, SecurityCheckActivity.class);
                intent.putExtra("flag", flag());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(SecurityActivity.this, nameCheck, "appTitle").toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.qua_setting:
                // 质量安全检查信息设置
                intent.setClass(SecurityActivity.this, CheckInfoActivity.class);
                intent.putExtra("flag", flag());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(SecurityActivity.this, nameCheck, "appTitle").toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.create:
                // 创建质量安全检查
                intent.setClass(SecurityActivity.this, CreateSecurityCheckActivity.class);
                intent.putExtra("flag", flag());
                // The create screen opens without the shared title transition.
                startActivity(intent);
                break;
        }
    }

    private String getToken() {
        // An empty string comes back when no token is stored, and it is still sent with the
        // request.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }
}
