/*
 * Plain data holder with getters and setters for accountantId, name, professionName, goodReply,
 * responseTime and taskAmount, all strings kept as given, and a nested User1 in user.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 委托任务下应答的理财师
 */
public class AccountantList extends BaseBean {
    private String accountantId;
    private String name;
    private String professionName;
    /**
     * goodReply, responseTime and taskAmount are strings, so any arithmetic or sorting on them
     * needs parsing first.
     */
    private String goodReply;
    private String responseTime;
    private String taskAmount;
    /**
     * The nested object is held as is; getUser returns null when it was never set.
     */
    private User1 user;

    public String getAccountantId() {
        return accountantId;
    }

    public void setAccountantId(String accountantId) {
        this.accountantId = accountantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getGoodReply() {
        return goodReply;
    }

    public void setGoodReply(String goodReply) {
        this.goodReply = goodReply;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getTaskAmount() {
        return taskAmount;
    }

    public void setTaskAmount(String taskAmount) {
        this.taskAmount = taskAmount;
    }

    public User1 getUser() {
        return user;
    }

    public void setUser(User1 user) {
        this.user = user;
    }
}
