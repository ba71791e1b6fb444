/*
 * Declares lookups for security and quality check information. The methods come in pairs, so each
 * security call has a quality counterpart with the same parameter and callback types.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;

public interface ISecurityCheckItemInfoPresenter {

    /**
     * Fetches one record's details by securityId and hands them to the callback as a
     * CreateSecurityCheckItemBean.
     */
    void loadSecInfoDetails(IBaseCreateCallBack<CreateSecurityCheckItemBean, CreateSecCheckBean> secInfDetailsCallBack, String token, String securityId);

    /**
     * Fetches SecInfo entries wrapped in a CreateUnreadBean for the caller-supplied param string.
     */
    void loadSecInfoBean(IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> backBean, String token, String param);

    /**
     * Quality counterpart of loadSecInfoDetails; its id parameter keeps the securityId name.
     */
    void loadQualityInfoDetails(IBaseCreateCallBack<CreateSecurityCheckItemBean, CreateSecCheckBean> QualityCheckItemBeanCallBack, String token, String securityId);

    /**
     * Quality counterpart of loadSecInfoBean, using the same bean types.
     */
    void loadQualityBean(IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> qualityBackBean, String token, String param);
}
