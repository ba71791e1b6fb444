/*
 * Holds one entry of a rectification's history: the rectifier's reply, plus the reviewer's verdict
 * nested in the secReview map. Unlike SecInfo and SecRect, it does not implement Serializable, so
 * it cannot be put in an Intent as a Serializable extra.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

import java.util.Map;

/**
 * 整改记录中的一条：整改人 name（"id,姓名"）的回复 rectifiesBackInfo、时间 createDate、
 * 图片 rectifiesFile（以 "Split" 连接）；检查人复检后 secReview 含 reviewIndex（0 通过、1 不通过）、
 * reviewInfo、createDate、reviewFile。
 */
public class SecReview {

    private String id;
    private String name;
    private String createDate;
    private String rectifiesBackInfo;
    private String rectifiesFile;
    /**
     * Holds null unless set. All values are strings, so reviewIndex is read as "0" or "1" rather
     * than as a number.
     */
    private Map<String, String> secReview;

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

    public Map<String, String> getSecReview() {
        return secReview;
    }

    public void setSecReview(Map<String, String> secReview) {
        this.secReview = secReview;
    }
}
