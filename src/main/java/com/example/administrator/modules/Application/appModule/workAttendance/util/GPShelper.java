/*
 * Checks whether location is switched on and, if it is not, sends the user to the system location
 * settings. The user comes back through the calling activity's result callback under a fixed
 * request code.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * GPS 工具：判断定位是否打开，没打开时转到系统的定位设置界面
 */
public class GPShelper {
    /**
     * 打开定位设置界面时的请求码
     */
    public static final int OPEN_GPS_REQUEST_CODE = 887;

    /**
     * GPS 或网络定位任何一个打开就算打开
     */
    public static boolean isOPen(Context context) {
        // The cast is needed because getSystemService returns Object.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider alone is enough, so network-only location counts as on.
        return gps || network;
    }

    /**
     * 转到系统的定位设置界面，返回时调用者的 onActivityResult 会再次检查
     */
    public static void openGPSSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result arrives in the activity's onActivityResult with requestCode 887; compare
        // against OPEN_GPS_REQUEST_CODE rather than the literal number.
        activity.startActivityForResult(intent, OPEN_GPS_REQUEST_CODE);
    }
}
