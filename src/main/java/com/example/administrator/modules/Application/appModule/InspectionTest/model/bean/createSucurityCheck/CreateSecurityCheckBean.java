/*
 * Reply for one page of checks: a code string and a Page of SecInfo items under "data". The
 * element type comes from the field's declared generic type, so Gson can build SecInfo objects
 * without a separate type token.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck;

import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 安全(质量)检查分页列表
 */
public class CreateSecurityCheckBean {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("data")
    @Expose
    private Page<SecInfo> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Page<SecInfo> getData() {
        return data;
    }

    public void setData(Page<SecInfo> data) {
        this.data = data;
    }
}
