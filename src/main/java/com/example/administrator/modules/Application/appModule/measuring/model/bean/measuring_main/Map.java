/*
 * Holds three counts named normal, sum and unusual, filled by Gson from the matching JSON keys.
 * Being Integer, each stays null when its key is absent, and nothing here checks that sum equals
 * the other two.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Map {

    @Expose
    @SerializedName("normal")
    private Integer normal;
    @Expose
    @SerializedName("sum")
    private Integer sum;
    @Expose
    @SerializedName("unusual")
    private Integer unusual;

    public Integer getNormal() {
        return normal;
    }

    public void setNormal(Integer normal) {
        this.normal = normal;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public Integer getUnusual() {
        return unusual;
    }

    public void setUnusual(Integer unusual) {
        this.unusual = unusual;
    }

}
