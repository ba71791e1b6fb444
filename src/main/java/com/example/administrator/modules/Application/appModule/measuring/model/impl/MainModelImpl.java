/*
 * Requests a MeasuringBean for a token through RequestHelper and reports the outcome to a
 * caller-supplied callback. The request runs on the io scheduler, and results come back on the
 * Android main thread so the callback can update views.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.impl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainModelImpl {
    /**
     * Each call subscribes at once and starts a new request; the returned Subscription is not
     * kept.
     */
    public void loadHomePage(IBaseRequestCallBack<MeasuringBean> iBaseRequestCallBack,String token){
        RequestHelper.getInstance().getMeasuringBean(token).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MeasuringBean>() {
            // Completion needs no action because success is reported from onNext.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iBaseRequestCallBack.requestError(e);
            }

            @Override
            public void onNext(MeasuringBean measuringBean) {
                // A null bean produces neither success nor error, so the callback then receives no
                // call at all.
                if (measuringBean!=null){
                    iBaseRequestCallBack.requestSuccess(measuringBean);
                }
            }
        });
    }
}
