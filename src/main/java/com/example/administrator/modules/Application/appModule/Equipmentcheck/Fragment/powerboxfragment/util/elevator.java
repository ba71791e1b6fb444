/*
 * Holds one row of the equipment list as four strings; the class has getters only, with no setters
 * and no constructor that fills the fields.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.util;

/**
 * 机械设备列表的一行：名称、位置、编号、状态
 */
public class elevator {
    private String name;
    private String location;
    private String id;
    private String state;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
