/*
 * Plain holder for one return-rate option with getters and setters only; filedId stores the id of
 * the LingYu field it belongs to, and nothing validates that link.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 收益率（回报）选项：id、名称和所属领域 id
 */
public class Rate extends BaseBean {
    private int id;
    private String name;
    private int filedId;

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

    public int getFiledId() {
        return filedId;
    }

    public void setFiledId(int filedId) {
        this.filedId = filedId;
    }
}
