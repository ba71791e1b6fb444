/*
 * Serializable summary of one conversation. Writing an instance needs both User values and the
 * notify to be serializable as well. Every field is set only through its setter and may stay null.
 */
package com.example.administrator.modules.Messages.entity;

import com.example.administrator.system.entitly.User;

import java.io.Serializable;

/**
 * 与某个用户的对话：最后一条通知和未读条数
 */
public class OaNotifyDialogue implements Serializable {
    private String id;
    private User user;//当前用户
    private User toUser;//对话的另一方
    private ZhgdMobileOaNotify oaNotify;//最后一条通知
    /**
     * Kept as text rather than a number, so callers that need a count must parse it; no conversion
     * happens here.
     */
    private String unread;//未读条数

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

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public ZhgdMobileOaNotify getOaNotify() {
        return oaNotify;
    }

    public void setOaNotify(ZhgdMobileOaNotify oaNotify) {
        this.oaNotify = oaNotify;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
