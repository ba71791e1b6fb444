/*
 * Applies one fixed set of X5 WebSettings to a given X5WebView, through a lazily created shared
 * instance. The settings affect pages loaded after build runs, so call it before loading a URL.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.util;

import android.app.Activity;

import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * WebView的通用设置
 */
public class ToolWebViewSet {
    private static ToolWebViewSet mInstance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     * The instance holds no state of its own.
     */
    public static ToolWebViewSet getmInstance() {
        if (mInstance == null) {
            mInstance = new ToolWebViewSet();
        }
        return mInstance;
    }

    public void build(Activity activity, X5WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // Database storage goes under the app's "databases" directory. getDir creates that
        // directory if it does not exist yet.
        webSetting.setDatabasePath(activity.getDir("databases", 0).getPath());
    }
}
