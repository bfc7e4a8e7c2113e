/*
 * Plain holder with getters and setters only; nothing in it tells a bank entry from a card, so a
 * caller reads whichever fields were filled.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 银行（id、名称）或已绑定的银行卡（开户人、卡号、预留手机号）
 */
public class BankInfo extends BaseBean {
    /**
     * id is an int, so it is 0 when never set.
     */
    private int id;
    private String name;
    private String userName;
    private String bankNum;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
