/*
 * Declares request callbacks: start and completion hooks that carry an int, a Throwable failure
 * hook, and success hooks typed T, Y and Z.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view_interface;

public interface ICheckItemCallBack<T,Y,Z>
{
    void beforeRequest(int params);
    void requestError(Throwable ex);
    void requestSuccess(T result);
    void requestCreateSuccess(Y result);
    void requestDeleteSuccess(Z result);
    void requestComplete(int params);
}
