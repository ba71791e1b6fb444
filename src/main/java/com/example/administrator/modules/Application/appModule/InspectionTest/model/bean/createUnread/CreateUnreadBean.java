/*
 * Generic {code, data} reply. Gson needs the full parameterized type, such as a TypeToken, to
 * build T; given only the raw class, data comes back as generic maps or lists.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 通用返回 {code, data}
 */
public class CreateUnreadBean<T> {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("data")
    @Expose
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
