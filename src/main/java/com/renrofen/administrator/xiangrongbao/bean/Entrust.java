/*
 * Links an entrust id to an accountant and that accountant's answer, with BaseBean persistence.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 委托
 */

public class Entrust extends BaseBean {
    /**
     * The accountant is kept both as an id string and as a full object; nothing here keeps the two
     * in step, so set both together.
     */
    private String accountantId;
    private Accountant accountant;
    private EntrustAnswer entrustAnswer;
    private String entrustid;//委托ID

    public EntrustAnswer getEntrustAnswer() {
        return entrustAnswer;
    }

    public void setEntrustAnswer(EntrustAnswer entrustAnswer) {
        this.entrustAnswer = entrustAnswer;
    }

    public String getEntrustid() {
        return entrustid;
    }

    public void setEntrustid(String entrustid) {
        this.entrustid = entrustid;
    }

    public String getAccountantId() {
        return accountantId;
    }

    public void setAccountantId(String accountantId) {
        this.accountantId = accountantId;
    }

    public Accountant getAccountant() {
        return accountant;
    }

    public void setAccountant(Accountant accountant) {
        this.accountant = accountant;
    }
}
