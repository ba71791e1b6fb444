/*
 * One person in the contact tree. The third picker step flips checked directly on these objects,
 * so a choice lasts for as long as the same instances are kept.
 */
package com.example.administrator.modules.Application.appModule.Notice.Bean;

/**
 * 通讯录树的三级：人员
 */
public class Notice_infoList {
    private String mailInfoId;  //人员id
    private String name;        //姓名
    private String telPhone;    //电话
    private boolean checked;    //是否选中

    public String getMailInfoId() {
        return mailInfoId;
    }

    public void setMailInfoId(String mailInfoId) {
        this.mailInfoId = mailInfoId;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
