/*
 * Re-inspection result for one rectification reply: an index, a date, a comment and a file string,
 * each filled by Gson from the key of the same name.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 复检结果 reviewIndex："0" 通过，"1" 警告
 */
public class SecReview {

    /**
     * A string, not a number, so callers compare it with "0" as text; an absent key leaves it
     * null.
     */
    @SerializedName("reviewIndex")
    @Expose
    private String reviewIndex;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("reviewInfo")
    @Expose
    private String reviewInfo;
    /**
     * Raw string from the server; nothing here splits it into paths.
     */
    @SerializedName("reviewFile")
    @Expose
    private String reviewFile;

    public String getReviewIndex() {
        return reviewIndex;
    }

    public void setReviewIndex(String reviewIndex) {
        this.reviewIndex = reviewIndex;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(String reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public String getReviewFile() {
        return reviewFile;
    }

    public void setReviewFile(String reviewFile) {
        this.reviewFile = reviewFile;
    }
}
