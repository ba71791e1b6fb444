package com.example.administrator.modules.Application.appModule.materiel.Util.LineChartView;

/**
 * 折线统计图的一项数据（首页只声明了这个类型的字段）
 */
public class ItemBean {
}
