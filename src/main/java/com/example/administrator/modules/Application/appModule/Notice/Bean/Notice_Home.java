/*
 * Holds one notice as the server sends it, with every field, including counts and the type flag,
 * kept as a string. NoticeinformationActivity reads it from the "notices" object of a detail reply
 * and displays its title, publisher, date and content.
 */
package com.example.administrator.modules.Application.appModule.Notice.Bean;

/**
 * 公告
 */
public class Notice_Home {
    private String noticesId;   //公告id
    private String titles;      //标题
    private String contents;    //内容
    private String userName;    //发布人
    private String noticesDate; //发布时间
    /**
     * Stored as text, so it must be parsed before any arithmetic.
     */
    private String readNumber;  //已读人数
    /**
     * A string, so checks must compare against "1" or "0", not an int.
     */
    private String type;        //1 重要公告  0 普通公告

    public String getNoticesId() {
        return noticesId;
    }

    public void setNoticesId(String noticesId) {
        this.noticesId = noticesId;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNoticesDate() {
        return noticesDate;
    }

    public void setNoticesDate(String noticesDate) {
        this.noticesDate = noticesDate;
    }

    public String getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(String readNumber) {
        this.readNumber = readNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
