/*
 * One rectification reply: who replied, when, the reply text, its attached files, and the
 * re-inspection result in secReview once there is one. Gson fills each field from the key of the
 * same name. Unlike SecInfo, it is not Serializable.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 一次整改回复，复检后带 secReview
 */
public class SecRects {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("rectifiesBackInfo")
    @Expose
    private String rectifiesBackInfo;
    /**
     * A single string; readers must split out any list of files themselves.
     */
    @SerializedName("rectifiesFile")
    @Expose
    private String rectifiesFile;
    /**
     * This SecReview is the bean in this package, with reviewIndex, createDate, reviewInfo and
     * reviewFile, and it stays null when the reply has no "secReview" key.
     */
    @SerializedName("secReview")
    @Expose
    private SecReview secReview;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRectifiesBackInfo() {
        return rectifiesBackInfo;
    }

    public void setRectifiesBackInfo(String rectifiesBackInfo) {
        this.rectifiesBackInfo = rectifiesBackInfo;
    }

    public String getRectifiesFile() {
        return rectifiesFile;
    }

    public void setRectifiesFile(String rectifiesFile) {
        this.rectifiesFile = rectifiesFile;
    }

    public SecReview getSecReview() {
        return secReview;
    }

    public void setSecReview(SecReview secReview) {
        this.secReview = secReview;
    }
}
