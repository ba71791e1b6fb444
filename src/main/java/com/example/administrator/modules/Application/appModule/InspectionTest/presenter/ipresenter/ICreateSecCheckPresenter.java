/*
 * Declares the single operation for submitting a new security check record, with its outcome
 * delivered through an IBaseCreateCallBack.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;

import java.util.Map;

import okhttp3.RequestBody;

public interface ICreateSecCheckPresenter {

    /**
     * Each text field arrives as its own string argument, while any extra request parts go in
     * params as OkHttp RequestBody values keyed by string.
     */
    void subCheck(IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> addCheckCallBack, String token, String checkname, String secInfo, String infoDescribe, String secMeasures, String prepared, String checkTime, String serviceLife, String remark, Map<String, RequestBody> params);
}
