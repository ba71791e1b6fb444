/*
 * Gson target that carries three lists from one reply: userlist entries, secTreelist entries and
 * Office entities under officelist. Each field is null until it is set and stays null if its key
 * is missing, so a caller must check before iterating. Getters return the stored list and setters
 * replace it.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity;

import com.example.administrator.system.entitly.Office;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("userlist")
    @Expose
    private List<Userlist> userlist = null;
    @SerializedName("secTreelist")
    @Expose
    private List<SecTreelist> secTreelist = null;
    @SerializedName("officelist")
    @Expose
    private List<Office> officelist = null;

    public List<Office> getOfficelist() {
        return officelist;
    }

    public void setOfficelist(List<Office> officelist) {
        this.officelist = officelist;
    }

    public List<Userlist> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<Userlist> userlist) {
        this.userlist = userlist;
    }

    public List<SecTreelist> getSecTreelist() {
        return secTreelist;
    }

    public void setSecTreelist(List<SecTreelist> secTreelist) {
        this.secTreelist = secTreelist;
    }

}
