/*
 * Holds a short user profile as eight string fields with plain accessors and no logic; ReplyList
 * carries one of these for each comment.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 评论、评价、委托中带的用户简要资料（服务器字段名）
 */
public class User1 extends BaseBean {
    /**
     * nick_name is kept apart from name, so a caller showing a user picks which one to display.
     */
    private String nick_name;
    /** 真实姓名 */
    private String name;
    private String head_img;
    private String company;
    private String jobName;
    private String mobile;
    /** "1" 为理财师 */
    private String is_accountant;
    /**
     * taskAmount is a string here, while User holds its count of the same name as an int.
     */
    private String taskAmount;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw text, so compare it with equals; null or any value other than the planner
     * marker does not mark a planner.
     */
    public String getIs_accountant() {
        return is_accountant;
    }

    public void setIs_accountant(String is_accountant) {
        this.is_accountant = is_accountant;
    }

    public String getTaskAmount() {
        return taskAmount;
    }

    public void setTaskAmount(String taskAmount) {
        this.taskAmount = taskAmount;
    }
}
