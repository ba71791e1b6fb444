/*
 * Contract for loading the main measuring data for a token, with the MeasuringBean result
 * delivered through an IBaseRequestCallBack.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;

public interface IMainViewPresenter {
    void loadMeasuringBean(IBaseRequestCallBack<MeasuringBean> callBack, String token);
}
