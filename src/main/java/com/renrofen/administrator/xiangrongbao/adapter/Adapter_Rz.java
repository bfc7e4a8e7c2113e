/*
 * Fills a list with one text row per item, where tag picks how each element of datas is read: 1 as
 * HangYe, 2 as ZhiYe and 3 as ZiGeZheng, each showing getName. The list must hold the type that
 * matches tag, or the cast throws ClassCastException; any other tag leaves the layout's own text
 * in the row.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.HangYe;
import com.renrofen.administrator.xiangrongbao.bean.ZhiYe;
import com.renrofen.administrator.xiangrongbao.bean.ZiGeZheng;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 职业认证的适配器
 */
public class Adapter_Rz extends BaseAdapter{

    private List datas;
    private Context context;
    private int tag;

    public Adapter_Rz(List datas, Context context, int tag) {
        this.datas = datas;
        this.context = context;
        this.tag=tag;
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
        // Returns the position itself, boxed, not the element of datas at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("hangye",""+position);

        // A new row is inflated on every call and convertView is never read, so no text from an
        // earlier row carries over.
        View view = View.inflate(context, R.layout.layout_lv_item_rz,null);
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        if(1==tag){
            tv.setText(((HangYe)datas.get(position)).getName());
        }else if(2==tag){
            tv.setText(((ZhiYe)datas.get(position)).getName());
        }else if(3==tag){
            tv.setText(((ZiGeZheng)datas.get(position)).getName());
        }
        //此方法参照 autolayout github
        AutoUtils.autoSize(view);
        return view;
    }
}
