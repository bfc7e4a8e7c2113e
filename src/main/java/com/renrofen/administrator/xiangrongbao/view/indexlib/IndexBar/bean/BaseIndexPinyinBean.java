package com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean;

/**
 * A row of a list indexed by letter (contacts, group members). The bean names the text its place
 * is sorted by (getTarget, e.g. the person's name); IndexBar fills in that text's pinyin and the
 * index letter ("A".."Z", or "#" for anything else), and SuspensionDecoration shows the letter as
 * the group's header.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text whose pinyin orders this row. */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
