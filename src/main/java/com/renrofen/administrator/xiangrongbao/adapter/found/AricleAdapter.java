/*
 * Binds SayItem articles into RecyclerView rows that show a shortened title, the first image if
 * there is one, and the read, comment and like counts. The list is set through setDatas and read
 * live by getItemCount and onBindViewHolder, so callers replace or change it and then notify the
 * adapter. Tapping a row checks the stored "secret" token at that moment: with a token it opens
 * SayDetialActivity, without one it opens Login_Activity, and both are started through the hosting
 * fragment.
 */
package com.renrofen.administrator.xiangrongbao.adapter.found;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;
import com.renrofen.administrator.xiangrongbao.bean.ImageList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 *  显示所有的文章adapter
 */

public class AricleAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setDatas gets a non-null list; getItemCount reports 0 meanwhile.
     */
    private List<SayItem> datas;
    private Activity activity;
    private BaseFragment bf;
    /**
     * Read from SPUtils again on each bind and on each click.
     */
    private String token;

    public AricleAdapter(Activity activity, BaseFragment bf) {
        this.activity = activity;
        this.bf = bf;
    }

    public List<SayItem> getDatas() {
        return datas;
    }

    public void setDatas(List<SayItem> datas) {
        // A null argument is ignored, so the previous list stays in place.
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.licaiquan_item_article, parent, false);
        RecyclerView.ViewHolder viewHolder;
        // Only one row type exists, so every holder is an article holder; the cast in
        // onBindViewHolder relies on that.
        viewHolder = new TYPE_ARTICLE_ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no activity the app is restarted instead of binding, since the bind needs the
        // activity for preferences and image loading.
        if (activity == null) {
            AppUtil.restartApp();
        } else {
            token = (String) SPUtils.get(activity, "secret", "");
            final SayItem circleItem = datas.get(position);
            Parent_ViewHolder parentHolder = null;
            parentHolder = (TYPE_ARTICLE_ViewHolder) holder;
            parentHolder.bindView(circleItem, position);
        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }


    // 父类的ViewHolder为了统一
    abstract class Parent_ViewHolder extends RecyclerView.ViewHolder {

        public Parent_ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindView(SayItem circleItem, int positon);
    }

    // TYPE_ARTICLE ViewHolder
    class TYPE_ARTICLE_ViewHolder extends Parent_ViewHolder {
        private TextView tvTitle;
        private TextView tvPreView;
        private TextView tvComment;
        private TextView tvZan;
        private ImageView imageTitle;
        private RelativeLayout rlContent;

        /**
         * Looks up the row's views once and applies AutoUtils scaling to the whole item view.
         */
        public TYPE_ARTICLE_ViewHolder(final View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPreView = (TextView) itemView.findViewById(R.id.tv_preview);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comments);
            tvZan = (TextView) itemView.findViewById(R.id.tv_zan);
            imageTitle = (ImageView) itemView.findViewById(R.id.image_title);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            AutoUtils.auto(itemView);
        }

        @Override
        public void bindView(final SayItem circleItem, int positon) {
            //文章标题
            String str_title = circleItem.getTitle();
            // Titles longer than 25 characters are cut: a 30-character title shows its first 25
            // characters plus "...", 28 in all; getTitle must not return null.
            if (str_title.length() > 25) {
                tvTitle.setText(str_title.substring(0, 25) + "...");
            } else {
                tvTitle.setText(str_title);
            }
            //加载图片
            List<ImageList> imgstring = circleItem.getImagesList();
            // With a null or empty image list the image is hidden, so a recycled row does not keep
            // its last picture.
            if (imgstring != null && imgstring.size() > 0) {
                String str_art_img = imgstring.get(0).getImagesAddress();
                // The literal string "null" is treated like a missing address, and INVISIBLE
                // rather than GONE keeps the image's space in the row.
                if (str_art_img != null && !str_art_img.equals("null") && !str_art_img.equals("")) {
                    imageTitle.setVisibility(View.VISIBLE);
                    // The server path is appended to GlobalData.URL plus
                    // /xiangrongpai-web/resources, and Glide is asked for an 80dp by 80dp image
                    // converted to pixels for this screen.
                    Glide.with(activity).load(GlobalData.URL+"/xiangrongpai-web"+"/resources"+str_art_img)
                            .override(Util.dp2px(activity,80),Util.dp2px(activity,80)).into(imageTitle);
                } else {
                    imageTitle.setVisibility(View.INVISIBLE);
                }
            } else {
                imageTitle.setVisibility(View.INVISIBLE);
            }

            //跳转的到说说详情页面
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read again at click time, so a login made after the row was
                    // bound is seen.
                    token = (String) SPUtils.get(activity, "secret", "");
                    if (!TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(activity,SayDetialActivity.class);
                        intent.putExtra("id",circleItem.getId());
                        intent.putExtra("title",circleItem.getTitle());
                        intent.putExtra("type",circleItem.getType());
                        // Started through the fragment with request code 0, so the result is
                        // delivered to that fragment's onActivityResult.
                        bf.startActivityForResult(intent,0);
                    } else {
                        if (activity == null) {
                            AppUtil.restartApp();
                        } else {
                            Intent intent = new Intent(activity, Login_Activity.class);
                            bf.startActivityForResult(intent, 0);
                        }
                    }
                }
            });

            //阅读 评论 赞数量
            tvPreView.setText("阅读 " + circleItem.getView()+ " ·");
            // Counts are shown as SayItem returns them; the read and comment counts end with a "
            // ·" separator.
            tvComment.setText("评论 " + circleItem.getTopicReply()+ " ·");
            tvZan.setText("赞 " + circleItem.getTopicLike());
        }
    }
}
