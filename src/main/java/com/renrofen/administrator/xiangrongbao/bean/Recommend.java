/*
 * Mutable record of one user the current user referred, holding nickname, avatar address, mobile
 * number and creation date, all as strings with plain accessors.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 我推荐的用户
 */
public class Recommend extends BaseBean {
    private String nick_name;
    private String head_img;
    private String mobile;
    /**
     * createDate is text, not a date type; sorting by it compares characters, which matches time
     * order only when every value uses the same fixed-width format.
     */
    private String createDate;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
