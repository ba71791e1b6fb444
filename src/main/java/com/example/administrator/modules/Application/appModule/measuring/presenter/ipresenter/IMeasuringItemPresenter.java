/*
 * Contract for loading measuring cards filtered by model id, site and status, with the
 * MeasuringCardBean result delivered through the callback.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;

public interface IMeasuringItemPresenter {
    void loadMeasuringCardBean(IBaseRequestCallBack<MeasuringCardBean> callBack, String modelid,String site,String status);
}
