/*
 * Specialises the generic IBaseView contract for a view whose requests deliver a
 * CreateSecurityCheckBean result.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface SecurityCheck2Interface extends IBaseView<CreateSecurityCheckBean> {
}
