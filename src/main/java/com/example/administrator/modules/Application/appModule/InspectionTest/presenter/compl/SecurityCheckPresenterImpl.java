/*
 * Loads paged check lists and per-id item lists through RequestHelper, each in a security version
 * and a quality version. The paged loads pass pageNo, pageSize and isAccomplish through as strings
 * and hand a CreateSecurityCheckBean to requestSuccess. The per-id loads use the two-argument
 * createSecInfo and createQualityInfo overloads and hand back a CreateUnreadBean<SecInfo>. Every
 * request is subscribed on the io scheduler and observed on the Android main thread. Replies go to
 * requestSuccess without a null check, and failures go to requestError.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter.ISecurityCheckPresenter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.SecurityCheck2Interface;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.BasePresenterImpl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The BasePresenterImpl type arguments pair the SecurityCheck2Interface view with
 * CreateSecurityCheckBean, the reply type of the two paged loads.
 */
public class SecurityCheckPresenterImpl extends BasePresenterImpl<SecurityCheck2Interface, CreateSecurityCheckBean> implements ISecurityCheckPresenter {

    /**
     * Only forwards the view to BasePresenterImpl.
     */
    public SecurityCheckPresenterImpl(SecurityCheck2Interface baseview) {
        super(baseview);
    }

    /**
     * 安全检查列表
     *
     * @param callBack
     * @param token
     */
    @Override
    public void loadSecurityCheckBean(final IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean> callBack, String token, String pageNo, String pageSize, String isAccomplish) {
        // The four-argument createSecInfo overload returns the paged CreateSecurityCheckBean, not
        // the CreateUnreadBean<SecInfo> of the two-argument form used further down. pageNo,
        // pageSize and isAccomplish are forwarded as given, with no parsing or range checks here.
        RequestHelper.getInstance().createSecInfo(token, pageNo, pageSize, isAccomplish).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateSecurityCheckBean>() {
            // Completion is ignored; success is reported only from onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The Throwable is passed on unchanged.
                callBack.requestError(throwable);
            }

            @Override
            public void onNext(CreateSecurityCheckBean securityCheckBean) {
                // The reply, null or not, goes straight to requestSuccess.
                callBack.requestSuccess(securityCheckBean);
            }
        });
    }

    /**
     * 质量检查列表
     *
     * @param callBack
     * @param token
     */
    @Override
    public void loadSecurityCheckQualityBean(final IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean> callBack, String token, String pageNo, String pageSize, String isAccomplish) {
        // The quality list uses the matching four-argument createQualityInfo overload. Both paged
        // loads return CreateSecurityCheckBean, so the callback cannot tell the two versions apart
        // by type.
        RequestHelper.getInstance().createQualityInfo(token, pageNo, pageSize, isAccomplish).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateSecurityCheckBean>() {
            // Nothing is done on completion.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reach the same requestError as the security list.
                callBack.requestError(throwable);
            }

            @Override
            public void onNext(CreateSecurityCheckBean securityCheckBean) {
                // Forwarded without a null check.
                callBack.requestSuccess(securityCheckBean);
            }
        });
    }


    /**
     * 安全问题列表
     */
    @Override
    public void loadSecInfoBean(final IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> callBack, String token, String id) {
        //请求
        RequestHelper.getInstance().createSecInfo(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateUnreadBean<SecInfo>>() {
            // Completion is not reported.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The Throwable is passed through unchanged.
                callBack.requestError(throwable);
            }

            @Override
            public void onNext(CreateUnreadBean<SecInfo> createSecInfoBean) {
                // This request and its forwarding match
                // SecurityCheckItemInfoViewImpl.loadSecInfoBean.
                callBack.requestSuccess(createSecInfoBean);
            }
        });
    }

    /**
     * 质量问题列表
     */
    @Override
    public void loadQualityBean(final IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> callBack, String token, String id) {
        // The two-argument createQualityInfo overload is used, so the reply is a
        // CreateUnreadBean<SecInfo> rather than the paged bean.
        RequestHelper.getInstance().createQualityInfo(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateUnreadBean<SecInfo>>() {
            // Completion is ignored.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Errors go to requestError unchanged.
                callBack.requestError(throwable);
            }

            @Override
            public void onNext(CreateUnreadBean<SecInfo> createSecInfoBean) {
                // Forwarded as is; requestSuccess may receive null.
                callBack.requestSuccess(createSecInfoBean);
            }
        });
    }


}
