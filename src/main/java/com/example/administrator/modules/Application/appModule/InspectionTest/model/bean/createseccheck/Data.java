package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck;

/**
 * 创建安全信息
 */

public class Data {

}
