/*
 * Serializable user record with plain getters and setters. It holds account and contact fields,
 * the owning Office, a set of permission strings, and a clear flag that a selection list toggles
 * per person. Nothing is computed or checked, and every field starts null or false until set.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

import com.example.administrator.system.entitly.Office;

import java.io.Serializable;
import java.util.Set;

/**
 * 服务器上的用户：登录返回的用户信息，也是选择人员列表中的一项（isClear 为是否选中）
 */
public class User implements Serializable {
    private String id;
    private String loginName;
    private String name;
    private String phone;
    private String email;
    /**
     * A User serializes only if its Office object and its permissions set are serializable as
     * well.
     */
    private Office office;
    private Set<String> permissions;
    /**
     * This is UI selection state stored in the same object as the server data, so lists built from
     * the same User objects share it.
     */
    private boolean clear;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }
}
