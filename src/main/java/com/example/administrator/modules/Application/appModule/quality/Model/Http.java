package com.example.administrator.modules.Application.appModule.quality.Model;

public class Http {
    /**
     * Base address for server requests. It ends with a slash so relative paths can be appended
     * directly.
     */
    public static String Url="http://203.0.113.20/";
}
