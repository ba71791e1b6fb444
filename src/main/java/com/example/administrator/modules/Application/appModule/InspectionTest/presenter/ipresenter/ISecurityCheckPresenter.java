/*
 * Declares list and info loading for a single check identified by checkId. It has a security
 * variant and a quality variant, and both share the same parameter and callback types.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;

public interface ISecurityCheckPresenter {

    /**
     * pageSize and lineSize are passed as strings, so the caller formats the paging values itself.
     * The page of results comes back as a CreateSecurityCheckBean.
     */
    void loadSecurityCheckBean(IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean> checkItemCallBack, String token, String checkId, String pageSize, String lineSize);

    /**
     * Quality counterpart of loadSecurityCheckBean, taking the same paging arguments.
     */
    void loadSecurityCheckQualityBean(IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean> qualityCheckItemCallBack, String token, String checkId, String pageSize, String lineSize);

    /**
     * Loads the SecInfo entries for checkId, wrapped in a CreateUnreadBean.
     */
    void loadSecInfoBean(IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> secInfoCallBack, String token, String checkId);

    void loadQualityBean(IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean> qualityInfoCallback, String token, String checkId);
}
