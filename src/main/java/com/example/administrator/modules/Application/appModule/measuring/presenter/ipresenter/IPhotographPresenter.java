/*
 * Contract for fetching the image credential bean needed before uploading photos, with the result
 * delivered through an IBaseRequestCallBack.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.suishoupai.model.bean.ImageUrlBean;

public interface IPhotographPresenter {
    /*----获取图片凭证----*/
    void getImageUrlBean(IBaseRequestCallBack<ImageUrlBean> callBack, String token);
}
