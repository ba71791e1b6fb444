/*
 * Empty view interface that types RaiseActivity for its presenter; it adds nothing to BaseView.
 */
package com.example.administrator.modules.Application.appModule.raise.view;

import com.example.administrator.system.base.BaseView;

public interface IRaiseView extends BaseView {

}
