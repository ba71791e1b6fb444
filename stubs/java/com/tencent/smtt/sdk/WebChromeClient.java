// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.sdk): the progress and file-chooser callbacks
// of a WebView.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public static abstract class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** The file chooser of older web views; Android's WebView calls onShowFileChooser instead. */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        callback.onReceiveValue(null);
    }

    /** Returning false leaves the file chooser to the web view, which then picks nothing. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }
}
