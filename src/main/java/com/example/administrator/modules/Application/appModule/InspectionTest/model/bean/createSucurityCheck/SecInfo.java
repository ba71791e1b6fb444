/*
 * One check record, holding its text fields, its image paths and its rectification record secRect.
 * Every field except secRect is a string, and Gson fills each one from the key of the same name.
 * For Java serialization to succeed, SecRect must itself be Serializable, because secRect is not
 * transient. With no serialVersionUID declared, the JVM derives one from the class shape, so
 * changing the fields breaks reading data serialized before.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecRect;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一条安全(质量)检查。name 为 "用户id,用户名"；checkFile、imgCompress 为以 "Split" 连接的图片路径
 */
public class SecInfo implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * For "u1,Zhang" the user id is "u1" and the display name is "Zhang".
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("treeName")
    @Expose
    private String treeName;
    @SerializedName("checkOfficeName")
    @Expose
    private String checkOfficeName;
    @SerializedName("checkCon")
    @Expose
    private String checkCon;
    @SerializedName("checkResult")
    @Expose
    private String checkResult;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Splitting on "Split" gives one path per image, e.g. "a.jpgSplitb.jpg" gives two paths.
     */
    @SerializedName("imgCompress")
    @Expose
    private String imgCompress;
    @SerializedName("checkFile")
    @Expose
    private String checkFile;
    /**
     * Kept as the raw string from the server; nothing here parses or checks its format.
     */
    @SerializedName("creationTime")
    @Expose
    private String creationTime;
    /**
     * Null when the reply has no "secRect" key.
     */
    @SerializedName("secRect")
    @Expose
    private SecRect secRect;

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

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getCheckOfficeName() {
        return checkOfficeName;
    }

    public void setCheckOfficeName(String checkOfficeName) {
        this.checkOfficeName = checkOfficeName;
    }

    public String getCheckCon() {
        return checkCon;
    }

    public void setCheckCon(String checkCon) {
        this.checkCon = checkCon;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getImgCompress() {
        return imgCompress;
    }

    public void setImgCompress(String imgCompress) {
        this.imgCompress = imgCompress;
    }

    public String getCheckFile() {
        return checkFile;
    }

    public void setCheckFile(String checkFile) {
        this.checkFile = checkFile;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public SecRect getSecRect() {
        return secRect;
    }

    public void setSecRect(SecRect secRect) {
        this.secRect = secRect;
    }
}
