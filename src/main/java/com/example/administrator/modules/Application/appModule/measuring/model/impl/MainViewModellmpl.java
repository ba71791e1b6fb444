/*
 * Loads a ListFloorBean for a token through RequestHelper and passes it to a caller-supplied
 * callback. The network work runs on the io scheduler, and the callback runs on the Android main
 * thread.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.impl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainViewModellmpl {
    /**
     * Subscribes immediately, so every call issues a fresh request, and the Subscription is
     * discarded.
     */
    public void loadListMainListFloor(IBaseRequestCallBack<ListFloorBean> iBaseRequestCallBack, String token){
        RequestHelper.getInstance().getListFloorBean(token).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ListFloorBean>() {
                    // Nothing happens on completion because the result was already delivered in
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here on the main thread.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onNext(ListFloorBean measuringBean) {
                        // A null result is dropped silently, leaving the callback uncalled.
                        if (measuringBean!=null){
                            iBaseRequestCallBack.requestSuccess(measuringBean);
                        }
                    }
                });
    }
}
