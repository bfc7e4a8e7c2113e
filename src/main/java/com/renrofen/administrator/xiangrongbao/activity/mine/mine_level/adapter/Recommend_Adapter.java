/*
 * Shows a list of recommended users as RecyclerView rows with avatar, nickname, creation date and
 * mobile number. setDatas supplies the list and onBindViewHolder fills each row in place. Avatars
 * that are null, empty or the text "null" get a bundled placeholder image, and all others load
 * from the server's resources path through the shared image loader. Each holder finds its views
 * once and scales its row layout when created.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Recommend;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class Recommend_Adapter extends RecyclerView.Adapter {


    private DisplayImageOptions options;
    /**
     * Backing list; null until setDatas gets a non-null list, which keeps getItemCount at zero.
     */
    List<Recommend> datas;
    private Context context;

    private OnItemClickLitener mOnItemClickLitener;

    public List<Recommend> getDatas() {
        return datas;
    }

    public Recommend_Adapter(Context context) {
        this.context = context;

    }

    /**
     * A null argument is ignored, so the earlier list stays in place.
     */
    public void setDatas(List<Recommend> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recommend_item, parent, false);

        return new TYPE_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Recommend recommend = datas.get(position);
        final TYPE_ViewHolder holder1 = (TYPE_ViewHolder) holder;


        // Three cases count as no avatar: a Java null, an empty string and the literal text
        // "null".
        if (recommend.getHead_img() == null || recommend.getHead_img().equals("") || recommend
                .getHead_img().equals("null")) {
            // Setting the placeholder explicitly keeps a recycled row from showing the previous
            // user's avatar.
            holder1.head_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.photo_mr));
        } else {
            // Unlike the evaluation adapter the path is not trimmed; a head_img of "/a.png" gives
            // the server base, then "/xiangrongpai-web/resources", then "/a.png".
            String str_head_img = GlobalData.URL + "/xiangrongpai-web/resources" + recommend.getHead_img();
            // A local size per bind, so each callback uses the size measured for its own row;
            // before layout both dimensions are 0.
            final ImageSize imageSize = new ImageSize(holder1.head_pic.getMeasuredWidth(), holder1.head_pic.getMeasuredHeight());
            ImageLoader.getInstance().displayImage(str_head_img, holder1.head_pic, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // A cached bitmap whose key matches the URL and this size is shown at once; on
                    // a miss the image appears when loading completes.
                    String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                    Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                    if (bmp != null && !bmp.isRecycled()) {
                        holder1.head_pic.setVisibility(View.VISIBLE);
                        holder1.head_pic.setImageBitmap(bmp);

                        holder1.head_pic.setOnClickListener(new View.OnClickListener() {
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


        // These three setText calls run on every bind, so recycled rows never keep old text.
        holder1.nick_name.setText(recommend.getNick_name());
        holder1.time.setText(recommend.getCreateDate());
        holder1.mobile.setText(recommend.getMobile());


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }


    class TYPE_ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView head_pic;
        TextView nick_name, time, mobile;

        public TYPE_ViewHolder(View itemView) {
            super(itemView);

            head_pic = (RoundImageView) itemView.findViewById(R.id.head_pic);
            nick_name = (TextView) itemView.findViewById(R.id.nick_name);
            time = (TextView) itemView.findViewById(R.id.time);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            // Runs once when the holder is created, not on every bind.
            AutoUtils.auto(itemView);
        }
    }

    /**
     * Callback contract for row clicks and long clicks, taking the row view and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Stores the listener in a field that replaces any earlier one.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {

        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
