/*
 * Shows a list of Lcs people, each row with an avatar, name, company, job, field, three counts and
 * a good-reply rate drawn as a round progress bar and as a percentage. Rows are recycled through a
 * ViewHolder kept in the view's tag, and every bind sets each shown value again so nothing from
 * the earlier row stays. Built with the context-only constructor, datas stays null and the list is
 * empty.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.RoundProgressBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Lcs列表的适配器，显示头像、姓名、公司、职位、领域及好评率
 */

public class Adapter_lcs extends BaseAdapter {

    private List datas;
    private Context context;


    /**
     * Leaves datas null, so getCount returns 0 and no rows are drawn.
     */
    public Adapter_lcs(Context context) {
        this.context = context;
    }
    public Adapter_lcs(Context context,List datas) {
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
        if (convertView==null){
            holder=new ViewHolder();
            // Inflating with a null parent builds the row without the parent's layout params.
            convertView= LayoutInflater.from(context).inflate(R.layout.layout_lcs_item, null);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_jobname= (TextView) convertView.findViewById(R.id.tv_jobname);
            holder.tv_gongsi= (TextView) convertView.findViewById(R.id.tv_gongsi);
            holder.tv_lingyu= (TextView) convertView.findViewById(R.id.tv_lingyu);
            holder.tv_followAmount= (TextView) convertView.findViewById(R.id.tv_followAmount);
            holder.tv_topicAmount= (TextView) convertView.findViewById(R.id.tv_topicAmount);
            holder.tv_taskAmount= (TextView) convertView.findViewById(R.id.tv_taskAmount);
            holder.img_lcs= (RoundImageView) convertView.findViewById(R.id.img_lcs);
            holder.pb_hb= (RoundProgressBar) convertView.findViewById(R.id.pd_hb);
            holder.tv_hp= (TextView) convertView.findViewById(R.id.tv_hp);
            holder.tv_hpl= (TextView) convertView.findViewById(R.id.tv_hpl);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // The cast assumes datas holds Lcs objects.
        Lcs lcs = (Lcs) datas.get(position);
        // Without a head URL no image is loaded and the default avatar is shown.
        if (!TextUtils.isEmpty(lcs.getHeadUrl())){
            // headUrl is appended as it stands to the server base and the resources path, so
            // "/a.png" loads GlobalData.URL + "/xiangrongpai-web/resources/a.png"; ImageLoader
            // replaces any load still pending for this recycled view.
            ImageLoader.getInstance().displayImage( GlobalData.URL+"/xiangrongpai-web/resources"+lcs.getHeadUrl(),holder.img_lcs);
        }else{
            // Cancelling stops a load started for the row this view showed before from finishing
            // later and covering the default avatar.
            ImageLoader.getInstance().cancelDisplayTask(holder.img_lcs);
            holder.img_lcs.setImageResource(R.mipmap.pic_touxaing);
        }
        holder.tv_name.setText(lcs.getRealName());
        holder.tv_gongsi.setText(lcs.getGongsi());
        holder.tv_jobname.setText(lcs.getJob());
        holder.tv_lingyu.setText(lcs.getLingyu());
        // String.valueOf turns the counts into text; an int passed straight to setText would be
        // taken as a resource id.
        holder.tv_followAmount.setText(String.valueOf(lcs.getFollowAmount()));
        holder.tv_topicAmount.setText(String.valueOf(lcs.getTopicAmount()));
        holder.tv_taskAmount.setText(String.valueOf(lcs.getTaskAmount()));
        // getGoodReply is parsed as a fraction: "0.95" gives progress 95, rounded to the nearest
        // whole percent. A string that does not parse throws NumberFormatException.
        holder.pb_hb.setProgress((int) Math.round(Double.valueOf(lcs.getGoodReply())*100));
        // Shows the rounded percentage, so "0.95" shows as "95%".
        holder.tv_hp.setText(Math.round(Double.valueOf(lcs.getGoodReply())*100)+"%");
        //此方法参照 autolayout
        AutoUtils.auto(convertView);
        return convertView;
    }


     /**
      * Caches the views of one row so findViewById runs only when a row is inflated.
      */
     class ViewHolder {

        TextView tv_name;
        TextView tv_jobname;
        TextView tv_gongsi;
        TextView tv_lingyu;
        TextView tv_followAmount;
        TextView tv_topicAmount;
        TextView tv_taskAmount;
        RoundImageView img_lcs;
        RoundProgressBar pb_hb;
        //好评率
        TextView tv_hp;
        //好评率
        TextView tv_hpl;
    }
}
