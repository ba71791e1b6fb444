/*
 * Keeps the history of successful logins as a JSON list of User under the USER_LOGIN_LIST
 * preference key, one entry per login name. save adds or replaces an entry and remove deletes one,
 * each rewriting the whole list.
 */
package com.example.administrator.modules.Main.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.system.entitly.User;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public class LoginRecord {
    private static String name = SharedPreferencesName.USER_LOGIN_LIST;
    private SharedPreferencesHelper preferences;

    public LoginRecord(Context context) {
        preferences = SharedPreferencesHelper.getInstance(context);
    }

    /**
     * 保存登陆成功的用户信息，本地的数据文件USER_LIST中记录登陆成功的用户
     * <p/>
     * 新登陆用户loginName不在UserList中，则添加，否则替换
     *
     * @param user
     */
    public void save(User user) {
        String userList_str = (String) preferences.get(name, null);
        if (userList_str != null) {
            List<User> users = JSON.parseObject(userList_str, new TypeReference<ArrayList<User>>() {
            });
            for (int i = 0; i < users.size(); i++) {
                // Matching is by login name, so a repeat login replaces the entry in place and
                // keeps its position; a new name is appended at the end.
                if (users.get(i).getLoginName().equals(user.getLoginName())) {
                    users.set(i, user);
                    preferences.put(name, JSON.toJSONString(users));
                    return;
                }
            }
            users.add(user);
            preferences.put(name, JSON.toJSONString(users));
            return;
        }
        // With nothing stored, the list starts with this user alone.
        List<User> users = new ArrayList<>();
        users.add(user);
        String userList_json = JSON.toJSONString(users);
        preferences.put(name, userList_json);

    }

    /**
     * 清除用户历史记录中的某个用户
     *
     * @param loginName
     */
    public void remove(String loginName) {
        String userList_str = (String) preferences.get(name, "");
        ArrayList<User> userList = JSON.parseObject(userList_str, new TypeReference<ArrayList<User>>() {});
        // Nothing is written when no list can be parsed.
        if (userList == null) {
            return;
        }
        for (int i = 0; i < userList.size(); i++) {
            // Only the first entry with that name is removed, and preferences are rewritten only
            // when one is found.
            if (userList.get(i).getLoginName().equals(loginName)) {
                userList.remove(i);
                preferences.put(name, JSON.toJSONString(userList));
                break;
            }
        }
    }

}
