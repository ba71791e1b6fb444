/*
 * Holds only a code and a message from the reply, with no data part. Both stay null when their
 * keys are missing, so reading the message needs a null check.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 提交检查、整改回复、复检回复的返回
 */
public class CreateSecCheckBean {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
