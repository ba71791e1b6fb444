/*
 * Contract for a presenter that loads and submits safety and quality check data. Each method
 * reports back through an IBaseCreateCallBack that is typed with the success bean and a
 * CreateSecCheckBean. Loads are keyed by a token. The two submit methods take a prebuilt OkHttp
 * RequestBody, so the caller assembles the form or JSON payload. The user-list load wraps its
 * result as CreateUnreadBean<List<Userlist>>.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.Userlist;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;

import java.util.List;

import okhttp3.RequestBody;

public interface ICreateSecurityPresenter {
    void loadSecurityInfoBean(IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, String token);
    void loadQualityInfoBean(IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, String token);
    /**
     * The extra parsent string is passed through alongside the token, and its meaning is set by
     * the implementing presenter.
     */
    void loadUserlist(IBaseCreateCallBack<CreateUnreadBean<List<Userlist>>, CreateSecCheckBean> callBack, String token, String parsent);
    void subCheck(IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, RequestBody body);
    void subQualityCheck(IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> callBack, RequestBody body);
}
