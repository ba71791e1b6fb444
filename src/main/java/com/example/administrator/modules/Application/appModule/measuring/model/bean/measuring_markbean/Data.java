/*
 * The Gson model for AddMarkBean's data. Its one number field is kept as a string and stays null
 * when the key is missing.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_markbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("number")
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
