/*
 * Holds one row of the check record list as five strings, exposed only through getters; the class
 * declares no setters and no constructor that fills them.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.util;

/**
 * 设备检查记录列表的一行
 */
public class EquipmentcheckRecyclerview {
    private String name;
    private String time;
    private String checktype;//检修类型
    private String location;
    private String state2;//工单状态

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getChecktype() {
        return checktype;
    }

    public String getLocation() {
        return location;
    }

    public String getState2() {
        return state2;
    }
}
