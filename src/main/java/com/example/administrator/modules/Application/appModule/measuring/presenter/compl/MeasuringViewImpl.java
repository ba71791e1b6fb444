/*
 * Loads the main measuring record for a token through the RequestHelper singleton and passes it to
 * the caller's callback. The request is subscribed on the RxJava io scheduler and observed on the
 * Android main thread, so the result can feed the chart drawing in Tools directly. The
 * constructor's view is handed only to the base presenter.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.IMainViewPresenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.MeasuringActivityInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeasuringViewImpl extends BasePresenterImpl<MeasuringActivityInterface, MeasuringBean> implements IMainViewPresenter {
    public MeasuringViewImpl(MeasuringActivityInterface measuringActivityInterface) {
        super(measuringActivityInterface);
    }

    /**
     * Asynchronous: it returns immediately, and because the Subscription is dropped, the request
     * runs until it ends with no way to cancel it here.
     */
    @Override
    public void loadMeasuringBean(final IBaseRequestCallBack<MeasuringBean> callBack, String token) {
        Observable<MeasuringBean> observable = RequestHelper.getInstance().getMeasuringBean(token);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasuringBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure goes to requestError, and nothing is called on completion.
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(MeasuringBean homePageBean) {
                        // If the item is null the callback is skipped, so neither success nor
                        // error reaches the caller.
                        if (homePageBean != null) {
                            callBack.requestSuccess(homePageBean);
                        }
                    }
                });
    }
}
