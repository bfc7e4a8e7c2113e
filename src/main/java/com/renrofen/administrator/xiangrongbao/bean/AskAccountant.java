/*
 * A smaller accountant record than Accountant, carrying only response time and distance as text
 * plus a User1, with BaseBean persistence.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 财务
 */

public class AskAccountant extends BaseBean {
    /**
     * Both values stay strings, so parsing is up to the caller.
     */
    private String responseTime;
    private String distance;
    private User1 user;

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public User1 getUser() {
        return user;
    }

    public void setUser(User1 user) {
        this.user = user;
    }
}
