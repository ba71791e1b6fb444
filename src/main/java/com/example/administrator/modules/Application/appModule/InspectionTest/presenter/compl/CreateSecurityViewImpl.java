/*
 * Loads the data for building a check, in a security version and a quality version, and submits a
 * finished check in the same two versions. It also fetches a user list for an id. Each
 * RequestHelper request runs on the io scheduler and is delivered to the IBaseCreateCallBack on
 * the Android main thread. Loads reach requestSuccess, submissions reach requestSubSuccess, and
 * failures reach requestError. Submissions take a ready-made okhttp RequestBody, so the caller
 * builds the payload and its content type, while loads take only the token.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.Userlist;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.CreateCheckInterface;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.BasePresenterImpl;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.ICreateSecurityPresenter;

import java.util.List;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The BasePresenterImpl type arguments pair the CreateCheckInterface view with CreateSecurityBean,
 * the reply type of both info loads.
 */
public class CreateSecurityViewImpl extends BasePresenterImpl<CreateCheckInterface, CreateSecurityBean> implements ICreateSecurityPresenter {

    /**
     * Only forwards the view to BasePresenterImpl.
     */
    public CreateSecurityViewImpl(CreateCheckInterface baseview) {
        super(baseview);
    }

    /**
     * Fetches the security version of the data with getSecurityBean(token). The callback is final
     * because the anonymous Subscriber calls it after this method returns.
     */
    @Override
    public void loadSecurityInfoBean(final IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, String token) {
        // The io scheduler keeps the request off the UI thread, and mainThread delivery lets the
        // callback update views directly.
        RequestHelper.getInstance().getSecurityBean(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecurityBean>() {
                    // Nothing is done on completion; only onNext reports success.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CreateSecurityBean measuringBean) {
                        // A null reply is filtered out, so neither requestSuccess nor requestError
                        // fires for it.
                        if (measuringBean != null) {
                            callBack.requestSuccess(measuringBean);
                        }
                    }
                });

    }

    /**
     * Sends the caller's RequestBody unchanged to createSecCheck. No token argument exists here,
     * so any needed credentials must already be inside the body.
     */
    @Override
    public void subCheck(final IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, RequestBody requestBody) {
        RequestHelper.getInstance().createSecCheck(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecCheckBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CreateSecCheckBean measuringBean) {
                        if (measuringBean != null) {
                            // Success of a submission goes to requestSubSuccess, which keeps it
                            // apart from the load replies on the same callback.
                            callBack.requestSubSuccess(measuringBean);
                        }
                    }
                });
    }

    /**
     * Quality version of loadSecurityInfoBean. The reply is also a CreateSecurityBean and also
     * reaches requestSuccess.
     */
    @Override
    public void loadQualityInfoBean(final IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, String token) {
        RequestHelper.getInstance().getQualityBean(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecurityBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CreateSecurityBean measuringBean) {
                        if (measuringBean != null) {
                            callBack.requestSuccess(measuringBean);
                        }
                    }
                });
    }

    @Override
    public void subQualityCheck(final IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, RequestBody requestBody) {
        // Quality submission through createQualityCheck, with the same null filter and the same
        // requestSubSuccess route as subCheck.
        RequestHelper.getInstance().createQualityCheck(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecCheckBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.requestError(e);
                    }

                    @Override
                    public void onNext(CreateSecCheckBean measuringBean) {
                        if (measuringBean != null) {
                            callBack.requestSubSuccess(measuringBean);
                        }
                    }
                });
    }

    /**
     * Here the callback's first type argument is CreateUnreadBean<List<Userlist>>, unlike the
     * other methods, so a callback typed for this reply is needed. The id is sent along with the
     * token.
     */
    @Override
    public void loadUserlist(final IBaseCreateCallBack<CreateUnreadBean<List<Userlist>>, CreateSecCheckBean> callBack, String token, String id) {
        RequestHelper.getInstance().createUserlist(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateUnreadBean<List<Userlist>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.requestError(throwable);
                    }

                    @Override
                    public void onNext(CreateUnreadBean<List<Userlist>> listBean) {
                        // There is no null check here. Whatever item arrives, null or not, goes
                        // straight to requestSuccess, so the callback must handle null itself.
                        callBack.requestSuccess(listBean);

                    }
                });
    }
}
