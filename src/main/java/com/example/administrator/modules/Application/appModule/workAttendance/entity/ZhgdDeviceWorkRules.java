/*
 * Holds one attendance rule as strings: the working hours, the weekdays that count, and a check-in
 * point with its allowed radius. Every value, including the coordinates and the radius, must be
 * parsed by the caller before any time or distance comparison.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.entity;

/**
 * 考勤规则：上下班时间（HH:mm）、考勤日（0 星期日 … 6 星期六，逗号隔开）、考勤点和范围（米）
 */
public class ZhgdDeviceWorkRules {

    private String id;
    private String name;
    private String workTime;
    private String closingTime;
    /**
     * For example, "1,2,3,4,5" selects Monday to Friday. The numbering matches GetTime.getWeek,
     * whose array index is Calendar.DAY_OF_WEEK minus 1.
     */
    private String workDate;
    private String holidayBreak;
    /**
     * Radius in metres as text, for example "200", to be parsed before it is compared with a
     * measured distance.
     */
    private String scope;
    private String location;
    /**
     * Longitude and latitude of the check-in point, also stored as text; together with scope they
     * define the allowed circle.
     */
    private String longitude;
    private String latitude;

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

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getHolidayBreak() {
        return holidayBreak;
    }

    public void setHolidayBreak(String holidayBreak) {
        this.holidayBreak = holidayBreak;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
