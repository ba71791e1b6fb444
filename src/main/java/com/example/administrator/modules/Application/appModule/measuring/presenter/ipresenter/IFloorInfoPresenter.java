/*
 * Contract for loading one floor's measurement details by token and id, with the ItemFloorInfoBean
 * result delivered through an IBaseRequestCallBack.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.ItemFloorInfoBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;

public interface IFloorInfoPresenter {
    void loadItemFloorInfo(IBaseRequestCallBack<ItemFloorInfoBean> callBack, String token, String id);
}
