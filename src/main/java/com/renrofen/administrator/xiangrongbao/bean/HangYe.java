/*
 * Plain holder for an industry's int id and name, with getters and setters and nothing else.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 行业：id 和名称
 */
public class HangYe extends BaseBean {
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
