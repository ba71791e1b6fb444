package com.example.administrator.modules.Application.appModule.measuring.view.view_interface;

import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

//楼信息界面接口
public interface FloorInfoInterface extends IBaseView
{
}
