package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 领域：id（filedId）和名称（filedName）
 */
public class LingYu extends BaseBean {
    private int id;
    private String name;

    public LingYu() {
    }

    public LingYu(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
