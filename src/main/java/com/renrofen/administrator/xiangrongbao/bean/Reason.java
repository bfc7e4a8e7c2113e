/*
 * Report reason as an int id plus display text, with plain getters and setters and no checks on
 * either value.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 举报原因：id 和内容
 */
public class Reason extends BaseBean {
    private int id;
    private String name;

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
}
