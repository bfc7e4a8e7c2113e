/*
 * Describes one reward task: its content, reward money, category choices, media, status, creator
 * and assessment, with BaseBean persistence. Each category choice comes as a display value paired
 * with an id field, for cycle, rate, investment start and field. All accessors are direct, so list
 * and object fields are shared with the caller, not copied.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

/**
 * 悬赏
 */

public class Evaluate extends BaseBean{
    /**
     * Ids, money amounts and status are strings, so any arithmetic on moneyreward or
     * additionalmoney needs explicit parsing first.
     */
    private String id;
    private String content;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int isFree;
    private String taskcode;
    private String cycle;
    /**
     * The display values cycle, rate, investmentstart and filed are independent of their id fields
     * below; setting one never updates the other.
     */
    private String rate;//投资额
    private String investmentstart;
    private String type;//任务类型
    private String filed;//任务领域
    /**
     * Each id pairs with a display field above: cycleId with cycle, rateId with rate,
     * investmentstartId with investmentstart, filedId with filed.
     */
    private String cycleId;//周期
    private String rateId;//投资额
    private String investmentstartId;//起点
    private String filedId;//领域
    private String describe;//描述
    /**
     * Voice and photo addresses are stored as given, with no URL prefix added.
     */
    private String recordaddr;//语音
    private String photoaddr;//照片
    private String moneyreward;
    private String additionalmoney;//加价
    /**
     * Kept as text, and nothing here checks that it is 0 or 1.
     */
    private String taskstatus;//0/1
    private String tasktype;
    private String createdate;
    /**
     * Typed User, not User1 as in Accountant, so the two creator records are different types.
     */
    private User user;
    private TaskAssess taskAssess;
    /**
     * pageCount is a string here, unlike the int in AddFriendNotice.
     */
    private String pageCount;
    /**
     * Null until set; getTaskList returns the same list object.
     */
    private List<String> taskList;
    /**
     * waitTime is plain text and is not derived from createdate here.
     */
    private String waitTime;

    public TaskAssess getTaskAssess() {
        return taskAssess;
    }

    public void setTaskAssess(TaskAssess taskAssess) {
        this.taskAssess = taskAssess;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFiledId() {
        return filedId;
    }

    public void setFiledId(String filedId) {
        this.filedId = filedId;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public String getInvestmentstartId() {
        return investmentstartId;
    }

    public void setInvestmentstartId(String investmentstartId) {
        this.investmentstartId = investmentstartId;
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

    public String getMoneyreward() {
        return moneyreward;
    }

    public void setMoneyreward(String moneyreward) {
        this.moneyreward = moneyreward;
    }

    public String getAdditionalmoney() {
        return additionalmoney;
    }

    public void setAdditionalmoney(String additionalmoney) {
        this.additionalmoney = additionalmoney;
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

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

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

    public List<String> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<String> taskList) {
        this.taskList = taskList;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }
}
