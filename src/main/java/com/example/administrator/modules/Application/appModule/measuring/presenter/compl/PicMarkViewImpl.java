/*
 * Sends one measuring point to the server and returns its AddMarkBean reply through the caller's
 * callback. The token, id, status, flatness, vertical and section strings go unchanged to
 * RequestHelper.sendMesuringPoint. Work is subscribed on the RxJava io scheduler and delivered on
 * the Android main thread.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_markbean.AddMarkBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.PicMarkViewPresenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.PicMarkViewInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The base presenter is typed with MeasuringCardBean, while the request below yields AddMarkBean.
 */
public class PicMarkViewImpl extends BasePresenterImpl<PicMarkViewInterface, MeasuringCardBean> implements PicMarkViewPresenter {
    public PicMarkViewImpl(PicMarkViewInterface measuringItemInterface) {
        super(measuringItemInterface);
    }

    /**
     * All six strings pass through in this order with no checks, so empty or null values reach the
     * request as they are. The call returns at once, and the Subscription is dropped.
     */
    @Override
    public void senMeasuringPoint(final IBaseRequestCallBack<AddMarkBean> callBack, String token, String id, String status, String flatness, String vertical, String section) {
        Observable<AddMarkBean> observable = RequestHelper.getInstance().sendMesuringPoint(token, id, status, flatness, vertical, section);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddMarkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to requestError; nothing is retried.
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(AddMarkBean homePageBean) {
                        // A null reply is skipped, so the caller receives neither success nor
                        // error for it.
                        if (homePageBean != null) {
                            callBack.requestSuccess(homePageBean);
                        }
                    }
                });
    }
}
