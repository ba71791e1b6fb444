/*
 * Gson maps the JSON keys replyRecord, secRect and people onto the fields with the same names.
 * Because each field carries @Expose, it is kept even by a Gson built with
 * excludeFieldsWithoutExposeAnnotation. The accessors read and replace the fields directly.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecRect;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * A list of SecRects entries, separate from the single SecRect object below; it stays null
     * when the key is absent from the reply.
     */
    @SerializedName("replyRecord")
    @Expose
    private List<SecRects> replyRecord;
    @SerializedName("secRect")
    @Expose
    private SecRect secRect;
    @SerializedName("people")
    @Expose
    private String people;

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public SecRect getSecRect() {
        return secRect;
    }

    public void setSecRect(SecRect secRect) {
        this.secRect = secRect;
    }

    public List<SecRects> getReplyRecord() {
        return replyRecord;
    }

    public void setReplyRecord(List<SecRects> replyRecord) {
        this.replyRecord = replyRecord;
    }



}
