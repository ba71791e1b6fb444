/*
 * Plain data object for one reply to a first-level comment. It holds a string id, the parent
 * comment id and the content, plus two User objects for the replier and the one replied to.
 * AdaptertwoComment reads both users' names and the content to build each row.
 */
package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.util;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;

public class SecReply {


    private static final long serialVersionUID = 1L;
    private String id; //'唯一标识',
    private String secCommentId; //'一级评论id',
    private String content; //'回复内容',
    private User replyId; //'回复人'
    private User byReplyId; //'被回复人'

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getSecCommentId() {
        return secCommentId;
    }

    public void setSecCommentId(String secCommentId) {
        this.secCommentId = secCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Despite the Id suffix, this method and getByReplyId return User objects, not id strings.
     */
    public User getReplyId() {
        return replyId;
    }

    public void setReplyId(User replyId) {
        this.replyId = replyId;
    }

    public User getByReplyId() {
        return byReplyId;
    }

    public void setByReplyId(User byReplyId) {
        this.byReplyId = byReplyId;
    }
}
