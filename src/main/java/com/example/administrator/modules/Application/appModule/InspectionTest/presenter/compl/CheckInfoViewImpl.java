/*
 * Presenter that makes six RequestHelper calls: load, create and delete for the plain check items,
 * and the same three for the quality check items. Each request is subscribed on the RxJava io
 * scheduler and observed on the Android main thread, so every callback runs on the UI thread.
 * Results go to the ICheckItemCallBack passed with each call. Loads reach requestSuccess, creates
 * reach requestCreateSuccess, deletes reach requestDeleteSuccess, and failures reach requestError.
 * The class declares no fields of its own, and its methods do not depend on one another, so they
 * can be called in any order.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.DeleteCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.CheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.creatcheck.CreateCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter.ICheckInfoPresenter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.CheckInfoInterface;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.BasePresenterImpl;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.ICheckItemCallBack;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The type arguments bind this presenter to the CheckInfoInterface view and the CheckBean type in
 * BasePresenterImpl. The ICheckItemCallBack type arguments fix which bean each success method
 * receives.
 */
public class CheckInfoViewImpl extends BasePresenterImpl<CheckInfoInterface, CheckBean> implements ICheckInfoPresenter {

    /**
     * The view goes straight to BasePresenterImpl; this class keeps no reference of its own.
     */
    public CheckInfoViewImpl(CheckInfoInterface baseview) {
        super(baseview);
    }

    /**
     * callBack is final so the anonymous Subscriber can capture it. The callback is invoked after
     * this method has already returned, once the reply arrives.
     */
    @Override
    public void loadCheckBean(final ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> callBack, String token) {
        // subscribeOn(Schedulers.io()) runs the request on the io pool, and
        // observeOn(mainThread()) moves onNext and onError back to the UI thread. Dropping either
        // one would put network work or callback code on the wrong thread.
        RequestHelper.getInstance().getCheckBean(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBean>() {
                    // Completion is ignored. Success is reported only from onNext, so a stream
                    // that completes without an item leaves the callback uncalled.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable the request emits is passed to requestError unchanged.
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CheckBean measuringBean) {
                        // A null item is filtered out here, so the callback receives neither
                        // success nor error for it.
                        if (measuringBean != null) {
                            callBack.requestSuccess(measuringBean);
                        }
                    }
                });
    }

    @Override
    public void createCheckItem(final ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> callBack, String token, String name) {
        // Same chain as loadCheckBean, but sends the name together with the token. The
        // CreateCheckItemBean reply goes to requestCreateSuccess, not requestSuccess.
        RequestHelper.getInstance().createCheckItemBean(token, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateCheckItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CreateCheckItemBean measuringBean) {
                        // Same null filter as the load, so a null create reply is silent.
                        if (measuringBean != null) {
                            callBack.requestCreateSuccess(measuringBean);
                        }
                    }
                });

    }

    @Override
    public void deleteCheckItem(final ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> callBack, String token, String id) {
        // Removes the item by id. The DeleteCheckItemBean reply reaches requestDeleteSuccess after
        // the same null filter.
        RequestHelper.getInstance().deleteCheckItemBean(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeleteCheckItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(DeleteCheckItemBean measuringBean) {
                        if (measuringBean != null) {
                            callBack.requestDeleteSuccess(measuringBean);
                        }
                    }
                });
    }


    @Override
    public void loadQualityCheckBean(final ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> callBack, String token) {
        // Quality counterpart of loadCheckBean; only the RequestHelper call differs. The reply has
        // the same CheckBean type and goes to the same requestSuccess, so the callback cannot tell
        // which list answered unless the caller tracks which method it called.
        RequestHelper.getInstance().getQualityCheckBean(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CheckBean measuringBean) {
                        if (measuringBean != null) {
                            callBack.requestSuccess(measuringBean);
                        }
                    }
                });
    }

    @Override
    public void createQualityCheckItem(final ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> callBack, String token, String name) {
        // Quality version of createCheckItem. Its reply also lands in requestCreateSuccess, so
        // plain and quality creates share one callback method.
        RequestHelper.getInstance().createCheckQualityItemBean(token, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateCheckItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CreateCheckItemBean measuringBean) {
                        if (measuringBean != null) {
                            callBack.requestCreateSuccess(measuringBean);
                        }
                    }
                });
    }

    @Override
    public void deleteQualityCheckItem(final ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> callBack, String token, String id) {
        // Quality version of deleteCheckItem, passing the same token and id pair to
        // deleteQualityCheckItemBean.
        RequestHelper.getInstance().deleteQualityCheckItemBean(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeleteCheckItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(DeleteCheckItemBean measuringBean) {
                        if (measuringBean != null) {
                            callBack.requestDeleteSuccess(measuringBean);
                        }
                    }
                });


    }

}
