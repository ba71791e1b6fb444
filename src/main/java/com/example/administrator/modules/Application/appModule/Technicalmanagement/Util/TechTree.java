/*
 * Plain holder for a technical document folder's id, name and creation time, with getters and
 * setters only.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util;

/**
 * 技术资料目录
 */
public class TechTree {
    private String id;          //目录id
    private String name;        //目录名称
    /**
     * This pattern matches DateUtil.stringToDate, which returns epoch zero if the text does not
     * parse.
     */
    private String createDate;  //创建时间 yyyy-MM-dd HH:mm:ss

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
