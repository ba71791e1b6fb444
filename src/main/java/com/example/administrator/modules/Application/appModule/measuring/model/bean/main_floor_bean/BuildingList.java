/*
 * Carries four values for one building as parsed from JSON: a name, two counts and a percent kept
 * as a string. Gson fills each field from the key named in @SerializedName, and under a default
 * Gson instance @Expose has no effect. The counts are Integer rather than int, so a key missing
 * from the response leaves the field null, and unboxing it would throw NullPointerException.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuildingList {

    @Expose
    @SerializedName("building")
    private String building;
    @Expose
    @SerializedName("notStandard")
    private Integer notStandard;
    @Expose
    @SerializedName("percent")
    private String percent;
    @Expose
    @SerializedName("standard")
    private Integer standard;

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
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

    public Integer getNotStandard() {
        return notStandard;
    }

    public void setNotStandard(Integer notStandard) {
        this.notStandard = notStandard;
    }

}
