/*
 * Bean for one album image; PhotoBumAdapter shows its description as the caption and puts its id
 * and file path into the image request URL.
 */
package com.obderix.ocr.ui.adapter;

/**
 * 相册中的一张图片
 */
public class PhotoAlum {
    private String id;
    private String filePath;
    private String descripts;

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

    public String getDescripts() {
        return descripts;
    }

    public void setDescripts(String descripts) {
        this.descripts = descripts;
    }
}
