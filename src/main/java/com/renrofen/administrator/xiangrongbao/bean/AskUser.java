/*
 * Plain data holder for nick_name, mobile, cityName and createDate, each a string with a getter
 * and a setter and no checks or formatting.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 提问（委托）用户的资料
 */
public class AskUser extends BaseBean {
    private String nick_name;
    private String mobile;
    private String cityName;
    /**
     * createDate is kept as the given text, not parsed into a date.
     */
    private String createDate;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
