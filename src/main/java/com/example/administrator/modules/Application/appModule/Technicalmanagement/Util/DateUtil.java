/*
 * Parses "yyyy-MM-dd HH:mm:ss" text in the default time zone. It falls back to epoch zero when the
 * input is null or cannot be parsed.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为日期，无法解析时返回 new Date(0)
     */
    public static Date stringToDate(String str) {
        try {
            // A fresh formatter is created on each call because SimpleDateFormat is not
            // thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
