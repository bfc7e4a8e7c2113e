/*
 * Shows a list of Evaluate_TaskAssess reviews. Each row has the reviewer's nickname, avatar, wait
 * time, star grade and optional text, plus a company and job block when the user is flagged as an
 * accountant. setDatas supplies the list, and onBindViewHolder fills a row and hands the avatar
 * URL to Universal Image Loader. The loader's start callback shows a bitmap already in the memory
 * cache at once. Clicks and long clicks go to an OnItemClickLitener with the row's current
 * position.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * recyclerview的adapter
 */
public class Lcs_Detail_Pj_Adapter_XQ extends RecyclerView.Adapter {
    private List<Evaluate_TaskAssess> datas;
    private OnItemClickLitener mOnItemClickLitener;
    private DisplayImageOptions options;
    /**
     * Static, so all instances share it. Each bind overwrites it with the avatar view's measured
     * size, which onLoadingStarted uses to build the memory-cache key.
     */
    public static ImageSize imageSize;
    private Context context;
    private String token;
    private Map<String,String> map;

    public Lcs_Detail_Pj_Adapter_XQ(Context context) {
        this.context = context;
    }

    public List<Evaluate_TaskAssess> getDatas() {
        return datas;
    }

    /**
     * Null is ignored and the old list is kept. No notify call is made here.
     */
    public void setDatas(List<Evaluate_TaskAssess> datas) {
        if (datas!=null){
            this.datas = datas;
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_detail_pj_item_xq, parent, false);
        TYPE_GOOD_HOLDER hoder = new TYPE_GOOD_HOLDER(item);
        return hoder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Evaluate_TaskAssess evaluate_taskAssess = datas.get(position);
        token = (String) SPUtils.get(context, "secret", "");
        map = new HashMap<>();
        final TYPE_GOOD_HOLDER good_holder = (TYPE_GOOD_HOLDER) holder;

        // The ""+ prefix turns a null nickname into the text "null" instead of passing null to
        // setText.
        good_holder.nic_name.setText(""+evaluate_taskAssess.getAskAccountant().getUser().getNick_name());
        Log.e("HHHHH", "onBindViewHolder: "+evaluate_taskAssess.getAskAccountant().getUser().getHead_img() );
        good_holder.wait_time.setText(evaluate_taskAssess.getWaitTime());

        // is_accountant must be non-null. "1" shows lcs_bs with company and job name, and any
        // other value hides the block without touching those two texts.
        if (evaluate_taskAssess.getAskAccountant().getUser().getIs_accountant().equals("1")) {
            good_holder.lcs_bs.setVisibility(View.VISIBLE);
            good_holder.tv_company.setText(evaluate_taskAssess.getAskAccountant().getUser().getCompany());
            good_holder.jobName.setText(evaluate_taskAssess.getAskAccountant().getUser().getJobName());
        }else {
            good_holder.lcs_bs.setVisibility(View.GONE);
        }

        // The content is hidden when empty and set back to VISIBLE otherwise, since holders are
        // recycled.
        if (evaluate_taskAssess.getTaskAssess().getAssesscontent().equals("")){
            good_holder.assesscontent.setVisibility(View.GONE);
        }else {
            good_holder.assesscontent.setVisibility(View.VISIBLE);
            good_holder.assesscontent.setText(""+evaluate_taskAssess.getTaskAssess().getAssesscontent());
        }

        // Same whole-number rule as the other lists: "5" gives five stars, while "4.5" throws
        // NumberFormatException.
        good_holder.ratingBar.setRating(Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade()));

        // No slash is added between resources and head_img, and only surrounding whitespace is
        // trimmed, so a head_img of " /a.png" yields GlobalData.URL +
        // "/xiangrongpai-web/resources/a.png".
        String url = GlobalData.URL+"/xiangrongpai-web/resources"+evaluate_taskAssess.getAskAccountant().getUser().getHead_img().trim();
        Log.e("HHH", "onBindViewHolder: " +url );
        // Measured sizes are 0 until the view has gone through a measure pass, so binds before the
        // first layout build the size as 0 by 0.
        imageSize = new ImageSize( good_holder.head_picture.getMeasuredWidth(),good_holder.head_picture.getMeasuredHeight());
        ImageLoader.getInstance().displayImage(url, good_holder.head_picture,options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The key combines imageUri with imageSize's width and height, so a hit needs a
                // bitmap cached for that exact URI and size.
                String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                // A recycled bitmap cannot be drawn, so only a live cached bitmap is shown at
                // once. Otherwise the view is left to the loader.
                if (bmp != null && !bmp.isRecycled()) {
                    good_holder.head_picture.setVisibility(View.VISIBLE);
                    good_holder.head_picture.setImageBitmap(bmp);

                    good_holder.head_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

        // Listeners attach only when one was registered before this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so it matches the current layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so a click can still
                    // follow.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null||datas.size()==0){
            return 0;
        }else {
            return datas.size();
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        //RecyclerView的item点击方法
        void onItemClick(View view, int position);

        //RecyclerView的item长按方法
        void onItemLongClick(View view, int position);
    }

    /**
     * Holds the eight row views of lcs_detail_pj_item_xq, looked up once per inflated row so
     * binding does no lookups.
     */
    class TYPE_GOOD_HOLDER extends RecyclerView.ViewHolder {

        RatingBar ratingBar;
        TextView nic_name;
        TextView assesscontent;
        RoundImageView head_picture;
        private TextView wait_time;
        private LinearLayout lcs_bs;
        private TextView tv_company;
        private TextView jobName;

        public TYPE_GOOD_HOLDER(View itemView) {
            super(itemView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            nic_name = (TextView) itemView.findViewById(R.id.nic_name);
            assesscontent = (TextView) itemView.findViewById(R.id.assesscontent);
            head_picture = (RoundImageView) itemView.findViewById(R.id.head_picture);
            wait_time = (TextView) itemView.findViewById(R.id.wait_time);
            lcs_bs = (LinearLayout) itemView.findViewById(R.id.lcs_bs);
            tv_company = (TextView) itemView.findViewById(R.id.tv_company);
            jobName = (TextView) itemView.findViewById(R.id.jobName);
        }
    }
}
