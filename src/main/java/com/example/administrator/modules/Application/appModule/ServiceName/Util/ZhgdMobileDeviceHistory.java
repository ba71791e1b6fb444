/*
 * Today's attendance summary, held as four string counts with plain accessors. No arithmetic or
 * consistency check links the four values.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

/**
 * 今日考勤统计
 */
public class ZhgdMobileDeviceHistory {

    private String todayAttendance;//今日出勤
    private String numberOfDeparture;//今日离场
    private String existingNumber;//在场人数
    /**
     * The counts are text, so arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric input. For example, an attendance of "45" out
     * of a total of "60" gives 45 * 100 / 60 = 75 percent with integer division.
     */
    private String totalNumber;//总人数

    public String getTodayAttendance() {
        return todayAttendance;
    }

    public void setTodayAttendance(String todayAttendance) {
        this.todayAttendance = todayAttendance;
    }

    public String getNumberOfDeparture() {
        return numberOfDeparture;
    }

    public void setNumberOfDeparture(String numberOfDeparture) {
        this.numberOfDeparture = numberOfDeparture;
    }

    public String getExistingNumber() {
        return existingNumber;
    }

    public void setExistingNumber(String existingNumber) {
        this.existingNumber = existingNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }
}
