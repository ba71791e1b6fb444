/*
 * Gson target for the delete-check-item reply, which carries only a code string; any other fields
 * in the reply are not kept.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 删除检查项的返回
 */
public class DeleteCheckItemBean {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
