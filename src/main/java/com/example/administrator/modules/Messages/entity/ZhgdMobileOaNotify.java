/*
 * Serializable holder for one notify, with its audit fields, content, receiver and read state.
 * Every field is set only through its setter and has no default, so any of them may be null.
 * Writing an instance needs User to be serializable too, since three fields hold User objects.
 */
package com.example.administrator.modules.Messages.entity;

import com.example.administrator.system.entitly.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 通知
 */
public class ZhgdMobileOaNotify implements Serializable {
    private String id;
    private String remarks;
    /**
     * createBy, updateBy and user hold full User objects rather than ids.
     */
    private User createBy;
    /**
     * createDate and updateDate are kept as text; nothing here parses them or checks their format.
     */
    private String createDate;
    private User updateBy;
    private String updateDate;
    /**
     * Kept as a string flag; this class does not filter on it.
     */
    private String delFlag;
    private String type;//类型 1..7
    private String title;
    private String content;
    /**
     * files is a single string; any split into several attachments is left to callers.
     */
    private String files;
    /**
     * status is free text; no values are checked here.
     */
    private String status;
    private User user;//接收人
    /**
     * readFlag is a string while readDate below is a Date, so the two read fields use different
     * types.
     */
    private String readFlag;
    private Date readDate;
    /**
     * senderName and recipientName are plain names held beside the User fields and are not kept in
     * step with them.
     */
    private String senderName;
    private String recipientName;
    private String ascOffice;//所属机构
    private String module;//所属模块：affiche、sec_info、quality_info
    private String moduleId;//模块中记录的id
    private String createTime;//创建时间（显示用）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public User getCreateBy() {
        return createBy;
    }

    public void setCreateBy(User createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public User getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(User updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public Date getReadDate() {
        return readDate;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getAscOffice() {
        return ascOffice;
    }

    public void setAscOffice(String ascOffice) {
        this.ascOffice = ascOffice;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
