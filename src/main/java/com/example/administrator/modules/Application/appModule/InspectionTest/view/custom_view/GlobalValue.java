package com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view;

/**
 * 选择联系人页面的共用值
 */
public class GlobalValue {
}
