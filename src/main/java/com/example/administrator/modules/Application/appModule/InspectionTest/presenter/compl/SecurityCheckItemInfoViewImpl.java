/*
 * Fetches the detail data for one check chosen by id. The item details come from
 * createSecurityCheckItemBean or createQualityCheckItemBean, and a CreateUnreadBean<SecInfo> comes
 * from createSecInfo or createQualityInfo. All four requests run on the io scheduler and deliver
 * on the Android main thread. Each reply goes to the IBaseCreateCallBack's requestSuccess without
 * a null check, and any Throwable goes to requestError. The detail calls and the SecInfo calls use
 * different callback type arguments, so a screen that wants both needs two callback objects.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter.ISecurityCheckItemInfoPresenter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.SecurityCheckItemInfoInterface;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.BasePresenterImpl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The BasePresenterImpl type arguments pair the SecurityCheckItemInfoInterface view with
 * CreateSecurityCheckItemBean, the reply type of the two detail loads.
 */
public class SecurityCheckItemInfoViewImpl extends BasePresenterImpl<SecurityCheckItemInfoInterface, CreateSecurityCheckItemBean> implements ISecurityCheckItemInfoPresenter {

    /**
     * Only forwards the view to BasePresenterImpl.
     */
    public SecurityCheckItemInfoViewImpl(SecurityCheckItemInfoInterface baseview) {
        super(baseview);
    }

    /**安全检查项详情
     * @param callBack
     * @param token
     * @param id
     */
    @Override
    public void loadSecInfoDetails(final IBaseCreateCallBack<CreateSecurityCheckItemBean, CreateSecCheckBean> callBack, String token, String id) {
        //请求
        RequestHelper.getInstance().createSecurityCheckItemBean(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecurityCheckItemBean>() {
                    // Completion is not reported, so a stream that ends without an item never
                    // reaches the callback.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The Throwable is passed on unchanged.
                        callBack.requestError(throwable);

                    }

                    @Override
                    public void onNext(CreateSecurityCheckItemBean checkItemBean) {
                        // Unlike CheckInfoViewImpl and CreateSecurityViewImpl, this forwards the
                        // reply without a null check, so requestSuccess may receive null.
                        callBack.requestSuccess(checkItemBean);
                    }
                });

    }

    /**质量检查项详情
     * @param callBack
     * @param token
     * @param id
     */
    @Override
    public void loadQualityInfoDetails(final IBaseCreateCallBack<CreateSecurityCheckItemBean, CreateSecCheckBean> callBack, String token, String id) {
        // Same chain as loadSecInfoDetails, with createQualityCheckItemBean. The reply has the
        // same CreateSecurityCheckItemBean type, so the callback gets no sign of which kind it
        // was.
        RequestHelper.getInstance().createQualityCheckItemBean(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateSecurityCheckItemBean>() {
            // Completion is ignored here as well.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reach the same requestError as the security detail load.
                callBack.requestError(throwable);
            }

            @Override
            public void onNext(CreateSecurityCheckItemBean checkItemBean) {
                // Forwarded as is, with no null check.
                callBack.requestSuccess(checkItemBean);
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
            // Nothing happens on completion.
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
                // SecurityCheckPresenterImpl.loadSecInfoBean makes the same two-argument
                // createSecInfo request and forwards the reply the same way.
                callBack.requestSuccess(createSecInfoBean);
            }
        });
    }

    /**
     * 质量问题列表
     */
    @Override
    public void loadQualityBean(final IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> callBack, String token, String id) {
        // Quality counterpart of the two-argument createSecInfo request above. It returns the same
        // CreateUnreadBean<SecInfo> type.
        RequestHelper.getInstance().createQualityInfo(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateUnreadBean<SecInfo>>() {
            // Completion is not reported.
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
                // Forwarded without a null check, like the other three methods in this class.
                callBack.requestSuccess(createSecInfoBean);
            }
        });
    }
}
