/*
 * Today's attendance head counts, one string per category, shown as received.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.entity;

/**
 * 今日考勤人数：正常、迟到、早退、旷工（文字，直接显示）
 */
public class ZhgdDeviceWorkStaistics {

    /**
     * Each count is text such as "12", so any arithmetic on it, such as a percentage, requires
     * parsing first; unset values read as null.
     */
    private String normal;
    private String beLate;
    private String leaveEarly;
    private String absenteeism;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getBeLate() {
        return beLate;
    }

    public void setBeLate(String beLate) {
        this.beLate = beLate;
    }

    public String getLeaveEarly() {
        return leaveEarly;
    }

    public void setLeaveEarly(String leaveEarly) {
        this.leaveEarly = leaveEarly;
    }

    public String getAbsenteeism() {
        return absenteeism;
    }

    public void setAbsenteeism(String absenteeism) {
        this.absenteeism = absenteeism;
    }
}
