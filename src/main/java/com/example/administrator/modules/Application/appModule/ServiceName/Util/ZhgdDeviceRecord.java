/*
 * Serializable labour-worker record with plain accessors. It holds identity, contact, job and
 * status fields, plus the linked User account and Office project. Apart from those two references
 * every value is a string, so the flags and the last attendance time arrive as text and are
 * neither parsed nor validated here.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

import com.example.administrator.system.entitly.Office;

import java.io.Serializable;

/**
 * 劳务人员（花名册、考勤记录、黑名单共用）
 */
public class ZhgdDeviceRecord implements Serializable {

    /**
     * A fixed version id keeps previously serialized records readable after compatible changes
     * such as adding a field. Changing it makes old serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String id;//id
    /**
     * Serializing a record also serializes the nested User and Office, so both of those types must
     * stay serializable.
     */
    private User user;//人员账号
    private Office office;//项目
    private String perName;//姓名
    private String perSex;//性别
    private String perWork;//工种
    private String perDepartment;//部门
    private String perIdcard;//身份证号
    private String perAddress;//地址
    private String perTelphone;//电话
    /**
     * The codes noted on these status fields are strings, so compare them with equals, e.g.
     * "1".equals(getPerSafe()). Using == would compare references instead.
     */
    private String perEducation;//三级教育 1合格
    private String perSafe;//保险 1已购买
    private String perHeader;//负责人 1是
    private String type;//人员类型 1普通工人
    private String perPersontype;//人员类别
    /**
     * This is raw text, so turning it into a Date needs parsing with a pattern that matches its
     * format.
     */
    private String latelyTimes;//最近考勤时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public String getPerName() {
        return perName;
    }

    public void setPerName(String perName) {
        this.perName = perName;
    }

    public String getPerSex() {
        return perSex;
    }

    public void setPerSex(String perSex) {
        this.perSex = perSex;
    }

    public String getPerWork() {
        return perWork;
    }

    public void setPerWork(String perWork) {
        this.perWork = perWork;
    }

    public String getPerDepartment() {
        return perDepartment;
    }

    public void setPerDepartment(String perDepartment) {
        this.perDepartment = perDepartment;
    }

    public String getPerIdcard() {
        return perIdcard;
    }

    public void setPerIdcard(String perIdcard) {
        this.perIdcard = perIdcard;
    }

    public String getPerAddress() {
        return perAddress;
    }

    public void setPerAddress(String perAddress) {
        this.perAddress = perAddress;
    }

    public String getPerTelphone() {
        return perTelphone;
    }

    public void setPerTelphone(String perTelphone) {
        this.perTelphone = perTelphone;
    }

    public String getPerEducation() {
        return perEducation;
    }

    public void setPerEducation(String perEducation) {
        this.perEducation = perEducation;
    }

    public String getPerSafe() {
        return perSafe;
    }

    public void setPerSafe(String perSafe) {
        this.perSafe = perSafe;
    }

    public String getPerHeader() {
        return perHeader;
    }

    public void setPerHeader(String perHeader) {
        this.perHeader = perHeader;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPerPersontype() {
        return perPersontype;
    }

    public void setPerPersontype(String perPersontype) {
        this.perPersontype = perPersontype;
    }

    public String getLatelyTimes() {
        return latelyTimes;
    }

    public void setLatelyTimes(String latelyTimes) {
        this.latelyTimes = latelyTimes;
    }
}
