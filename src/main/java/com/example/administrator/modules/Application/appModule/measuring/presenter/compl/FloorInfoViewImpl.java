/*
 * Fetches one floor's detail record by token and id through the RequestHelper singleton and hands
 * it to the caller's callback. The request is subscribed on the RxJava io scheduler and observed
 * on the Android main thread, so the callback can update views directly. The view given to the
 * constructor goes only to the base presenter.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.ItemFloorInfoBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.IFloorInfoPresenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.FloorMeasuringInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloorInfoViewImpl extends BasePresenterImpl<FloorMeasuringInterface, ListFloorBean> implements IFloorInfoPresenter {
    public FloorInfoViewImpl(FloorMeasuringInterface floorMeasuringInterface) {
        super(floorMeasuringInterface);
    }

    /**
     * Returns at once. The Subscription from subscribe is discarded, so the request cannot be
     * cancelled from here and runs until the observable finishes or fails.
     */
    @Override
    public void loadItemFloorInfo(final IBaseRequestCallBack<ItemFloorInfoBean> callBack, String token, String id) {
        Observable<ItemFloorInfoBean> observable = RequestHelper.getInstance().getFloorInfoBean(token, id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemFloorInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, network or parsing, goes to requestError; onCompleted is
                        // empty, so completion alone sends no signal.
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(ItemFloorInfoBean measuringBean) {
                        // A null item is dropped, leaving the caller with neither a success nor an
                        // error call.
                        if (measuringBean != null) {
                            callBack.requestSuccess(measuringBean);
                        }
                    }
                });
    }


}
