/*
 * Keys and values for a scan request; the scan-mode flags are bit masks, so the all-mode value
 * 0x300 combines both.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.util;

public interface Constant {
    String REQUEST_SCAN_TYPE = "type";
    String REQUEST_SCAN_MODE = "ScanMode";

    int REQUEST_SCAN_TYPE_COMMON = 0;
    int REQUEST_SCAN_TYPE_REGIST = 1;
    int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;
    int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200;
    int REQUEST_SCAN_MODE_ALL_MODE = 0x100 | 0x200;
}
