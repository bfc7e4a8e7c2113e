/*
 * One comment under a viewpoint: its text, the topic and user ids, and a nested User1 carrying the
 * commenter's brief profile.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 观点下的一条评论
 */
public class ReplyList extends BaseBean {
    private String replyContent;
    private int topicId;
    private int userId;
    /**
     * user is null until set; userId and user are assigned separately and nothing keeps them
     * consistent.
     */
    private User1 user;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public User1 getUser() {
        return user;
    }

    public void setUser(User1 user) {
        this.user = user;
    }
}
