package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;

import com.renrofen.administrator.xiangrongbao.bean.LingYu;

import java.util.List;

/**
 * 发布说说、文章时选择领域的下拉框适配器，每行显示一个 LingYu 的名称
 */
public class Adapter_Myfiled extends NameListAdapter {

    /**
     * datas must hold only LingYu beans; the callers read the picked row from their own list.
     */
    public Adapter_Myfiled(List datas, Context context) {
        super(datas, context);
    }

    @Override
    protected String nameOf(Object item) {
        // Any item that is not a LingYu throws ClassCastException when its row is drawn.
        return ((LingYu) item).getName();
    }
}
