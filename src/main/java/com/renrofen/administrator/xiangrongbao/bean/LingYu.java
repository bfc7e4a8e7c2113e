/*
 * Pairs a field's int id with its name and offers joinNames, the shared helper that Lcs and User
 * both call to turn their list of fields into one line of text.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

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

    /**
     * 领域名称，以空格隔开；没有领域时为空串
     */
    public static String joinNames(List<LingYu> lingYus) {
        StringBuilder text = new StringBuilder();
        // The null check lets callers pass a list that was never set without guarding it
        // themselves.
        if (lingYus != null) {
            for (LingYu lingYu : lingYus) {
                // A separator goes in only once text is non-empty, so there is no leading or
                // trailing space; for example names Stocks and Funds give "Stocks Funds".
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(lingYu.getName());
            }
        }
        return text.toString();
    }
}
