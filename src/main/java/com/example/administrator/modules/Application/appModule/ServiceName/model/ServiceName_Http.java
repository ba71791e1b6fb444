package com.example.administrator.modules.Application.appModule.ServiceName.model;

public  class ServiceName_Http {
    public static String Url="http://service.example/";
}
