/*
 * Application that keeps the most recently created or resumed Activity in a static field. It sets
 * up Bugly with automatic upgrade checks turned off, registering the lifecycle callbacks before
 * Bugly.init.
 */
package com.example.administrator.system.detectionUpdate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * 应用：记录当前在前台的 Activity，初始化升级检测（Bugly Beta）
 */
public class MyApplication extends Application {

    /** Bugly 的 App ID */
    public static final String BUGLY_APP_ID = "zhgd";

    /**
     * Read through getsActivity; it is null before any activity exists and after the tracked one
     * is destroyed.
     */
    private static Activity sActivity;

    public static Activity getsActivity() {
        return sActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one, so finishing a
                // background activity leaves the current reference in place.
                if (sActivity == activity) {
                    sActivity = null;
                }
            }
        });
        // 升级只在 UpdateActivity 中由用户手动检查
        Beta.autoCheckUpgrade = false;
        // Runs after autoCheckUpgrade is set to false, so the setting is already in place when
        // Bugly starts.
        Bugly.init(getApplicationContext(), BUGLY_APP_ID, false);
    }
}
