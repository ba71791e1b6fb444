package com.example.administrator.modules.Application.appModule.Inspection.Util;

/**
 * 整改详情列表的数据项；整改详情页只声明了它的列表，未填入数据。
 */
public class RectificationData {
}
