package com.example.administrator.modules.Application.appModule.Inspection.Model;

public class Http {
    /**
     * Request base; it ends in a slash, so appended paths should not begin with one.
     */
    public static String Url="http://203.0.113.20/";
}
