/*
 * Specialises the generic IBaseView contract for a view whose requests deliver a
 * CreateSecurityCheckItemBean result.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckItemBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface SecurityCheckItemInfoInterface extends IBaseView<CreateSecurityCheckItemBean> {
}
