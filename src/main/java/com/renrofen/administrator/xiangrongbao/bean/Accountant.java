/*
 * Holds one accountant's profile as plain fields with getters and setters, and gets LitePal
 * persistence and Serializable from BaseBean.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 财务
 */

public class Accountant extends BaseBean {
    private String name;
    private String jobName;
    /**
     * Distance, rating, response time and task count are all text, so any numeric formatting or
     * comparison is up to the caller.
     */
    private String distance;
    private String goodReply;
    private String responseTime;
    private String taskAmount;
    /**
     * The nested user is a User1, a different type from the User held by Evaluate.
     */
    private User1 user;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
