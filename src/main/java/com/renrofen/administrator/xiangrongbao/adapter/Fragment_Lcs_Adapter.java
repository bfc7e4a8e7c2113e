/*
 * Fills an AdapterView with Lcs records, one layout_lcs_item_new row per record. Records arrive
 * through the two-argument constructor or through updateView, which swaps in a new list and asks
 * the view to redraw; until then getCount reports zero. getView reuses rows through a ViewHolder
 * kept as the view tag, loads the record's photo with Universal Image Loader or shows a
 * placeholder, and fills in the text and counters. It also rebuilds the tag flow layout from the
 * record's LingYu list and turns the good-reply fraction into a progress value and a percent
 * label.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.RoundProgressBar;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Lcs_Adapter extends BaseAdapter {
    /**
     * Raw list whose elements must all be Lcs, because getView casts each one. It stays null when
     * the one-argument constructor is used.
     */
    private List datas;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Static, so every instance of this adapter shares it; each getView call overwrites it, and
     * the image listener reads it later to build the memory-cache key.
     */
    public static ImageSize imageSize;
    /**
     * Holds only the tag adapter created by the most recent getView call.
     */
    private Tag_Adapter_lcs adapter;

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so getView is never asked for a row before
        // data exists.
        return datas == null || datas.size() == 0 ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the Lcs record; callers that need the record must read
        // it from the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Fragment_Lcs_Adapter(Context context) {
        this.context = context;
    }
    /**
     * 更新列表
     */
    public void updateView(List thedataList) {
        // The caller's list is stored by reference, not copied, so later changes to it show after
        // the next notify.
        datas = thedataList;
        this.notifyDataSetChanged();
    }
    public Fragment_Lcs_Adapter(Context context, List datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final List<LingYu> tags = new ArrayList<>();
        // Logs every row bind at error level.
        Log.e("getview", position + "");
        final ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets the same
        // holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_lcs_item_new, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_jobname = (TextView) convertView.findViewById(R.id.tv_jobname);
            holder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
            holder.tv_lingyu = (TextView) convertView.findViewById(R.id.tv_lingyu);
            holder.tv_followAmount = (TextView) convertView.findViewById(R.id.tv_followAmount);
            holder.tv_topicAmount = (TextView) convertView.findViewById(R.id.tv_topicAmount);
            holder.tv_taskAmount = (TextView) convertView.findViewById(R.id.tv_taskAmount);
            holder.img_lcs = (RoundImageView) convertView.findViewById(R.id.img_lcs);
            holder.pb_hb = (RoundProgressBar) convertView.findViewById(R.id.pd_hb);
            holder.tv_hp = (TextView) convertView.findViewById(R.id.tv_hp);
            holder.tv_hpl = (TextView) convertView.findViewById(R.id.tv_hpl);
            holder.select_flowlayout = (TagFlowLayout) convertView.findViewById(R.id.select_flowlayout);
            holder.img_view = (ImageView) convertView.findViewById(R.id.img_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A ClassCastException is thrown here if the list holds anything other than Lcs.
        final Lcs lcs = (Lcs) datas.get(position);
        if(!TextUtils.isEmpty(lcs.getDefaultphoto())) {
            // The server base URL, the fixed resources path and the stored photo path are joined,
            // so a photo "/a.jpg" gives GlobalData.URL + "/xiangrongpai-web/resources/a.jpg".
            String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + lcs.getDefaultphoto();
            Log.e("--------", "getView: " + imageUrl);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final int width = wm.getDefaultDisplay().getWidth();
            final int height = wm.getDefaultDisplay().getHeight();
            // The width is the full display width; the height is the image view's measured height,
            // which is 0 for a row that has not been laid out yet.
            imageSize = new ImageSize(width, holder.img_view.getMeasuredHeight());
            final ViewHolder itemHolder = holder;
            ImageLoader.getInstance().displayImage(
                    imageUrl,
                    holder.img_view,
                    options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // show an already cached bitmap right away
                            String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                            // The cached bitmap is used only if it exists and has not been
                            // recycled; otherwise the loader fills the view when loading finishes.
                            Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                            if (bmp != null && !bmp.isRecycled()) {
                                itemHolder.img_view.setVisibility(View.VISIBLE);
                                itemHolder.img_view.setImageBitmap(bmp);
                                itemHolder.img_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                            }

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                        }
                    });
        }
        else{
            // The placeholder is set explicitly so that a recycled row does not keep the previous
            // record's photo.
            holder.img_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_man));
        }
        holder.tv_name.setText(lcs.getRealName());
        holder.tv_gongsi.setText(lcs.getGongsi());
        holder.tv_jobname.setText(lcs.getJob());


        // A fresh tag adapter is created and attached on every bind, so a reused row never shows
        // the tag set of the record it held before.
        adapter = new Tag_Adapter_lcs(context, tags, holder.select_flowlayout);
        holder.select_flowlayout.setAdapter(adapter);
        // The tag list is filled only after it has been handed to the adapter; notifyDataChanged
        // below then makes the flow layout redraw. getLingYus must not return null, since addAll
        // would throw.
        tags.clear();
        tags.addAll(lcs.getLingYus());


        adapter.notifyDataChanged();

        holder.tv_lingyu.setText(lcs.getLingyu());
        holder.tv_followAmount.setText(String.valueOf(lcs.getFollowAmount()));
        holder.tv_topicAmount.setText(String.valueOf(lcs.getTopicAmount()));
        holder.tv_taskAmount.setText(String.valueOf(lcs.getTaskAmount()));
        // getGoodReply is a fraction string; "0.876" gives a progress of 88, rounded.
        holder.pb_hb.setProgress(0);
        String str_goodreply = "0";
        String goodreply = lcs.getGoodReply();
        if (!(goodreply == null || goodreply.equals("") || goodreply.equals("null"))) {
            // Double.valueOf throws NumberFormatException for text that is not a number, so any
            // value other than blank or "null" must be numeric.
            holder.pb_hb.setProgress((int) Math.round(Double.valueOf(goodreply) * 100));
            // The displayed percent is rounded to a whole number: "0.876" becomes 87.6 and shows as
            // "88%". If the value is blank or "null", "0%" is shown.
            String str_db_goodreply = String.valueOf(Math.round(Double.valueOf(goodreply) * 100));
            int db_point = str_db_goodreply.indexOf(".");
            if (str_db_goodreply.contains(".")) {
                String cut_goodreply = str_db_goodreply.substring(0, db_point);
                str_goodreply = cut_goodreply;
            } else {
                str_goodreply = str_db_goodreply;
            }
        }
        // A blank value, or the text "null", leaves the bar at the 0 set above.
        holder.tv_hp.setText(str_goodreply + "%");

        // Scales the row's dimensions for the screen with the AutoLayout helper; this runs on
        // every bind, recycled rows included.
        AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Caches the row's view lookups so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_jobname;
        TextView tv_gongsi;
        TextView tv_lingyu;
        TextView tv_followAmount;
        TextView tv_topicAmount;
        TextView tv_taskAmount;
        TextView tv_hpl;
        TextView tv_hp;
        RoundImageView img_lcs;
        RoundProgressBar pb_hb;
        TagFlowLayout select_flowlayout;
        ImageView img_view;
    }

}
