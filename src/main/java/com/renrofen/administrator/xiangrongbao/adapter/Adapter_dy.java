/*
 * Lists message rows from a shared raw list of Msg beans. getView builds an item_dy row only when
 * nothing is recycled and caches the dot, content and time views in a ViewHolder tag. On each bind
 * it sets the text and the unread dot from the Msg at that position. getCount treats a null list
 * as empty, so no rows show until a list is passed.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Msg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 消息列表（订阅、充值、认证、委托、系统消息）的适配器，未读消息前显示红点
 */
public class Adapter_dy extends BaseAdapter {

    private Context context;
    private List datas;

    /**
     * datas must hold only Msg beans; the screens share the same list and call
     * notifyDataSetChanged after paging or after marking a row as read.
     */
    public Adapter_dy(Context context, List datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null or an empty list both give 0 rows, so the ListView asks for no views at all.
        if (datas != null && datas.size() != 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent and scaled with AutoUtils.autoSize only when
            // first built; a recycled row is the same view object and is not scaled again.
            convertView = View.inflate(context, R.layout.item_dy, null);
            holder = new ViewHolder();
            holder.img_dot = (ImageView) convertView.findViewById(R.id.img_dot);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Msg msg = (Msg) datas.get(position);
        holder.tv_content.setText(msg.getContent());
        holder.tv_time.setText(msg.getTime());
        // islook 0 means unread; the dot is set on every bind so a recycled row never keeps it.
        if (msg.getIslook() == 0) {
            holder.img_dot.setVisibility(View.VISIBLE);
        } else {
            holder.img_dot.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img_dot;
        TextView tv_content;
        TextView tv_time;
    }
}
