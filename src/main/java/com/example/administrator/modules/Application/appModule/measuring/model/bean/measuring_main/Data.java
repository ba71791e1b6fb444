/*
 * The Gson model for MeasuringBean's data: a map object and a list of measuring_main.List rows.
 * java.util.Map is not imported, so Map here resolves to a class in this package.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("map")
    private Map map;
    @Expose
    @SerializedName("list")
    private java.util.List<List> list;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
