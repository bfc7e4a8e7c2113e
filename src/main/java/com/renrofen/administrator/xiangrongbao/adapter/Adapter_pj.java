/*
 * Shows a list of evaluation rows built from Lcs objects, reusing rows through a ViewHolder kept
 * in the view's tag. getView fills the name, company and job text on each bind; the other views
 * are found once, when the row is inflated. The context-only constructor leaves datas null, so the
 * list then has no rows.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 评价列表的适配器
 */

public class Adapter_pj extends BaseAdapter {

    private List datas;
    private Context context;


    public Adapter_pj(Context context) {
        this.context = context;
    }
    public Adapter_pj(Context context,List datas) {
        this.context = context;
        this.datas=datas;
    }
    @Override
    public int getCount() {
        if (datas!= null&&datas.size()!=0){
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Lcs at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("getview",""+position);

        ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.layout_pj_item, null);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_jobname= (TextView) convertView.findViewById(R.id.tv_jobname);
            holder.tv_gongsi= (TextView) convertView.findViewById(R.id.tv_gongsi);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_pj= (TextView) convertView.findViewById(R.id.tv_pj);
            holder.pingfenbar= (RatingBar) convertView.findViewById(R.id.pingfenbar);
            holder.tv_hf= (TextView) convertView.findViewById(R.id.tv_hf);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Reads getName, where Adapter_lcs reads getRealName; the cast assumes datas holds Lcs
        // objects.
        Lcs lcs = (Lcs) datas.get(position);
        holder.tv_name.setText(lcs.getName());
        holder.tv_gongsi.setText(lcs.getGongsi());
        holder.tv_jobname.setText(lcs.getJob());
        //此方法参照 autolayout
        AutoUtils.auto(convertView);
        return convertView;
    }


     /**
      * Views of one evaluation row, including the time, text, rating bar and reply views.
      */
     class ViewHolder {

        TextView tv_name;
        TextView tv_jobname;
        TextView tv_gongsi;
        TextView tv_time;
        TextView tv_pj;
        RatingBar pingfenbar;
        TextView tv_hf;
    }
}
