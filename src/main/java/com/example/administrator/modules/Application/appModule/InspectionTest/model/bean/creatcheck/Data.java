/*
 * Holds one id string read from the "id" key, used as the data part of the add-check-item reply.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.creatcheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 新建检查项的id
 */
public class Data {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
