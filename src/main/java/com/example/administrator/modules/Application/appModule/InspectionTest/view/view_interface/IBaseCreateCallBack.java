/*
 * Request hooks keyed by an int tag, with separate success methods for load results T and submit
 * results Y.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface;

/**
 * 请求回调：T 为加载的结果，Y 为提交的结果
 */
public interface IBaseCreateCallBack<T, Y> {
    void beforeRequest(int requestTag);

    void requestError(Throwable e);

    void requestComplete(int requestTag);

    void requestSuccess(T callBack);

    void requestSubSuccess(Y callBack);
}
