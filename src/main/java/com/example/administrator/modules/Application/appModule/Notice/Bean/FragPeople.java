/*
 * Data holder for one unit in the address-book tree: its id and name, plus its groups, each a
 * Notice_People that in turn holds its people. It has no logic beyond getters and setters, and the
 * group list may be null until it is set.
 */
package com.example.administrator.modules.Application.appModule.Notice.Bean;

import java.util.List;

/**
 * 通讯录树的一级：单位及其下属分组
 */
public class FragPeople {
    private String officesId;               //单位id
    private String officesName;             //单位名称
    private List<Notice_People> officeList; //分组

    public String getOfficesId() {
        return officesId;
    }

    public void setOfficesId(String officesId) {
        this.officesId = officesId;
    }

    public String getOfficesName() {
        return officesName;
    }

    public void setOfficesName(String officesName) {
        this.officesName = officesName;
    }

    public List<Notice_People> getOfficeList() {
        return officeList;
    }

    public void setOfficeList(List<Notice_People> officeList) {
        this.officeList = officeList;
    }
}
