/*
 * One order-taking setting stored as a string key and a string value with plain accessors; neither
 * value is parsed or checked here.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 接单设置的一项：键和值
 */
public class TaskSetting_Item extends BaseBean {
    private String setkey;
    private String setvalue;

    public String getSetkey() {
        return setkey;
    }

    public void setSetkey(String setkey) {
        this.setkey = setkey;
    }

    public String getSetvalue() {
        return setvalue;
    }

    public void setSetvalue(String setvalue) {
        this.setvalue = setvalue;
    }
}
