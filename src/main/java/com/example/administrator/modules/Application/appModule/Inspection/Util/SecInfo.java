/*
 * Carries one inspection record between the server data and the screens. It implements
 * Serializable, so it can travel whole in an Intent extra; when office or user is non-null, that
 * also requires Office and User to be serializable. Each server field has a plain getter and
 * setter with no checks, so null passes straight through. The two public fields are not server
 * data but view state for the nine-grid image block.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.system.entitly.Office;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 检查记录：name 为 "检查人id,检查人姓名"；result 0 检查通过、1 口头警告、2 书面整改；
 * rectifiesBack 为 "y" 时整改已通过；imgCompress、checkFile 为以 "Split" 连接的图片路径。
 * urlList 与 isShowAll 供九宫格图片使用。
 */
public class SecInfo implements Serializable {

    private String id;
    private String name;
    private String result;
    private String rectifiesBack;
    private String imgCompress;
    private String checkFile;
    private String checkCon;
    private String treeName;
    private String location;
    /**
     * creationTime keeps the time as text while createDate holds it as a Date; nothing in this
     * class keeps the two in step.
     */
    private String creationTime;
    private Date createDate;
    private Office office;
    private User user;

    /**
     * Starts as an empty list for each record, so a reader can iterate it before any image path
     * has been added.
     */
    public List<String> urlList = new ArrayList<>();
    /**
     * False lets the nine-grid show at most 9 images and true shows them all, matching
     * NineGridTestLayout.setIsShowAll.
     */
    public boolean isShowAll = false;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRectifiesBack() {
        return rectifiesBack;
    }

    public void setRectifiesBack(String rectifiesBack) {
        this.rectifiesBack = rectifiesBack;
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

    public String getCheckCon() {
        return checkCon;
    }

    public void setCheckCon(String checkCon) {
        this.checkCon = checkCon;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
