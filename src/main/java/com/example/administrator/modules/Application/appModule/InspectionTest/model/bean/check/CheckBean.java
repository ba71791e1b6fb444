/*
 * Holds the check-type list reply: a code string and the list of Datum entries read from the
 * "data" key.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 检查类型(检查性质)列表
 */
public class CheckBean {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Stays null, not empty, when the reply has no "data" key, so readers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
