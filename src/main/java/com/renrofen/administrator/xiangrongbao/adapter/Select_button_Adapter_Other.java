/*
 * Draws the filter panel's "other" sort buttons from a list of labels. The selected row is not
 * stored here: each bind compares the row's position with the static Fragment_lcs.colors, which
 * this adapter and Fragment_lcs share. The matching row is painted white on icon_sx_02 and every
 * other row dark on icon_sx_03. Rows are recycled through a ViewHolder tag.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Fragment_lcs;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 筛选面板里“其他”排序按钮的适配器，选中项按 Fragment_lcs.colors 高亮
 */
@SuppressLint("InflateParams")
public class Select_button_Adapter_Other extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<String> datalist;

    public Select_button_Adapter_Other(Context context, List<String> datalist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        if (datalist == null || datalist.size() == 0)
            return 0;
        else
            return datalist.size();
    }

    @Override
    public String getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv_cityname;
    }

    @TargetApi(23) @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_select_button, null);
            holder.tv_cityname = (TextView) convertView
                    .findViewById(R.id.tv_cityname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_cityname.setText(datalist.get(position));
        // Read on every bind, so Fragment_lcs sets colors and then calls notifyDataSetChanged to
        // move the highlight; -1 selects no row.
        if (Fragment_lcs.colors == position) {
            // Both branches set the text colour and the background, so a recycled view never keeps
            // an earlier row's highlight; e.g. with colors at 1, only the second button is white
            // on icon_sx_02.
            holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_cityname.setBackground(context.getResources().getDrawable(R.mipmap.icon_sx_02));
        } else {
            holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_4f4f4f));
            holder.tv_cityname.setBackground(context.getResources().getDrawable(R.mipmap.icon_sx_03));
        }

        // Unlike Adapter_zhpx, this adapter scales on every bind, recycled rows included, not only
        // after inflation.
        AutoUtils.auto(convertView);
        return convertView;
    }

}
