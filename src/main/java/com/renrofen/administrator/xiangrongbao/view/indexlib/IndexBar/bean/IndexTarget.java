package com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean;

/**
 * A row of a list indexed by letter (contacts, group members): it names the text whose pinyin
 * orders it and gives its index letter (e.g. the person's name). An interface, since the beans
 * already extend BaseBean.
 */
public interface IndexTarget {
    /**
     * The text whose pinyin sorts and tags the row; null is treated as empty and gets "#".
     */
    String getTarget();
}
