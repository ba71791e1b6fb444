package com.example.administrator.modules.Application.appModule.raise.model;

public class Raise_Http {
    public  static  String Url = "http://raise-server.example/";


}
