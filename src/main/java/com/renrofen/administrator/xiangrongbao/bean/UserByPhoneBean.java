/*
 * Result of looking up a user by mobile number: a numeric code, a message and, in the nested
 * UserBean, the found user's nickname and mobile. Plain accessors only; user stays null until set,
 * so callers check it before reading it.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 按手机号查找用户的结果（Gson 解析 getUserByMobile 的返回）
 */
public class UserByPhoneBean extends BaseBean {
    /**
     * code is 0 until set; this class gives no meaning to particular codes.
     */
    private int code;
    private String message;
    private UserBean user;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * 找到的用户
     */
    public static class UserBean extends BaseBean {
        private String nick_name;
        private String mobile;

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
    }
}
