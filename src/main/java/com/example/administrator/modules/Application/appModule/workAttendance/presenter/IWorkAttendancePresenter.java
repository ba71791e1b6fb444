/*
 * Abstract presenter contract for attendance: it binds a BaseView type and requires subclasses to
 * implement workStatistics.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.presenter;

import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.base.BaseView;

public  abstract class IWorkAttendancePresenter<T extends BaseView> extends BasePresenter<T> {

    public abstract void workStatistics();
}
