/*
 * Feeds a RecyclerView of posts, picking one of three row layouts per item from the item's type
 * string. getItemViewType maps the type to a view code, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the author fields every holder shares, then adds
 * article fields or the image grid when the holder is of that subclass. Data comes in through
 * setDatas, and an optional click listener gets the row's layout position on tap and long press.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.ImagePagerActivity;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.MultiImageView;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 说说adapter
 *
 */
public class SayListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_VEDIO = 0;//  文章 视频
    private static final int ITEM_VIEW_TYPE_DEFAULT = 1;//纯文字、图片
    private static final int ITEM_VIEW_TYPE_ZHIBO = 2;//直播
    private static final int ITEM_VIEW_TYPE_COUNT = 3;

    /**
     * Values of SayItem.getType(): "1" maps to the text-and-image row, "0" and "2" to the article
     * row, and any other value to the live row.
     */
    private static final String ITEM_TYPE_IMAGE = "0";
    private static final String ITEM_TYPE_URL = "1";
    private static final String ITEM_TYPE_RADIO = "2";

    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    private List<SayItem> datas;

    public static final int TYPE_HEADER = 4;

    public SayListAdapter(Context context) {
        this.context = context;
    }

    public List<SayItem> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored and the current data kept. The reference is stored as given and no
     * notify call is made here, so the caller must refresh the list after setting data.
     */
    public void setDatas(List<SayItem> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the three codes, and getItemViewType returns
        // only those three.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == ITEM_VIEW_TYPE_DEFAULT) { //文字、图片
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opinion_item_normal, parent, false);
            holder = new TYPE_DEFAULT_ViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_VEDIO) {  //文章、视频
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opinion_item_vedio, parent, false);
            holder = new TYPE_WZ_ViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_ZHIBO) {//直播
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opinion_item_zhibo, parent, false);
            // Live rows use the base holder, which binds only the shared author fields.
            holder = new TYPE_ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SayItem circleItem = datas.get(position);

        // Every holder made by onCreateViewHolder extends TYPE_ViewHolder, so this cast holds for
        // all three row kinds and the shared author fields are bound first.
        TYPE_ViewHolder viewHolder = (TYPE_ViewHolder) holder;
        String id = circleItem.getId();
        String name = circleItem.getUser().getName();
        viewHolder.tv_name.setText(name);
        final String headImg = circleItem.getUser().getHeadUrl();
        String content = circleItem.getContent();
        String createTime = circleItem.getCreateTime();
        viewHolder.tv_time.setText(createTime);
        // When there is no avatar URL, nothing is loaded and the default avatar is shown, so a
        // recycled view does not keep the previous row's avatar.
        if (!TextUtils.isEmpty(headImg )) {
            // The avatar URL is GlobalData.URL plus a fixed resource path plus the relative
            // headImg; for example headImg "/a.png" gives URL +
            // "/xiangrongpai-web/resources/a.png".
            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + headImg, viewHolder.img_user);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.img_user);
            viewHolder.img_user.setImageResource(R.mipmap.pic_touxaing);
        }
        viewHolder.tv_company.setText(circleItem.getUser().getGongsi());
        viewHolder.tv_job.setText(circleItem.getUser().getJob());
        viewHolder.tv_chakan.setText("浏览" + circleItem.getView() + "次");

        // Article and video rows. This holder's own tv_chakan is looked up by the same id on the
        // same item view as the base field, so both refer to one view and it gets the same text
        // twice.
        if (holder instanceof TYPE_WZ_ViewHolder) { //文章类型
            TYPE_WZ_ViewHolder wz_t_viewHolder = (TYPE_WZ_ViewHolder) holder;
            wz_t_viewHolder.tv_chakan.setText("浏览" + circleItem.getView() + "次");
            wz_t_viewHolder.tv_ping.setText("(" + circleItem.getTopicReply() + ")");
            wz_t_viewHolder.tv_zan.setText("(" + circleItem.getTopicLike() + ")");
            wz_t_viewHolder.tv_title.setText(circleItem.getTitle());
            wz_t_viewHolder.tv_article.setText(circleItem.getArticleContent());
            if (TextUtils.equals(circleItem.getType() ,ITEM_TYPE_IMAGE )){
                wz_t_viewHolder.img_vedio.setVisibility(View.GONE);
                wz_t_viewHolder.img_text.setVisibility(View.GONE);
            }else{
                wz_t_viewHolder.img_vedio.setVisibility(View.GONE);
                wz_t_viewHolder.img_text.setVisibility(View.GONE);
            }
        }

        // Text-and-image rows. The grid is shown only when the post has at least one photo and
        // hidden otherwise, so a recycled row does not keep another post's images.
        if (holder instanceof TYPE_DEFAULT_ViewHolder) {
            final List<String> photos = circleItem.getPhotos();
            TYPE_DEFAULT_ViewHolder viewHolder_Image = (TYPE_DEFAULT_ViewHolder) holder;
            viewHolder_Image.tv_zhuan.setText(""+circleItem.getTopicSpread());
            viewHolder_Image.tv_zan.setText("("+circleItem.getTopicLike()+")");
            viewHolder_Image.tv_ping.setText("("+circleItem.getTopicReply()+")");
            viewHolder_Image.tv_content.setText(circleItem.getContent());
            if (photos != null && photos.size() > 0) {
                viewHolder_Image.multiImageView.setVisibility(View.VISIBLE);
                viewHolder_Image.multiImageView.setList(photos);
                // A new listener is set on every bind so it captures this row's photos list; the
                // tapped cell's measured size goes to ImagePagerActivity along with the list and
                // the tapped index.
                viewHolder_Image.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(context, photos, position, imageSize);
                    }
                });
            } else {
                viewHolder_Image.multiImageView.setVisibility(View.GONE);
            }
        }

        // Listeners are attached at bind time only if a click listener is already registered, so
        // one set later reaches only rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, which can be stale once items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view still treats
                    // the release as a click and onItemClick may follow.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before setDatas supplies one.
        if (datas == null || datas.size() == 0)
            return 0;
        else
            return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes the same list as onBindViewHolder; the null check in getItemCount keeps this
        // from running while datas is null.
        SayItem item = datas.get(position);
        int i ;
        if (ITEM_TYPE_URL.equals(item.getType())) {
            i = ITEM_VIEW_TYPE_DEFAULT;
        } else if (ITEM_TYPE_IMAGE.equals(item.getType()) || ITEM_TYPE_RADIO.equals(item.getType())) {
            i = ITEM_VIEW_TYPE_VEDIO;
        } else {
            i = ITEM_VIEW_TYPE_ZHIBO;
        }
        return i;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Both callbacks receive the row's item view and its layout position at the time of the
     * gesture.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /*直播*/
    class TYPE_ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Author fields shared by all three layouts, so each of those layouts must contain these
         * ids.
         */
        TextView tv_name, tv_company, tv_job, tv_chakan, tv_time;
        RoundImageView img_user;

        public TYPE_ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_company = (TextView) itemView.findViewById(R.id.tv_company);
            tv_job = (TextView) itemView.findViewById(R.id.tv_job);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            img_user = (RoundImageView) itemView.findViewById(R.id.img_user);
            tv_chakan = (TextView) itemView.findViewById(R.id.tv_chakan);
            AutoUtils.auto(itemView);
        }
    }

    /*文章、视频*/
    class TYPE_WZ_ViewHolder extends TYPE_ViewHolder {
        /**
         * Adds the title, body, view, reply and like counts and two marker views, all TextViews,
         * on top of the shared author fields.
         */
        TextView tv_chakan, tv_ping, tv_title, img_text, img_vedio, tv_zan,tv_article;

        public TYPE_WZ_ViewHolder(View itemView) {
            super(itemView);
            tv_chakan = (TextView) itemView.findViewById(R.id.tv_chakan);
            tv_ping = (TextView) itemView.findViewById(R.id.tv_ping);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            img_text = (TextView) itemView.findViewById(R.id.img_text);
            img_vedio = (TextView) itemView.findViewById(R.id.img_vedio);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
            tv_article = (TextView) itemView.findViewById(R.id.tv_article);
            AutoUtils.auto(itemView);
        }
    }

    /*纯文字、图片*/
    class TYPE_DEFAULT_ViewHolder extends TYPE_ViewHolder {
        MultiImageView multiImageView;
        private ViewStub images_stub;
        TextView tv_zhuan,tv_ping,tv_zan,tv_content;

        public TYPE_DEFAULT_ViewHolder(View itemView) {
            super(itemView);

            tv_zhuan = (TextView) itemView.findViewById(R.id.tv_zhuan);
            tv_ping = (TextView) itemView.findViewById(R.id.tv_ping);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);

            // The stub is given the image-body layout and inflated once per holder, so the grid
            // exists before any bind.
            images_stub = (ViewStub) itemView.findViewById(R.id.images_stub);
            images_stub.setLayoutResource(R.layout.viewstub_imgbody);
            images_stub.inflate();
            MultiImageView multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
            // Assigned only if the inflated layout contains the grid; otherwise the field stays
            // null.
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }
            AutoUtils.auto(itemView);
        }
    }
}
