/*
 * Lists LingYu names in item_lingyu rows for an AdapterView. Each row's text view shows the name
 * in color_da564a, and rows are reused through a ViewHolder kept in the view tag.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class LingyuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private int tag;

    /**
     * Stored by reference; getCount treats null and empty the same and returns 0.
     */
    private List<LingYu> datalist;

    public LingyuAdapter(Context context, List<LingYu> datalist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        return datalist == null|| datalist.size() == 0 ? 0 : datalist.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the LingYu's name string rather than the LingYu itself.
        return datalist.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root drops the root layout params of item_lingyu; the
            // InflateParams lint warning is suppressed on the class.
            convertView = inflater.inflate(
                    R.layout.item_lingyu, null);
            holder.tv_cityname = (TextView) convertView
                    .findViewById(R.id.tv_cityname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String cityname = datalist.get(position).getName();
        holder.tv_cityname.setText(cityname);
        // The color is set on every bind, so recycled rows always show it.
        holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_da564a));

        AutoUtils.auto(convertView);
        return convertView;
    }

    class ViewHolder {
        TextView tv_cityname;

    }
}
