/*
 * Receives a ZXing decode result with its extra Bundle, or the scan failure.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.util;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
    void scanError(Exception e);
    void scanResult(Result rawResult, Bundle bundle);
}
