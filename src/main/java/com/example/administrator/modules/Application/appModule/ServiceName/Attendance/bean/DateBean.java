/*
 * One calendar cell: its date as a year, month and day array, plus whether it falls in the
 * previous, shown or next month.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean;

/**
 * 日历中的一天
 */
public class DateBean {
    private int[] solar;    //年、月、日
    private int type;       //0 上月  1 本月  2 下月

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
