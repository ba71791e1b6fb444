/*
 * Loads the measuring card data for one floor of one building, identified by token, floor and
 * building strings passed unchanged to the RequestHelper singleton. The work is subscribed on the
 * RxJava io scheduler and results are observed on the Android main thread. The only output is the
 * IBaseRequestCallBack passed in; the view goes only to the base presenter.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.IMeasuringItemPresenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.MeasuringItemInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeasuringItemViewImpl extends BasePresenterImpl<MeasuringItemInterface, MeasuringCardBean> implements IMeasuringItemPresenter {
    public MeasuringItemViewImpl(MeasuringItemInterface measuringItemInterface) {
        super(measuringItemInterface);
    }

    /**
     * Returns before the response arrives, and the discarded Subscription means the call cannot be
     * cancelled from here.
     */
    @Override
    public void loadMeasuringCardBean(final IBaseRequestCallBack<MeasuringCardBean> callBack, String token, String floor, String building) {
        Observable<MeasuringCardBean> observable = RequestHelper.getInstance().getMeasuringCardBean(token, floor, building);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasuringCardBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // requestError is the single failure path; the empty onCompleted reports
                        // nothing.
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(MeasuringCardBean homePageBean) {
                        // Null results are ignored, so the caller hears nothing back for them.
                        if (homePageBean != null) {
                            callBack.requestSuccess(homePageBean);
                        }
                    }
                });
    }
}
