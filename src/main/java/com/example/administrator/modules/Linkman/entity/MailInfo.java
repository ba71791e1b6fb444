/*
 * Plain holder for one address-book entry: the id, name, phone and treeId strings are set and read
 * through accessors. Nothing is checked or defaulted, so each field stays null until it is set.
 */
package com.example.administrator.modules.Linkman.entity;

/**
 * 通讯录信息
 */
public class MailInfo {
    private String id;
    private String name;
    private String telPhone;
    private String treeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }
}
