package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;

import com.renrofen.administrator.xiangrongbao.bean.BankInfo;

import java.util.List;

/**
 * 开户银行选择下拉框的适配器，每行显示一个 BankInfo 的银行名称
 */
public class Adapter_Yh extends NameListAdapter {

    /**
     * datas must hold only BankInfo beans (from getAllBank); BankCard_AddCard reads the picked
     * row from its own list.
     */
    public Adapter_Yh(List datas, Context context) {
        super(datas, context);
    }

    @Override
    protected String nameOf(Object item) {
        // Any item that is not a BankInfo throws ClassCastException when its row is drawn.
        return ((BankInfo) item).getName();
    }
}
