/*
 * Plain id and name pair filled by Gson from the "id" and "name" keys; neither field is checked,
 * so either may be null.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecTreelist {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
