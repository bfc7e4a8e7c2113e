/*
 * Lists the options of a sort popup as plain strings, one per row. It uses the same
 * layout_lv_item_rz row and tv_name view as NameListAdapter, and rows are recycled through a
 * ViewHolder tag.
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
 * 综合排序弹出框的适配器，每行显示一种排序方式的文字
 */
public class Adapter_zhpx extends BaseAdapter {

    private List<String> datas;
    private Context context;

    public Adapter_zhpx(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        // The id is the position itself, so a row's only link back to its option is its index in
        // datas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_lv_item_rz, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(datas.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
