/*
 * Binds the generic IBaseView contract to CheckBean for the view that receives check information.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.CheckBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface CheckInfoInterface extends IBaseView<CheckBean> {
}
