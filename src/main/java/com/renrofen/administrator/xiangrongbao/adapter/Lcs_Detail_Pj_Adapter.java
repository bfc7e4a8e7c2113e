/*
 * Binds Evaluate_TaskAssess records to review rows in a RecyclerView. For each row
 * onBindViewHolder shows the asker's nickname and wait time, a badge with company and job when the
 * user is flagged as an accountant, the review text, a star rating with a label taken from the
 * grade, the head image through Universal Image Loader, and any reply. Data comes from setDatas,
 * and row clicks go to an optional OnItemClickLitener that has to be set before rows are bound.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lcs_Detail_Pj_Adapter extends RecyclerView.Adapter{
    private List<Evaluate_TaskAssess> datas;
    private Context context;
    private DisplayImageOptions options;
    public static ImageSize imageSize;
    private String token;
    private Map<String, String> map;
    public List<Evaluate_TaskAssess> getDatas() {
        return datas;
    }

    public void setDatas(List<Evaluate_TaskAssess> datas) {
        // A null argument is ignored and the old list is kept. This method does not notify, so the
        // caller must refresh the RecyclerView.
        if(datas != null){
            this.datas = datas;
        }
    }
    public Lcs_Detail_Pj_Adapter(Context context) {
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row RecyclerView-compatible
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_detail_pj_item, parent, false);

        TYPE_GOOD_HOLDER holder = new TYPE_GOOD_HOLDER(
                view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Evaluate_TaskAssess evaluate_taskAssess = datas.get(position);

        token = (String) SPUtils.get(context, "secret", "");
        map = new HashMap<String, String>();

        final TYPE_GOOD_HOLDER holder_item = (TYPE_GOOD_HOLDER)holder;

        // Concatenating with "" turns a null nickname into the text "null" instead of throwing.
        holder_item.nic_name.setText(""+evaluate_taskAssess.getAskAccountant().getUser().getNick_name());
        Log.e("HHHHH", "onBindViewHolder: "+evaluate_taskAssess.getAskAccountant().getUser().getHead_img() );
       holder_item.wait_time.setText(evaluate_taskAssess.getWaitTime());
        // Only the exact string "1" shows the badge. getIs_accountant must be non-null, since
        // equals is called on it.
        if(evaluate_taskAssess.getAskAccountant().getUser().getIs_accountant().equals("1")){
            holder_item.lcs_bs.setVisibility(View.VISIBLE);
            holder_item.tv_company.setText(evaluate_taskAssess.getAskAccountant().getUser().getCompany());
            holder_item.jobName.setText(evaluate_taskAssess.getAskAccountant().getUser().getJobName());

        }else{
            // Company and job are not cleared here, but they stay hidden together with the badge.
            holder_item.lcs_bs.setVisibility(View.GONE);
        }
        // Whitespace-only review text counts as empty. getAssesscontent must be non-null.
        if(evaluate_taskAssess.getTaskAssess().getAssesscontent().toString().trim().equals("")){
            // A hidden review text is made visible again below when a recycled row gets content.
            holder_item.assesscontent.setVisibility(View.GONE);

        }else{
            holder_item.assesscontent.setVisibility(View.VISIBLE);
            holder_item.assesscontent.setText(""+evaluate_taskAssess.getTaskAssess().getAssesscontent());
        }

        // The grade must be an integer string, or parseInt throws; "4" gives four stars.
        holder_item.ratingBar.setRating(Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade()));
        // Grades of 2 or lower get the negative label, exactly 3 the neutral one, and anything
        // higher the positive one, so "2" gives 差评 and "5" gives 好评.
        if(Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade())<=2){
            holder_item.evaluate.setText("差评");
        }else if(Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade())==3){
            holder_item.evaluate.setText("中评");

        }else{
            holder_item.evaluate.setText("好评");

        }

        String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + evaluate_taskAssess.getAskAccountant().getUser().getHead_img().trim();
        Log.e("HHH", "onBindViewHolder: "+imageUrl );
        // Measured sizes are 0 for a row that has not been laid out, and the listener below uses
        // this shared static size to build its cache key.
        imageSize = new ImageSize(holder_item.head_picture.getMeasuredWidth(),
                holder_item.head_picture.getMeasuredHeight());
        ImageLoader.getInstance().displayImage(
                imageUrl,
                holder_item.head_picture,
                options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // show an already cached bitmap right away
                        String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                        if (bmp != null && !bmp.isRecycled()) {
                            holder_item.head_picture.setVisibility(View.VISIBLE);
                            holder_item.head_picture.setImageBitmap(bmp);
                            holder_item.head_picture.setOnClickListener(new View.OnClickListener() {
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
        // An empty reply and the literal text "null" both hide the reply view; otherwise the reply
        // is shown after the "回复：" prefix.
        if(TextUtils.isEmpty(evaluate_taskAssess.getTaskAssess().getAssessreply())||evaluate_taskAssess.getTaskAssess().getAssessreply().equals("null")){
            holder_item.assessreply.setVisibility(View.GONE);
        }else{
            holder_item.assessreply.setVisibility(View.VISIBLE);
            holder_item.assessreply.setText("回复："+evaluate_taskAssess.getTaskAssess().getAssessreply());
        }

        // Listeners are attached only when a callback is already set at bind time; rows bound
        // before setOnItemClickLitener get none until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place even if the list changed after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Zero for both a null and an empty list, so onBindViewHolder never runs before setDatas
        // supplies data.
        return datas == null|| datas.size() == 0 ? 0 : datas.size();
    }
    /**
     * Single holder type; it looks up every view of lcs_detail_pj_item once when the holder is
     * created.
     */
    class TYPE_GOOD_HOLDER extends RecyclerView.ViewHolder {

        RatingBar ratingBar;
        TextView nic_name;
        ImageView head_picture;
        private TextView wait_time;
        TextView assesscontent;
        TextView evaluate;
        TextView assessreply;
        private LinearLayout lcs_bs;
        private TextView tv_company;
        private TextView jobName;


        public TYPE_GOOD_HOLDER(View itemView) {

            super(itemView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            nic_name = (TextView) itemView.findViewById(R.id.nic_name);
            assesscontent = (TextView) itemView.findViewById(R.id.assesscontent);
            evaluate = (TextView)itemView.findViewById(R.id.evaluate);
            assessreply = (TextView)itemView.findViewById(R.id.assessreply);
            head_picture = (ImageView)itemView.findViewById(R.id.head_picture);
            wait_time = (TextView)itemView.findViewById(R.id.wait_time);
            lcs_bs = (LinearLayout) itemView.findViewById(R.id.lcs_bs);
            tv_company = (TextView)itemView.findViewById(R.id.tv_company);
            jobName = (TextView)itemView.findViewById(R.id.jobName);
        }


    }

    /**
     * Both callbacks receive the whole row view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches the listeners.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
