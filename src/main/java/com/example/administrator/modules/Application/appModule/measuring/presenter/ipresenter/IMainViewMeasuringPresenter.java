/*
 * Contract for loading the list of floors for the current token, with the ListFloorBean result
 * delivered through an IBaseRequestCallBack.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;

public interface IMainViewMeasuringPresenter {
    void loadListFloor(IBaseRequestCallBack<ListFloorBean> callBack, String token);
}
