/*
 * Callback for a request: typed success, error, and int-coded events before and after it.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.http;

public interface IBaseRequestCallBack<T> {
    void requestSuccess(T response);
    void requestError(Throwable error);
    void requestComplete(int eventResponse);
    void beforeRequest(int eventRequest);
}
