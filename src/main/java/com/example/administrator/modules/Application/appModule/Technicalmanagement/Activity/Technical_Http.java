package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

public class Technical_Http {
    //静态，能快速的调去公用的资源
    //基本接口
    public static String Url = "http://api.example";
}
