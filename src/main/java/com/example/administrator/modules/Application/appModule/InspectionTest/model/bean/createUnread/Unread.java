/*
 * Gson fills the one field from the JSON key unfinishedNumber and keeps it as a String, so the
 * number arrives unparsed and is null when the key is missing.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Unread {
    @SerializedName("unfinishedNumber")
    @Expose
    private String unfinishedNumber;

    public String getUnfinishedNumber() {
        return unfinishedNumber;
    }

    public void setUnfinishedNumber(String unfinishedNumber) {
        this.unfinishedNumber = unfinishedNumber;
    }
}
