/*
 * Generic view contract: progress and toast hooks keyed by a request tag, data-loaded and error
 * callbacks, and setup steps.
 */
package com.example.administrator.modules.Application.appModule.measuring.view;

/**
 * @props 通用VIEW接口
 */
public interface IBaseView<T> {
    void toast(String msg, int requestTag);

    //显示进度条
    void showProgress(int requestTag);

    //隐藏对话框
    void hideProgress(int requestTag);

    void initData();

    void loadDataSuccess(T data);

    void loadDataError(Throwable e);

    void initView();

    void initListener();
}
