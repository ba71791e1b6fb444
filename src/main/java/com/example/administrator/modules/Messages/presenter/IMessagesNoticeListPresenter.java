/*
 * Abstract presenter base bound to a BaseView type, adding nothing to BasePresenter.
 */
package com.example.administrator.modules.Messages.presenter;

import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.base.BaseView;

public abstract class IMessagesNoticeListPresenter<T extends BaseView> extends BasePresenter<T> {

}
