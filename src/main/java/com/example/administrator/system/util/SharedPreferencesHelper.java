/*
 * Wraps the private preferences file obtained from the application context. put picks the typed
 * setter from the value's runtime class and commits at once; get picks the typed getter from the
 * class of the default value, and both fall back to strings for other classes. The static set goes
 * through getInstance, so callers need no instance of their own.
 */
package com.example.administrator.system.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类：按默认值的类型读取；默认值为 null 时原样返回保存的值
 */
public class SharedPreferencesHelper {

    /** 保存的文件名 */
    public static final String FILE_NAME = "zhgd_data";

    private static SharedPreferencesHelper instance;
    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        // Rebuilt when the application context returns a different SharedPreferences object for
        // this file than the one held; otherwise the same wrapper is reused.
        if (instance == null || instance.sp != context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public static void set(Context context, String key, Object object) {
        getInstance(context).put(key, object);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Example: a Double 1.5 is saved as the String "1.5" and reads back only as a String.
            editor.putString(key, object.toString());
        }
        // commit writes to disk on the calling thread before returning; its success result is
        // dropped.
        editor.commit();
    }

    /**
     * Read with a default of the stored type: after put(key, 5), get(key, "") throws
     * ClassCastException. A null default returns the stored value as saved, or null when the key
     * is absent.
     */
    public Object get(String key, Object defaultObject) {
        if (defaultObject == null) {
            return sp.getAll().get(key);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Matches put's toString fallback: a Double default returns the stored String, or the
        // default's text when absent.
        return sp.getString(key, defaultObject.toString());
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
