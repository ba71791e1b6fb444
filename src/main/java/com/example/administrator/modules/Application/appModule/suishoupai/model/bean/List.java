/*
 * Holds one uploaded image from the reply: its id, its server file path and its description text.
 * Inside this package the class name hides java.util.List, so code here that needs the collection
 * type must write it fully qualified, as Data does.
 */
package com.example.administrator.modules.Application.appModule.suishoupai.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("filePath")
    private String filePath;
    @Expose
    @SerializedName("descripts")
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
