/*
 * Contract for sending one measuring point, with its type id, name, x/y location and remark, and
 * reporting the AddMarkBean result.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_markbean.AddMarkBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;

public interface PicMarkViewPresenter {
    void senMeasuringPoint(IBaseRequestCallBack<AddMarkBean> callBack, String token, String measuretypeId, String name, String location_x, String location_y, String remark);
}
