/*
 * The Gson model for the data object wrapped by ItemFloorInfoBean. It is Serializable, so it can
 * be written with Java serialization. Every field has @Expose, which only matters when Gson is
 * built to skip unexposed fields. In this package the name List means the item bean, so the list
 * field is written as java.util.List<List>.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Every value arrives as a string, including vertical, flatness and section, so numeric use
     * needs parsing. The same three keys also appear on each element of list.
     */
    @Expose
    @SerializedName("storey")
    private String storey;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("floor")
    private String floor;
    @Expose
    @SerializedName("building")
    private String building;
    @Expose
    @SerializedName("leader")
    private String leader;
    @Expose
    @SerializedName("vertical")
    private String vertical;
    @Expose
    @SerializedName("flatness")
    private String flatness;
    @Expose
    @SerializedName("section")
    private String section;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Java serialization of this object also writes this list, and its element class is
     * Serializable too. The field stays null when the JSON has no list key.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<List> list;

    public String getStorey() {
        return storey;
    }

    public void setStorey(String storey) {
        this.storey = storey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
