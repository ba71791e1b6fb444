package com.example.administrator.modules.Application.appModule.measuring.model.bean.next_floor_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @Expose
    @SerializedName("floor")
    private String floor;
    @Expose
    @SerializedName("percent")
    private String percent;
    @Expose
    @SerializedName("standard")
    private Integer standard;
    @Expose
    @SerializedName("userId")
    private String userId;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public Integer getStandard() {
        return standard;
    }

    public void setStandard(Integer standard) {
        this.standard = standard;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
