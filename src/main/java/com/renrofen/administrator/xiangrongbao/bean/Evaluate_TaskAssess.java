/*
 * Pairs a wait-time string with an AskAccountant and a TaskAssess object, carrying just these
 * three of the fields in Evaluate_Details with the same getter and setter pattern; every field is
 * null until set.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class Evaluate_TaskAssess extends BaseBean {
    private String waitTime;
    private AskAccountant askAccountant;
    private TaskAssess taskAssess;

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

    public TaskAssess getTaskAssess() {
        return taskAssess;
    }

    public void setTaskAssess(TaskAssess taskAssess) {
        this.taskAssess = taskAssess;
    }
}
