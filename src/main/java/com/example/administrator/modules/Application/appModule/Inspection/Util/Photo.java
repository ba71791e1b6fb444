/*
 * Holds one selected image's path, set in the constructor; no setter changes it afterwards.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

/**
 * 选中的图片
 */
public class Photo {
    private String img;     //图片路径

    public Photo(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
