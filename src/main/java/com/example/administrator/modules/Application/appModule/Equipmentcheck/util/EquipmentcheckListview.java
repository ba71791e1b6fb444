package com.example.administrator.modules.Application.appModule.Equipmentcheck.util;

/**
 * 设备检查列表的一行（设备统计页只声明了它的列表）
 */
public class EquipmentcheckListview {
}
