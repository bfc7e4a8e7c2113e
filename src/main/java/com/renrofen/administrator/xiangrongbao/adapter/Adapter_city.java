package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;

import com.renrofen.administrator.xiangrongbao.bean.City;

import java.util.List;

/**
 * 省市选择下拉框的适配器，每行显示一个 City 的名称
 */
public class Adapter_city extends NameListAdapter {

    /**
     * datas must hold only City beans; the callers read the picked row from their own list.
     */
    public Adapter_city(List datas, Context context) {
        super(datas, context);
    }

    @Override
    protected String nameOf(Object item) {
        // Any item that is not a City throws ClassCastException when its row is drawn.
        return ((City) item).getName();
    }
}
