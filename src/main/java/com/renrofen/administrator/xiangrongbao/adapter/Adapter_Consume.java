/*
 * Shows gold-coin spending records as list rows. The constructor keeps the caller's list, and
 * getCount and getItem read it directly. getView inflates item_consume only when no row is
 * recycled, caching its three TextViews in a ViewHolder stored as the view's tag. Each bind copies
 * one JL's content, amount and time into those views, so a row shows the list as it is when the
 * ListView next redraws.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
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
 * 金币消费记录的适配器：每行显示消费说明、花费的金币和时间
 */
public class Adapter_Consume extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<JL> data;

    /**
     * The list is ConsumeActivity's own list, so pages appended to it show after
     * notifyDataSetChanged.
     */
    public Adapter_Consume(Context context, List<JL> data) {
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
        ViewHolder holder;
        // A null convertView means the ListView has no row to reuse, so the row is built and its
        // views are looked up once; later binds take them from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_consume, parent, false);
            holder = new ViewHolder();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JL jl = data.get(position);
        holder.tv_content.setText(jl.getConten());
        // The amount is joined to the unit as text, e.g. a money of 50 shows as "50金币".
        holder.tv_money.setText(jl.getMoney() + "金币");
        holder.tv_time.setText(jl.getTime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_money;
        TextView tv_time;
    }
}
