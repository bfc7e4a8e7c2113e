/*
 * Shows one list of options, reading each element as Cycle, Rate or InvestmentStart for type 0, 1
 * or 2 and showing its name. The row at position tag gets the color_da564a text colour, and all
 * other rows keep the colour their layout gave them. tag starts at 0, so the first row is
 * highlighted until setPossion picks another row and rebinds the list.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Cycle;
import com.renrofen.administrator.xiangrongbao.bean.InvestmentStart;
import com.renrofen.administrator.xiangrongbao.bean.Rate;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

@SuppressLint("InflateParams")
/**
 * 选项列表的适配器，选中项高亮显示
 */
public class Changefildedapter extends BaseAdapter {
    private int type;
    private Context context;
    private LayoutInflater inflater;
    private List<Object> datalist;
    private int tag=0;
    /**
     * Any int is taken; a value outside the list highlights no row.
     */
    public void setPossion(int possion){

        this.tag=possion;
        notifyDataSetChanged();
    }
    public Changefildedapter(Context context,List<Object> datalist,int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datalist = datalist;
        this.type=type;/*0周期,1利率,2起投*/
    }

    @Override
    public int getCount() {
        // datalist must not be null, since its size is read directly.
        return datalist.size();
    }

    @Override
    public String getItem(int position) {
        return String.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        if (null == convertView) {
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lingyu, null);
            viewholder.tv_cityname = (TextView) convertView.findViewById(R.id.tv_cityname);
            // Read right after inflation, before any highlight, so it holds the layout's own
            // colours for restoring later.
            viewholder.defaultColors = viewholder.tv_cityname.getTextColors();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        String name=null;
        // The list must hold the class that matches type, or the cast throws ClassCastException;
        // any other type leaves name null, which shows as empty text.
        switch (type){
            case 0:
                Cycle cycle = (Cycle) datalist.get(position);
                name= cycle.getName();
                break;
            case 1:
                Rate rate = (Rate) datalist.get(position);
                name= rate.getName();
                break;
            case 2:
                InvestmentStart investmentStart = (InvestmentStart) datalist.get(position);
                name= investmentStart.getName();
                break;
        }

        viewholder.tv_cityname.setText(name);
       // Other positions get the row's original colour back. getColor(int) is deprecated on M and later.
       if(tag==position){
           viewholder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_da564a));
       }else{
           viewholder.tv_cityname.setTextColor(viewholder.defaultColors);
       }

        //此方法参照 autolayout github
        AutoUtils.auto(convertView);
        return convertView;
    }

    class ViewHolder {
        TextView tv_cityname;
        ColorStateList defaultColors;
    }


}
