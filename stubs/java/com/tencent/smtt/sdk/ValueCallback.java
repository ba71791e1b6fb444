// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.sdk): a callback that receives one value.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
