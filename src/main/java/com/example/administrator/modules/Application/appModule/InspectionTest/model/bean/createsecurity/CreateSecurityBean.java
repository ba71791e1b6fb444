/*
 * Reply with the options for a new check: a code string and a Data object from "data". Data
 * resolves to the class of that name in this package, since none is imported.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 新建检查所需的项目、检查类型、人员
 */
public class CreateSecurityBean {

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
