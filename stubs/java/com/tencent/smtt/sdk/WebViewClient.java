// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.sdk): the page-loading callbacks of a WebView.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    /** Returning false lets the web view load the address itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
