/*
 * Reply to adding a check item: a code string and a Data object whose id names the new item; data
 * stays null when the reply has no "data" key.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.creatcheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 添加检查项的返回
 */
public class CreateCheckItemBean {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
