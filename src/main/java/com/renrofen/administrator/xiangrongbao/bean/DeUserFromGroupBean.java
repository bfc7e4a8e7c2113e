package com.renrofen.administrator.xiangrongbao.bean;

import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean.IndexTarget;

/**
 * 群成员：name 是昵称（也是索引字母的来源），headUrl 存的是成员的环信 id
 */
public class DeUserFromGroupBean extends BaseBean implements IndexTarget {
    private String name;
    private String headUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /** Contact lists are sorted and lettered by the name's pinyin. */
    @Override
    public String getTarget() {
        // This value decides both the sort order and the index letter of every member, so changing
        // it moves members between letters.
        return name;
    }
}
