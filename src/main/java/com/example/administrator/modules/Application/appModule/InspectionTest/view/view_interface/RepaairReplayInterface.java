/*
 * Binds IBaseView to CreateSecurityBean, the same result type as CreateCheckInterface, as a
 * separate contract.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface RepaairReplayInterface extends IBaseView<CreateSecurityBean> {
}
