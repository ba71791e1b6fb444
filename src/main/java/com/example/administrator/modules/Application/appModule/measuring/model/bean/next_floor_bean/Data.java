/*
 * The Gson model for NextFloorBean's data. Its list reuses main_floor_bean.List through the
 * import, so these rows have the same floor, percent, standard and userId fields as
 * ListFloorBean's rows.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.next_floor_bean;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("list")
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
