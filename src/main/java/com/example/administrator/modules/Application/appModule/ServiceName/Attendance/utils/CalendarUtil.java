/*
 * Date helpers for the attendance calendar, which count months from 1 everywhere outside
 * java.util.Calendar.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.utils;

import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历工具
 */
public class CalendarUtil {

    /**
     * 今天：年、月（从1开始）、日
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 一个月的 42 格（6 周，周日开头），前后补上月和下月的日期
     */
    public static List<DateBean> getMonthDate(int year, int month) {
        List<DateBean> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time fields, so only the given date counts.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Days to step back to the Sunday on or before the 1st; e.g. a month starting on Wednesday
        // gives 4 - 1 = 3.
        int first = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DATE, -first);
        for (int i = 0; i < 42; i++) {
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            // y*12+m orders months across years; e.g. for January 2020, a December 2019 cell gives
            // 24240 < 24241, so type 0.
            int type = (y == year && m == month) ? 1 : (y * 12 + m < year * 12 + month ? 0 : 2);
            days.add(new DateBean(new int[]{y, m, calendar.get(Calendar.DAY_OF_MONTH)}, type));
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * "2018.5" 或 "2018.5.3" 拆成数字
     */
    public static int[] strToArray(String str) {
        // Splits on dots; e.g. "2018.5" yields {2018, 5}, and a non-numeric part throws
        // NumberFormatException.
        String[] parts = str.split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }
}
