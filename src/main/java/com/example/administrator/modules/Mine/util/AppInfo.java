/*
 * Static helper that reads the app's own version name from the package manager.
 */
package com.example.administrator.modules.Mine.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfo {

    /**
     * 获取版本号（versionName），获取失败时返回 null
     */
    public static String getVersionCode(Context context) {
        String versionCode = null;
        try {
            // A NameNotFoundException skips this assignment, so the initial null is what the
            // method returns.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
