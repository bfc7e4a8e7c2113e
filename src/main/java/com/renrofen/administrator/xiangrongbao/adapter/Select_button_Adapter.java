/*
 * Shows LingYu names as selectable buttons and highlights the row whose position equals the static
 * Fragment_lcs.ly_color, which is read on every bind. The owner moves the highlight by changing
 * that field and refreshing the list. Each row is first reset to the plain text colour and
 * background, so a recycled view carries no old highlight.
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
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Fragment_lcs;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 领域选择按钮适配器，选中项按 Fragment_lcs.ly_color 高亮
 */
@SuppressLint("InflateParams")
public class Select_button_Adapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<LingYu> datalist;

    public Select_button_Adapter(Context context, List<LingYu> datalist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datalist = datalist;
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (datalist == null || datalist.size() == 0)
            return 0;
        else
            return datalist.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the button's name rather than the LingYu.
        return datalist.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv_cityname;
    }

    /**
     * Copy of Fragment_lcs.ly_color taken on each bind and shared by all rows.
     */
    private int id;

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

        String cityname = datalist.get(position).getName();
        holder.tv_cityname.setText(cityname);
        // Resets to the plain style before the selection check, so a recycled button that was
        // highlighted starts plain.
        holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_4f4f4f));
        holder.tv_cityname.setBackground(context.getResources().getDrawable(R.mipmap.icon_sx_03));
        id = Fragment_lcs.ly_color;
        try {
            // For example, ly_color 2 gives only the third button white text on icon_sx_02; a
            // value outside 0 to getCount()-1 leaves every button plain.
            if (id ==position){
                holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_cityname.setBackground(context.getResources().getDrawable(R.mipmap.icon_sx_02));
            }else{
                holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_4f4f4f));
                holder.tv_cityname.setBackground(context.getResources().getDrawable(R.mipmap.icon_sx_03));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        AutoUtils.auto(convertView);
        return convertView;
    }

}
