/*
 * Base for the dropdown adapters: it holds a raw list of beans and draws each one as a
 * layout_lv_item_rz row, with the tv_name text taken from the subclass's nameOf. getView inflates
 * and scales a row only when none is recycled and keeps its TextView in a ViewHolder tag. It calls
 * nameOf for the item at the row's position on every bind. Adapter_Myfiled, Adapter_Yh and
 * Adapter_city each add only the cast and the name getter.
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
 * 下拉框的适配器，每行（layout_lv_item_rz）显示一项的名称；子类说明怎样取名称
 */
public abstract class NameListAdapter extends BaseAdapter {

    private List datas;
    private Context context;

    /**
     * The callers read the picked row from their own list.
     */
    public NameListAdapter(List datas, Context context) {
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
            convertView = View.inflate(context, R.layout.layout_lv_item_rz, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // nameOf receives the raw element, so an element of the wrong type fails in the subclass's
        // cast when its row is drawn.
        holder.tv_name.setText(nameOf(datas.get(position)));
        return convertView;
    }

    /** The name shown for one item of datas. */
    protected abstract String nameOf(Object item);

    class ViewHolder {
        TextView tv_name;
    }
}
