/*
 * Plain data holder bundling attendance statistics, work rules, a ranking list, one newest work
 * record and today's attendance list. Each field has a getter and setter with no checks, so any
 * field stays null until it is set.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.entity;

import java.util.List;

public class ZhgdDeviceWorkStaisticsData {
    private ZhgdDeviceWorkStaistics statistics;
    private ZhgdDeviceWorkRules workRules;
    private List<ZhgdDeviceWork> ranking;
    private ZhgdDeviceWork newestWork;
    private List<ZhgdDeviceWork> allAttendanceTodayList;

    public ZhgdDeviceWorkStaistics getStatistics() {
        return statistics;
    }

    public void setStatistics(ZhgdDeviceWorkStaistics statistics) {
        this.statistics = statistics;
    }

    public ZhgdDeviceWorkRules getWorkRules() {
        return workRules;
    }

    public void setWorkRules(ZhgdDeviceWorkRules workRules) {
        this.workRules = workRules;
    }

    public List<ZhgdDeviceWork> getRanking() {
        return ranking;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getRanking.
     */
    public void setRanking(List<ZhgdDeviceWork> ranking) {
        this.ranking = ranking;
    }

    public ZhgdDeviceWork getNewestWork() {
        return newestWork;
    }

    public void setNewestWork(ZhgdDeviceWork newestWork) {
        this.newestWork = newestWork;
    }

    public List<ZhgdDeviceWork> getAllAttendanceTodayList() {
        return allAttendanceTodayList;
    }

    public void setAllAttendanceTodayList(List<ZhgdDeviceWork> allAttendanceTodayList) {
        // Same as setRanking: the caller's list is kept by reference, and null is accepted.
        this.allAttendanceTodayList = allAttendanceTodayList;
    }
}
