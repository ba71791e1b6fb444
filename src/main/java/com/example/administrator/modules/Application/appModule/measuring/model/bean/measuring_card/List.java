/*
 * The Gson model for one measuring card, with every field a string. MainCardRecyCleAdapter shows
 * the name, leader and status of each card.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * MainCardRecyCleAdapter treats only "0" as met. Any other value, null included, is shown as
     * not met.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("leader")
    private String leader;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }
}
