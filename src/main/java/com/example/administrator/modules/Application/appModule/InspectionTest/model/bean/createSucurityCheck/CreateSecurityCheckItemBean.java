/*
 * Reply for one check's details: a code string and a Data object from "data". Data resolves to the
 * class of that name in this package, since none is imported.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 检查详情：整改记录、整改信息、接收人
 */
public class CreateSecurityCheckItemBean {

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
