// Stand-in for the ImmersionBar library (com.gyf.barlibrary): colours an Activity's status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(String color) {
        this.statusBarColor = Color.parseColor(color);
        return this;
    }

    /**
     * Uses Window.setStatusBarColor, which exists from API 21; ImmersionBar also supports older
     * versions.
     */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }
}
