/*
 * Carries one clock-in or clock-out record as strings, codes included, so callers compare codes as
 * text, for example "1".equals(getClockType()). Nothing is validated, and unset fields read as
 * null.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.entity;

/**
 * 一条考勤打卡记录：type 0 签到、1 签退；clockType 1 迟到、2 早退；filePate 是用逗号隔开的图片路径
 */
public class ZhgdDeviceWork {

    private String type;
    private String time;
    private String remarks;
    private String location;
    private String clockType;
    /**
     * Holds several paths in one string; splitting on commas gives each path, so "a.jpg,b.jpg"
     * yields two entries.
     */
    private String filePate;
    /**
     * Name of the person who created the record, kept as text.
     */
    private String createByName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public String getFilePate() {
        return filePate;
    }

    public void setFilePate(String filePate) {
        this.filePate = filePate;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }
}
