/*
 * Counts calendar days between two dates by moving both to local midnight before subtracting.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算
 */
public class TimeCalculation {

    /**
     * date1 到 date2 相差的天数（按日历日算），date2 在后时为正
     */
    public static int differentDays(Date date1, Date date2) {
        // Rounding absorbs days that are not exactly 24 hours long. From 23:00 on one day to 01:00
        // on the next is only 2 hours, yet the result is 1.
        return (int) Math.round((dayStart(date2) - dayStart(date1)) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Returns local midnight of the given date's day, in milliseconds.
     */
    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
