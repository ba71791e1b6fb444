/*
 * Holder for one ad image entry: an id and a filePath string, both null until set.
 */
package com.example.administrator.modules.Main.entity;

/**
 * 广告图片文件：filePath 为服务器上的路径（以 \ 分隔）
 */
public class AdFile {
    private String id;
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
