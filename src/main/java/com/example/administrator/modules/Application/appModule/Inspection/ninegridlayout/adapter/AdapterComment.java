package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.adapter;

/**
 * 一级评论列表的适配器；详情页只声明了它，评论功能未接入。
 */
public class AdapterComment {
}
