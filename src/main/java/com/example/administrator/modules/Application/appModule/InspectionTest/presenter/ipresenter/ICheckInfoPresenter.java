/*
 * Declares the presenter contract behind the check-item list screen: loading, creating and
 * deleting check items, each in a plain and a quality variant. Every operation takes the caller's
 * access token and reports back through one shared ICheckItemCallBack, so a single view receives
 * load, create and delete results in one place. CheckInfoActivity chooses between the two variants
 * on each call.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.presenter.ipresenter;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.DeleteCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.CheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.creatcheck.CreateCheckItemBean;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.ICheckItemCallBack;

/**
 * Create takes the new item's name as param and delete takes the item's server id, both as plain
 * strings. All six methods share the same three-type callback, so a view that implements it once
 * can handle every result.
 */
public interface ICheckInfoPresenter {

    /**
     * 获取检查项
     */
    void loadCheckBean(ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> backBean, String token);

    /**
     * 获取质量检查项
     *
     * @param backBean
     * @param token
     */
    void loadQualityCheckBean(ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> backBean, String token);

    /**
     * 创建检查项
     */
    void createCheckItem(ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> backBean, String token, String param);

    /**
     * 创建质量检查项
     */
    void createQualityCheckItem(ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> backBean, String token, String param);

    /**
     * 删除检查项
     */
    void deleteCheckItem(ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> backBean, String token, String id);

    /**
     * 删除质量检查项
     */
    void deleteQualityCheckItem(ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean> backBean, String token, String id);
}
