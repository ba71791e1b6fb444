/*
 * Reports a request's result object on success, or a failure without details.
 */
package com.example.administrator.system.base;

public interface CallBack {
    public void onSuccess(Object t);
    public void onFilure();
}
