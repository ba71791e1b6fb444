/*
 * Binds IBaseView to MeasuringCardBean, a bean type taken from the measuring module.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface SecurityInterface extends IBaseView<MeasuringCardBean> {
}
