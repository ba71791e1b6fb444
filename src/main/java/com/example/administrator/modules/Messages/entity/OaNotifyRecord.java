/*
 * Serializable pairing of one receiving user with one notify and that user's read flag. Fields are
 * set only through the setters and may stay null.
 */
package com.example.administrator.modules.Messages.entity;

import com.example.administrator.system.entitly.User;

import java.io.Serializable;

/**
 * 通知接收记录：接收人和通知
 */
public class OaNotifyRecord implements Serializable {
    private String id;
    private User user;//接收人
    private ZhgdMobileOaNotify oaNotify;
    /**
     * Kept as a string; no values are checked here.
     */
    private String readFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ZhgdMobileOaNotify getOaNotify() {
        return oaNotify;
    }

    public void setOaNotify(ZhgdMobileOaNotify oaNotify) {
        this.oaNotify = oaNotify;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}
