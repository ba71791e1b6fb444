/*
 * A group in the contact tree, holding its headcount, its people and a selection flag a picker can
 * toggle. personNumber is stored separately from infoList, and nothing in this class keeps the two
 * in step.
 */
package com.example.administrator.modules.Application.appModule.Notice.Bean;

import java.util.List;

/**
 * 通讯录树的二级：分组及其人员
 */
public class Notice_People {
    private String mailTreeId;              //分组id
    private String mailTreeName;            //分组名称
    private int personNumber;               //人数
    private List<Notice_infoList> infoList; //人员
    /**
     * False until set; setting it leaves each person's own checked flag unchanged.
     */
    private boolean checked;                //是否选中

    public String getMailTreeId() {
        return mailTreeId;
    }

    public void setMailTreeId(String mailTreeId) {
        this.mailTreeId = mailTreeId;
    }

    public String getMailTreeName() {
        return mailTreeName;
    }

    public void setMailTreeName(String mailTreeName) {
        this.mailTreeName = mailTreeName;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(int personNumber) {
        this.personNumber = personNumber;
    }

    public List<Notice_infoList> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Notice_infoList> infoList) {
        this.infoList = infoList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
