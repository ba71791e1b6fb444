/*
 * Callbacks for reporting to an attendance view: a bare error, an error message, an isInCircle
 * reminder text, or the loaded statistics data.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.view_interface;

import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkStaisticsData;
import com.example.administrator.system.base.BaseView;

public interface IWorkAttendanceView extends BaseView {
    void error();

    void errorRemind(String errorRemind);

    void isInCircle(String remind);

    void resultData(ZhgdDeviceWorkStaisticsData zhgdDeviceWorkStaisticsData);
}
