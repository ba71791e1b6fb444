/*
 * Persists one string set under the key "msg" in the private preferences file "add", reads it
 * back, and wipes that whole file.
 */
package com.example.administrator.modules.Application.appModule.quality.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class AddContacts {


    public static void SaveMsg(Set<String> list, Context ct) {
        SharedPreferences spf = ct.getSharedPreferences("add", ct.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putStringSet("msg", list);
        // commit writes synchronously on the calling thread, so the set is stored by the time
        // SaveMsg returns.
        ed.commit();
    }

    public static Set<String> LoadMsg(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("add", context.MODE_PRIVATE);
        // Returns null, not an empty set, when nothing has been saved yet or after clear.
        Set<String> addedName = sharedPreferences.getStringSet("msg", null);
        return addedName;
    }

    /**
     * 删除已添加的选定组件
     */


    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences("add", Context.MODE_PRIVATE);
        settings.edit().clear().commit();
    }
}
