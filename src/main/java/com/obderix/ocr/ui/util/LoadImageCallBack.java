package com.obderix.ocr.ui.util;

/**
 * 上传图片的结果回调；与随手拍的回调是同一类型，可以交给 OKhttpManager.post
 */
public interface LoadImageCallBack extends com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack {
}
