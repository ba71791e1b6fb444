/*
 * Loads the floor list for a token and, separately, the next-floor data for a building, each
 * through the RequestHelper singleton. Both requests use the same pattern: subscribe on the RxJava
 * io scheduler, deliver on the Android main thread, pass items to the given callback. The two
 * calls share no state and can run in any order.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.next_floor_bean.NextFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IFloorRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.IMainViewMeasuringPresenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.MainMeasuringViewInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainMeasuringViewImpl extends BasePresenterImpl<MainMeasuringViewInterface, ListFloorBean> implements IMainViewMeasuringPresenter {
    public MainMeasuringViewImpl(MainMeasuringViewInterface mainMeasuringViewInterface) {
        super(mainMeasuringViewInterface);
    }

    /**
     * Non-blocking; the result arrives later on the main thread through callBack, and the
     * Subscription is not kept, so it cannot be cancelled.
     */
    @Override
    public void loadListFloor(final IBaseRequestCallBack<ListFloorBean> callBack, String token) {
        Observable<ListFloorBean> observable = RequestHelper.getInstance().getListFloorBean(token);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListFloorBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a network or parse error, goes to requestError;
                        // no retry is made.
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(ListFloorBean measuringBean) {
                        // A null list is skipped, so the caller gets no callback at all for it.
                        if (measuringBean != null) {
                            callBack.requestSuccess(measuringBean);
                        }
                    }
                });
    }

    /**
     * Reports through IFloorRequestCallBack, whose methods are named requestFloorSuccess and
     * requestFloorError, so one object can implement this callback and IBaseRequestCallBack and
     * still tell the two results apart.
     */
    public void loadNextFloorBean(final IFloorRequestCallBack<NextFloorBean> callBack, String token, String building) {
        Observable<NextFloorBean> observable = RequestHelper.getInstance().getNextFloorBean(token, building);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NextFloorBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of this request reach only requestFloorError, never
                        // requestError.
                        callBack.requestFloorError(e);
                    }

                    @Override
                    public void onNext(NextFloorBean measuringBean) {
                        // As with the list request, a null result produces no callback.
                        if (measuringBean != null) {
                            callBack.requestFloorSuccess(measuringBean);
                        }
                    }
                });
    }
}
