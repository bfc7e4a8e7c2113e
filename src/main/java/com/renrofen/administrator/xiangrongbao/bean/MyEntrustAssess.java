/*
 * Holds an Entrust, a TaskAssess and several text fields for one record, each behind a getter and
 * setter, with all fields null until set. Evaluate_Details keeps an AskAccountant object, but here
 * askAccountant is a plain String.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import org.json.JSONObject;

public class MyEntrustAssess extends BaseBean {
    /**
     * The Entrust and TaskAssess references stay null until set, and the getters return the stored
     * references unchanged.
     */
    private Entrust entrust;
    private String createdate;
    private String filed;
    private String moneyreward;
    private String taskcode;
    private String tasktype;
    private TaskAssess taskAssess;
    /**
     * This is a plain String, so the nested fields of an AskAccountant object are not available
     * from this bean.
     */
    private String askAccountant;

    public Entrust getEntrust() {
        return entrust;
    }

    public void setEntrust(Entrust entrust) {
        this.entrust = entrust;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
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

    public TaskAssess getTaskAssess() {
        return taskAssess;
    }

    public JSONObject setTaskAssess(TaskAssess taskAssess) {
        this.taskAssess = taskAssess;
        return null;
    }

    public String getAskAccountant() {
        return askAccountant;
    }

    public void setAskAccountant(String askAccountant) {
        this.askAccountant = askAccountant;
    }
}
