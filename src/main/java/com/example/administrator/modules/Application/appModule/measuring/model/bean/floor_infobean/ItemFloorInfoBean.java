/*
 * A Gson envelope whose code, msg and data fields map to JSON keys of the same names, with data
 * being floor_infobean.Data. This class and Data are both Serializable, so the whole tree can be
 * written with Java serialization.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemFloorInfoBean implements Serializable {

    /**
     * code is kept as a string, so it has to be compared as text.
     */
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
