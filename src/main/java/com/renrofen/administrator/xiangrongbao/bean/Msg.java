/*
 * Mutable message record used either as a per-type summary or as a single message carrying its
 * ids, flags and friend-request state. All members are plain getters and setters with no logic;
 * time is an unparsed string and the int fields start at 0 until set.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 消息：分类汇总（类型、最新内容、未读数）或一条消息
 */
public class Msg extends BaseBean {
    private String type;
    private String content;
    /**
     * count defaults to 0, which reads the same as a summary with nothing unread.
     */
    private int count;
    private String time;
    private int userId;
    private int enableflag;
    /**
     * pamid and messageid are separate ids; nothing here links them.
     */
    private int pamid;
    private int messageid;
    /**
     * islook and enableflag are int flags; this class gives no meaning to particular values.
     */
    private int islook;
    /** 好友申请的状态；服务器没给时为 3 */
    private int friendStatus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEnableflag() {
        return enableflag;
    }

    public void setEnableflag(int enableflag) {
        this.enableflag = enableflag;
    }

    public int getPamid() {
        return pamid;
    }

    public void setPamid(int pamid) {
        this.pamid = pamid;
    }

    public int getMessageid() {
        return messageid;
    }

    public void setMessageid(int messageid) {
        this.messageid = messageid;
    }

    public int getIslook() {
        return islook;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }
}
