/*
 * Serializable bean for one saved login: id, login name, display name and password. The
 * no-argument constructor with setters lets serialization and JSON libraries fill it field by
 * field, while the four-argument constructor sets all four fields at once in that order.
 */
package com.example.administrator.system.entitly;

import java.io.Serializable;

/**
 * 登录过的用户（保存的账号列表中的一项）
 */
public class User implements Serializable {
    private String id;
    private String loginName;
    private String name;
    private String password;

    public User() {
    }

    public User(String id, String loginName, String name, String password) {
        this.id = id;
        this.loginName = loginName;
        this.name = name;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
