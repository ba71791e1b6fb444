package com.example.administrator.modules.Application.appModule.suishoupai.view;

import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;
import com.example.administrator.modules.Application.appModule.suishoupai.model.bean.ImageUrlBean;

/**
 * 随手拍界面接口
 */
public interface PhotographActivityInterface extends IBaseView<ImageUrlBean> {
}
