/*
 * Plain attendance record bean with no logic: each field is read and written only through its own
 * getter and setter, with no checks, conversions or derived values.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.utils;

public class ZhgdMobleDeviceOneAttendanceStatistical {

    /**
     * Boxed Integer, so an unset value stays null; any caller that unboxes it must handle null
     * first.
     */
    private Integer attendanceNumber;//每日总和
    private String perWork;//班次
    private String perDepartment;//分公司
    private String perIdcard;//人
    /**
     * Stored as text; the shown code defines no fixed set of values for it.
     */
    private String perInout;//是否进场
    /**
     * Kept as an unparsed string; no date or time format is enforced here.
     */
    private String perDatetime;//上岗时间
    /**
     * Also boxed and nullable, like the daily total above.
     */
    private Integer absenteeismNumber;//缺勤人数
    public String getPerInout() {
        return perInout;
    }

    public void setPerInout(String perInout) {
        this.perInout = perInout;
    }

    public Integer getAbsenteeismNumber() {
        return absenteeismNumber;
    }

    public void setAbsenteeismNumber(Integer absenteeismNumber) {
        this.absenteeismNumber = absenteeismNumber;
    }

    public Integer getAttendanceNumber() {
        return attendanceNumber;
    }

    public void setAttendanceNumber(Integer attendanceNumber) {
        this.attendanceNumber = attendanceNumber;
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

    public String getPerDatetime() {
        return perDatetime;
    }

    public void setPerDatetime(String perDatetime) {
        this.perDatetime = perDatetime;
    }
}
