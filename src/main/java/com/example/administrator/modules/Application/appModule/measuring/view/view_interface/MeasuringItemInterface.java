/*
 * View contract that fixes IBaseView's type parameter to MeasuringCardBean and adds no methods
 * beyond those that IBaseView declares.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view_interface;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface MeasuringItemInterface extends IBaseView<MeasuringCardBean>
{
}
