/*
 * View contract that fixes IBaseView's type parameter to MeasuringBean and declares no methods of
 * its own beyond those IBaseView provides.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view_interface;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface MeasuringActivityInterface extends IBaseView<MeasuringBean>
{

}
