/*
 * Feeds a comment list under a post with ready-made text lines. Each String in the caller's list
 * becomes one item_pinglun row, shown as is, with its single TextView cached in a ViewHolder tag
 * on first inflation.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 说说下方的评论列表适配器，每行是一条已拼好的“昵称：内容”
 */
public class Adapter_pinglun extends BaseAdapter {

    private Context context;
    private List<String> datas;

    public Adapter_pinglun(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty and gives no rows; otherwise the row count is the list
        // size.
        if (datas != null && datas.size() != 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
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
            convertView = View.inflate(context, R.layout.item_pinglun, null);
            holder = new ViewHolder();
            holder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // No formatting happens here, so a line like "nick：text" must be joined before it is added
        // to the list.
        holder.tv_pinglun.setText(datas.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_pinglun;
    }
}
