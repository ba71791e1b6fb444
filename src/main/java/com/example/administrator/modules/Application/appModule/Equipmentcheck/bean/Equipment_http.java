package com.example.administrator.modules.Application.appModule.Equipmentcheck.bean;

public class Equipment_http {
    public static String Url = "http://api.example/";
}
