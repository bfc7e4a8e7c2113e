/*
 * Mutable record of one account transaction: an int id, a text description, an amount, a time kept
 * as an unparsed string and an optional account, each reached through a plain getter and setter
 * with no validation.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 交易记录：充值、提现、消费、订阅
 */
public class JL extends BaseBean {
    private int id;
    /** 说明（introduce） */
    private String conten;
    private double money;
    /**
     * Time stays a string; nothing here parses or orders it, so any sort on this field compares
     * text, not moments.
     */
    private String time;
    /** 提现账号，可为空 */
    private String account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConten() {
        return conten;
    }

    public void setConten(String conten) {
        this.conten = conten;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
