/*
 * Builds the attendance endpoint addresses by appending fixed /mobile/zhgdDeviceWork paths to the
 * base returned by the inherited toAddress. Each address follows whatever base toAddress gives at
 * the moment it is called.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.util;

import com.example.administrator.system.OKhttp.LinkHelper;

public class WorkUrl extends LinkHelper {
    //图片
    public String urlPhoto() {
        return toAddress() + "/mobile/zhgdDeviceWork/getPhoto";
    }
    //上下班时间
    public String commuterTimeUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/commuterTime";
    }
    //工作规则获取
    public String workRulesUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/workRules";
    }
    //保存工作规则
    public String saveWorkRulesUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/saveWorkRules";
    }
    //考勤
    public String saveUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/save";
    }
    //统计工作考勤数据
    public String workStatisticsUrl() {
        // Used by WorkAttendanceModel.request.
        return toAddress() + "/mobile/zhgdDeviceWork/workStatistics";
    }

    /**
     * Used by WorkAttendanceModel.requestIsInCircle for the position check.
     */
    public String isInCircleUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/isInCircle";
    }

    /**
     * 查询用户考勤
     */
    public String linkmanWorkUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/linkmanWork";
    }

    public String teamDataStatisticsUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/teamDataStatistics";
    }

    /**
     * 个人考勤统计
     */
    public String dataStatisticsUrl() {
        return toAddress() + "/mobile/zhgdDeviceWork/dataStatistics";
    }
}
