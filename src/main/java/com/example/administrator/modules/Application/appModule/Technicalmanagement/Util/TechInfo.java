/*
 * Plain holder for one technical document's id, name, storage path, upload time and size, with
 * getters and setters only.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util;

/**
 * 技术资料文件
 */
public class TechInfo {
    private String id;          //文件id
    private String name;        //文件名（不带后缀）
    private String filePath;    //存储路径
    /**
     * A millisecond epoch value, so new Date(getCreateDate()) converts it. An unset value of 0
     * means the epoch start.
     */
    private long createDate;    //上传时间（毫秒）
    /**
     * The size is kept as text and never parsed, so any unit it carries stays exactly as given.
     */
    private String fileSize;    //文件大小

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
