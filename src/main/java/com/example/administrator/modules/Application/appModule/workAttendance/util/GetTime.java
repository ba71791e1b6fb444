/*
 * Formats the current moment and names today's weekday in Chinese.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 当前时间的格式化和星期
 */
public class GetTime {

    /**
     * 按给定格式返回当前时间，例如 "yyyy-MM-dd"、"HH:mm"
     */
    public static String format(String pattern) {
        // Each call creates a new formatter that uses the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 今天是星期几，例如 "星期一"
     */
    public static String getWeek() {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Wednesday is 4, which gives index 3 and "星期三".
        return weeks[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
