/*
 * Describes one task item as text fields such as type, reward, status and code, plus a nested
 * TaskAssess object, with one getter and setter per field. Every value, including the ids filedId
 * and taskid, is a String that defaults to null, and nothing here validates or converts them.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class Level_Task_Item extends BaseBean {
    private String createdate;
    private String tasktype;
    private String filed;
    /**
     * The id is kept as a String here, while Product holds filedId as an int, so moving values
     * between the two needs a parse or conversion.
     */
    private String filedId;
    private String moneyreward;
    private String taskstatus;
    /**
     * This is null unless setTaskAssess is called, so readers of the nested grade and reply must
     * null-check it first.
     */
    private TaskAssess taskAssess;
    private String waitTime;
    private String taskcode;
    private String taskid;

    public String getFiledId() {
        return filedId;
    }

    public void setFiledId(String filedId) {
        this.filedId = filedId;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public TaskAssess getTaskAssess() {
        return taskAssess;
    }

    public void setTaskAssess(TaskAssess taskAssess) {
        this.taskAssess = taskAssess;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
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
}
