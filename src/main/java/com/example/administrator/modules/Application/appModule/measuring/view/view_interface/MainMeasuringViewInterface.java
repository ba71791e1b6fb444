/*
 * View contract that fixes IBaseView's type parameter to ListFloorBean and declares no methods of
 * its own beyond what IBaseView gives.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view_interface;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface MainMeasuringViewInterface extends IBaseView<ListFloorBean>
{

}
