/*
 * Requests an ImageUrlBean for a token through the RequestHelper singleton, using the bean and
 * view types from the suishoupai module. As in the other presenters here, the call is subscribed
 * on the RxJava io scheduler and delivered on the Android main thread through the
 * IBaseRequestCallBack passed in. The view reaches only the base presenter.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter.IPhotographPresenter;
import com.example.administrator.modules.Application.appModule.suishoupai.model.bean.ImageUrlBean;
import com.example.administrator.modules.Application.appModule.suishoupai.view.PhotographActivityInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotographImpl extends BasePresenterImpl<PhotographActivityInterface, ImageUrlBean> implements IPhotographPresenter {
    public PhotographImpl(PhotographActivityInterface photographActivityInterface) {
        super(photographActivityInterface);
    }

    /**
     * The token is the only input. The method returns before the response arrives and keeps no
     * Subscription, so it cannot be cancelled.
     */
    @Override
    public void getImageUrlBean(final IBaseRequestCallBack<ImageUrlBean> iBaseRequestCallBack, String token) {
        Observable<ImageUrlBean> observable = RequestHelper.getInstance().getImageUrlBean(token);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageUrlBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error goes to requestError; onCompleted stays empty, so a stream
                        // that ends without an item reports nothing.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onNext(ImageUrlBean homePageBean) {
                        // A null bean is not forwarded, so the caller gets no callback for it.
                        if (homePageBean != null) {
                            iBaseRequestCallBack.requestSuccess(homePageBean);
                        }
                    }
                });
    }
}
