/*
 * Converts a Gregorian Calendar to Chinese calendar year, month, day and leap-month flag through
 * ICU's ChineseCalendar, and writes a day number in the traditional day-name form.
 */
package com.example.administrator.system.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历日期
 */
public class Lunar {

    /**
     * Indexed by number minus one; getChinaDayString uses only the first nine entries.
     */
    public static final String[] chineseNumber = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "腊"};

    public int year;
    /** 农历月，从 1 开始 */
    public int month;
    public int day;
    public boolean leap;

    public Lunar(Calendar cal) {
        ChineseCalendar chinese = new ChineseCalendar(cal.getTime());
        year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        // ICU months start at zero, hence the +1; a leap month carries the same number as the
        // month before it and is told apart only by leap.
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    /** 农历日的写法：初一、十五、廿三 */
    public static String getChinaDayString(int day) {
        String[] chineseTen = {"初", "十", "廿", "三"};
        if (day > 30) {
            return "";
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Tens pick the prefix and units the digit: 23 gives chineseTen[2] plus chineseNumber[2],
        // 廿三; 15 gives 十五; 1 gives 初一. Multiples of ten are returned above because their unit
        // index here would be -1.
        int n = day % 10 - 1;
        return chineseTen[day / 10] + chineseNumber[n];
    }
}
