/*
 * Reads the logged-in user and the permission list as JSON strings through the preferences wrapper
 * and parses them with fastjson. The singleton holds only the application context and is rebuilt
 * when a call passes a context with another application object.
 */
package com.example.administrator.system.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;

import java.util.List;

/**
 * 当前登录用户及其权限（登录时保存在 SharedPreferences 中）
 */
public class UserUtils {

    private static UserUtils instance;
    private final Context context;

    private UserUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserUtils(context);
        }
        return instance;
    }

    /** 登录时保存的用户，未登录时为 null */
    public User getUser() {
        String json = (String) SharedPreferencesHelper.getInstance(context).get(SharedPreferencesName.USER, "");
        // The User parsed here is the class imported from the appModule package, not the entitly
        // one; an empty stored string gives null.
        return json.isEmpty() ? null : JSON.parseObject(json, User.class);
    }

    public void savePermissions(String key, String json) {
        // Saves under any key given, while permissionsValidation reads only USER_PERMISSIONS, so
        // lists must be saved under that key to be checked.
        SharedPreferencesHelper.getInstance(context).put(key, json);
    }

    /** 当前用户是否有该权限 */
    public boolean permissionsValidation(String permission) {
        String json = (String) SharedPreferencesHelper.getInstance(context).get(SharedPreferencesName.USER_PERMISSIONS, "");
        if (json.isEmpty()) {
            return false;
        }
        // The stored value must be a JSON array of strings; contains is an exact, case-sensitive
        // match, so ["a:view"] grants "a:view" only.
        List<String> permissions = JSON.parseArray(json, String.class);
        return permissions != null && permissions.contains(permission);
    }
}
