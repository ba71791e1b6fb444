/*
 * One ad with a name and its list of AdFile entries. setFiles keeps the list reference it is
 * given, and files stays null until set.
 */
package com.example.administrator.modules.Main.entity;

import java.util.List;

/**
 * 广告信息：一条广告带有各分辨率的图片文件
 */
public class AdInfo {
    private String id;
    private String name;
    private List<AdFile> files;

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

    public List<AdFile> getFiles() {
        return files;
    }

    public void setFiles(List<AdFile> files) {
        this.files = files;
    }
}
