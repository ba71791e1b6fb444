/*
 * Reports whether any process listed by ActivityManager has a name exactly equal to packageName; a
 * null list counts as not running, and a process named with a suffix such as package:remote does
 * not match.
 */
package com.example.administrator.system.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用运行状态
 */
public class NetUtil {

    /** 包名为 packageName 的应用是否有进程在运行 */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
