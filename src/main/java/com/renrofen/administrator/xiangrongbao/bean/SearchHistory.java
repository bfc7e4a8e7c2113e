/*
 * Stores one search keyword as its only field; the one-argument constructor sets it directly, and
 * the empty constructor leaves it null.
 */
package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 搜索历史，一条关键字，存在 LitePal 里
 */
public class SearchHistory extends BaseBean {
    private String name;

    public SearchHistory() {
    }

    public SearchHistory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
