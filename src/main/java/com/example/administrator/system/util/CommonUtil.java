/*
 * Uses the external cache directory when storage is mounted and that directory exists, otherwise
 * the internal one, since getExternalCacheDir can return null.
 */
package com.example.administrator.system.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 常用工具
 */
public class CommonUtil {

    /** 缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录 */
    public static String getDiskCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
