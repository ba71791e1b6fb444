/*
 * The Gson model for one row of measuring_main.Data's list: createDate, sum and unusual. All three
 * are strings, so dates and counts must be parsed before any arithmetic or sorting.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("sum")
    private String sum;
    @Expose
    @SerializedName("unusual")
    private String unusual;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getUnusual() {
        return unusual;
    }

    public void setUnusual(String unusual) {
        this.unusual = unusual;
    }
}
