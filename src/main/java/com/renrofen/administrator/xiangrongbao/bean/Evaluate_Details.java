/*
 * Holds one task's detail record as a flat set of text fields plus nested Entrust, AskAccountant,
 * TaskAssess and AskUser objects, each exposed through a plain getter and setter pair. The class
 * sets no field itself, so every value is null until a setter runs. The getters return whatever
 * reference was last stored, with no copying or checking. Several fields that look numeric, such
 * as moneyreward, rate and cycle, are kept as String, so any arithmetic needs parsing by the
 * caller.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class Evaluate_Details extends BaseBean {
    /**
     * Kept as text like every scalar field here; this class enforces no unit or format.
     */
    private String waitTime;
    private String taskid;
    private String tasktype;
    private String filed;
    /**
     * The amount is held as a String, not a number, so parse it before comparing or summing, and
     * expect null when it is unset.
     */
    private String moneyreward;
    private String taskstatus;
    private String taskcode;
    private String describe;
    private String recordaddr;
    private String photoaddr;
    private String answerstatus;
    private String cycle;
    private String rate;
    private String investmentstart;
    /**是否领取任务*/
    private String isReceive;
    /**
     * The nested objects start as null and stay so unless a setter fills them, so readers must
     * null-check before dereferencing any of their members.
     */
    private Entrust entrust;
    private AskAccountant askAccountant;
    private TaskAssess taskAssess;
    /**是否阅读过*/
    private String isRead;
    /**是否完善个人信息*/
    private String isPersonal;
    /**
     * Like the other nested references, this holds whatever AskUser was last passed to setAskUser,
     * or null.
     */
    private AskUser askUser;

    /**
     * 领取任务状态
     */
    public String getIsReceive() {
        // Returns the flag as a String, so callers compare its text rather than test a boolean;
        // null means it was never set.
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * 是否阅读过
     */
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * Same text-flag rule as getIsReceive: the value is a String and is null until setIsPersonal
     * runs.
     */
    public String getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(String isPersonal) {
        this.isPersonal = isPersonal;
    }

    public AskUser getAskUser() {
        return askUser;
    }

    public void setAskUser(AskUser askUser) {
        this.askUser = askUser;
    }

    public TaskAssess getTaskAssess() {
        return taskAssess;
    }

    public void setTaskAssess(TaskAssess taskAssess) {
        this.taskAssess = taskAssess;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public AskAccountant getAskAccountant() {
        return askAccountant;
    }

    public void setAskAccountant(AskAccountant askAccountant) {
        this.askAccountant = askAccountant;
    }

    public Entrust getEntrust() {
        return entrust;
    }

    public void setEntrust(Entrust entrust) {
        this.entrust = entrust;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getMoneyreward() {
        return moneyreward;
    }

    public void setMoneyreward(String moneyreward) {
        this.moneyreward = moneyreward;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public String getFiled() {
        return filed;
    }

    public void setFiled(String filed) {
        this.filed = filed;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getRecordaddr() {
        return recordaddr;
    }

    public void setRecordaddr(String recordaddr) {
        this.recordaddr = recordaddr;
    }

    public String getPhotoaddr() {
        return photoaddr;
    }

    public void setPhotoaddr(String photoaddr) {
        this.photoaddr = photoaddr;
    }

    public String getAnswerstatus() {
        return answerstatus;
    }

    public void setAnswerstatus(String answerstatus) {
        this.answerstatus = answerstatus;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    /**
     * Rate is a String like cycle and investmentstart; no range or format is checked on the way in
     * or out.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getInvestmentstart() {
        return investmentstart;
    }

    public void setInvestmentstart(String investmentstart) {
        this.investmentstart = investmentstart;
    }
}
