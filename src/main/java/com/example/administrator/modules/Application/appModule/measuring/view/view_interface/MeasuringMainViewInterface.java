/*
 * View contract that extends the raw IBaseView and declares no further methods.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view_interface;

import com.example.administrator.modules.Application.appModule.measuring.view.IBaseView;

public interface MeasuringMainViewInterface extends IBaseView
{

}
