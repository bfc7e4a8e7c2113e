/*
 * Shows LingYu entries as rows of a name and an icon, choosing the icon by matching the name
 * against six fixed category names. A second pass swaps that icon for a selected variant when the
 * row's name equals the static ER_WeiTuo_Another.pub_name, which is read on every bind, so the
 * owner changes the selection by updating that field and refreshing the list. A name outside the
 * six gets no icon set here and keeps whatever drawable the row's view already had.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.renwu.ER_WeiTuo_Another;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 服务项目adapter
 *
 */
@SuppressLint("InflateParams")
public class Select_LY extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<LingYu> datalist;

    public Select_LY(Context context, List<LingYu> datalist) {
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
        // Returns the row's name, so callers get a String rather than the LingYu.
        return datalist.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv_cityname;
        ImageView image;
    }

    /**
     * Scratch value shared by all getView calls and overwritten on each bind; it holds the row's
     * name when that row is selected and an empty string otherwise.
     */
    private String str_name;

    @TargetApi(23) @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.select_jlr_ly_item, null);
            holder.tv_cityname = (TextView) convertView
                    .findViewById(R.id.tv_cityname);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String cityname = datalist.get(position).getName();
        holder.tv_cityname.setText(cityname);


            // Separate ifs rather than else-if; the six names differ, so at most one matches and
            // at most one icon is set in this pass.
            if (cityname.equals("理财")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt1));
            }if (cityname.equals("银行贷")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt2));
            }if (cityname.equals("短融")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt3));
            }if (cityname.equals("信用卡")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt4));
            }if (cityname.equals("股权")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt5));
            }if (cityname.equals("保险")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt6));
            }



        // Applied after the per-row icon, only to the row whose name matches pub_name, so that
        // row shows its selected icon. A null pub_name matches no row.
        str_name = cityname.equals(ER_WeiTuo_Another.pub_name) ? cityname : "";
            // For example, with pub_name "保险" only the 保险 row matches here and its icon_awt6 is
            // replaced by icon_awt06; every other row's str_name is empty and matches none of
            // these checks.
            if(str_name.equals("理财")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt01));
            } if(str_name.equals("银行贷")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt02));
            }if (str_name.equals("短融")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt03));
            }if(str_name.equals("信用卡")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt04));
            }if (str_name.equals("股权")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt05));
            }if (str_name.equals("保险")){
                holder.image.setImageDrawable(context.getDrawable(R.mipmap.icon_awt06));
            }



        AutoUtils.auto(convertView);
        return convertView;
    }

}
