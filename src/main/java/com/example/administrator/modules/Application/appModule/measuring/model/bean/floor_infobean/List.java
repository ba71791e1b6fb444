/*
 * The Gson model for one element of floor_infobean.Data's list: a number, three measured values
 * and a status, all as strings. It implements Serializable so it can be written as part of Data.
 * Because the class is named List, a file that also uses java.util.List has to qualify one of the
 * two.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class List implements Serializable {

    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("vertical")
    private String vertical;
    @Expose
    @SerializedName("flatness")
    private String flatness;
    @Expose
    @SerializedName("section")
    private String section;
    /**
     * This status is a string, while main_floor_bean.List keeps its standard as an Integer.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public String getFlatness() {
        return flatness;
    }

    public void setFlatness(String flatness) {
        this.flatness = flatness;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
