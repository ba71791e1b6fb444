/*
 * Keeps one set of strings in the private preferences file "add" under the key "msg". SaveMsg
 * writes the set, LoadMsg reads it back, and clear empties the whole file. Each write uses commit,
 * so it finishes before the method returns.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class AddContacts {
    public static void SaveMsg(Set<String>ListLista, Context context) {
        // 保存数据到sharePreferences
        SharedPreferences spf = context.getSharedPreferences("add", context.MODE_PRIVATE);
        //获取编辑器。
        SharedPreferences.Editor edit = spf.edit();
        edit.putStringSet("msg", ListLista);
        edit.commit();
    }

    public static Set<String> LoadMsg(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("add", context.MODE_PRIVATE);
        // Returns null if nothing was saved or after clear; the Android API says the returned set
        // must not be modified.
        Set<String> stringSet = preferences.getStringSet("msg", null);
        return stringSet;
    }

    public static void clear(Context context){
        SharedPreferences preferences = context.getSharedPreferences("add",context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }
}
