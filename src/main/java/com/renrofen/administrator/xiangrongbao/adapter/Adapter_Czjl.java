/*
 * Shows recharge and earnings records as list rows over the caller's own JL list. getView inflates
 * layout_czjl only when no row is recycled and keeps the three TextViews in a ViewHolder tag. On
 * each bind it puts the account, or failing that the record's content, in the first column, then
 * the coin amount and the time.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.JL;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 充值记录、收益记录的适配器：每行显示账户（没有账户时显示说明）、金币数和时间
 */
public class Adapter_Czjl extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<JL> data;

    /**
     * The list is the screen's own list, so rows added to it show after notifyDataSetChanged.
     */
    public Adapter_Czjl(Context context, List<JL> data) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public JL getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_czjl, parent, false);
            viewHolder = new ViewHolder();
            // The layout's tv_phone view is held as tv_name, since the bind below puts either an
            // account or a description in it.
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
            AutoUtils.auto(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JL jl = data.get(position);
        // TextUtils.isEmpty is true for both null and "", so a record with account "" or no
        // account shows its content instead; account "abc" shows as "abc".
        if (!TextUtils.isEmpty(jl.getAccount())) {
            viewHolder.tv_name.setText(jl.getAccount());
        } else {
            viewHolder.tv_name.setText(jl.getConten());
        }
        viewHolder.tv_money.setText(String.valueOf(jl.getMoney()) + "金币");
        viewHolder.tv_time.setText(jl.getTime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_time;
    }
}
