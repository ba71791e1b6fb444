/*
 * The Gson model for ListFloorBean's data: a buildingList and a list of main_floor_bean.List rows.
 * Each list stays null when its key is missing from the JSON.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("buildingList")
    private java.util.List<BuildingList> buildingList;
    @Expose
    @SerializedName("list")
    private java.util.List<List> list;

    public java.util.List<BuildingList> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(java.util.List<BuildingList> buildingList) {
        this.buildingList = buildingList;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
