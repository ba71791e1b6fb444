package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

/**
 * 检查项列表的适配器(列表现由 CheckSwipeAdapter 显示)
 */
public class CheckAdapter {
}
