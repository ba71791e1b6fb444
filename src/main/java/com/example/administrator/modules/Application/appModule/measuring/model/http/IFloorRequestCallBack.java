/*
 * Two-hook callback: typed success, or a Throwable on failure.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.http;

public interface IFloorRequestCallBack<T> {
    void requestFloorSuccess(T response);
    void requestFloorError(Throwable error);
}
