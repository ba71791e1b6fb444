// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.sdk): the web view's settings, handed on to
// Android's WebSettings. The app cache and plugin settings have no counterpart in Android's WebView and
// are kept only.
package com.tencent.smtt.sdk;

public class WebSettings {

    /**
     * The SDK's LayoutAlgorithm also has SINGLE_COLUMN, but this stub knows only these two, and
     * setLayoutAlgorithm turns every value except NARROW_COLUMNS into NORMAL.
     */
    public enum LayoutAlgorithm {
        NORMAL, NARROW_COLUMNS
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    private final android.webkit.WebSettings settings;
    private boolean appCacheEnabled;
    private long appCacheMaxSize;
    private String appCachePath;
    private PluginState pluginState = PluginState.OFF;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(algorithm == LayoutAlgorithm.NARROW_COLUMNS
                ? android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                : android.webkit.WebSettings.LayoutAlgorithm.NORMAL);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setAppCacheEnabled(boolean enabled) {
        this.appCacheEnabled = enabled;
    }

    public void setAppCacheMaxSize(long size) {
        this.appCacheMaxSize = size;
    }

    public void setAppCachePath(String path) {
        this.appCachePath = path;
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public void setDatabasePath(String path) {
        settings.setDatabasePath(path);
    }

    public void setGeolocationDatabasePath(String path) {
        settings.setGeolocationDatabasePath(path);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setPluginState(PluginState state) {
        this.pluginState = state;
    }
}
