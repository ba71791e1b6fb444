/*
 * Receives the result of an image upload: the raw HTTP response on success or the I/O error on
 * failure.
 */
package com.example.administrator.modules.Application.appModule.suishoupai.model;

import java.io.IOException;

import okhttp3.Response;

/**
 * 上传图片（OKhttpManager.post）的结果回调，在主线程中调用
 */
public interface LoadImageCallBack {
    void requestSuccess(Response response);

    void requestFail(IOException e);
}
