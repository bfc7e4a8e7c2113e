/*
 * Feeds a RecyclerView with a list of SayItem posts, choosing one of four row layouts from each
 * item's type string and binding text, images, like and reply data into it. Rows of type "1", and
 * any unknown type, get the full post layout with an image grid, an expandable body, a like-name
 * line and an inline reply list. Type "4" gets an article summary that opens a detail screen,
 * while types "5" and "6" inflate layouts whose holder binds nothing. Like toggles and new replies
 * go to the server, and on success the adapter edits the shared item in place, writes it back into
 * datas, sends the list to the owner's Handler with what = 1 and refreshes that one row. The login
 * secret and stored user are re-read from SPUtils on each bind and click, and without a secret
 * each action opens the login screen instead.
 */
package com.renrofen.administrator.xiangrongbao.adapter.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_pinglun;
import com.renrofen.administrator.xiangrongbao.bean.ImageList;
import com.renrofen.administrator.xiangrongbao.bean.ReplyList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.User1;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.ExpandTextView;
import com.renrofen.administrator.xiangrongbao.view.MyListView;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.browsepicture.MessagePicturesLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_licaiquan extends RecyclerView.Adapter {
    /**
     * Host screen used for SPUtils reads, image loading, toasts and starting the login screen;
     * each entry point checks it for null and calls AppUtil.restartApp() instead of going on.
     */
    private Activity activity;
    private LinearLayout myLayout_comment;
    private EditText myEt_comment;
    /**
     * Cached login secret, overwritten from SPUtils on every bind and click; all rows share it, so
     * it holds the latest read, not the value of the row that set it.
     */
    private String token;
    /**
     * Owner's Handler: what = 1 carries the updated datas list after a like or reply succeeds, and
     * what = 0 carries the tapped row position in arg1 when the reply icon is pressed.
     */
    private Handler aHandler;
    /**
     * Backing list held by reference, so the in-place edits made after likes and replies land in
     * the same list the caller passed to setDatas. It must be set before the RecyclerView asks for
     * positions, since getItemViewType and onBindViewHolder index it directly.
     */
    private List<SayItem> datas;
    private MessagePicturesLayout.Callback mCallback;
    /**
     * Stored user, re-read on each bind; its name is added to or removed from like names, and its
     * fields fill in locally added replies.
     */
    private User user;
    public static final int TYPE_HEADER = 0x4;
    /**
     * Fragment used for the article row's startActivityForResult calls, so results with request
     * code 0 return to it rather than to activity.
     */
    private BaseFragment bf;

    public List<SayItem> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the previous list stays in place; the caller still has to
     * notify the adapter of the change.
     */
    public void setDatas(List<SayItem> datas) {
        if (datas != null) {
            this.datas = datas;
        }

    }

    /**
     * Kept only for callers through its getter and setter; the adapter never reads it, nor the
     * comment container and input field above.
     */
    private boolean isShowingInputWindow = false;

    public Adapter_licaiquan(Activity activity, Handler aHandler, BaseFragment bf) {
        this.activity = activity;
        this.aHandler = aHandler;
        this.bf = bf;
    }

    /**
     * Numeric view types equal the item type strings below, so "4" maps to 4, "5" to 5 and so on;
     * getItemViewType, onCreateViewHolder and onBindViewHolder all rely on this pairing.
     */
    private static final int ITEM_VIEW_TYPE_DEFAULT = 0x1;
    private static final int ITEM_VIEW_TYPE_ARTICLE = 0x4;
    private static final int ITEM_VIEW_TYPE_VEDIO = 0x5;
    private static final int ITEM_VIEW_TYPE_ZHIBO = 0x6;
    private static final String STR_ITEM_VIEW_TYPE_DEFAULT = "1";
    private static final String STR_ITEM_VIEW_TYPE_ARTICLE = "4";
    private static final String STR_ITEM_VIEW_TYPE_VEDIO = "5";
    private static final String STR_ITEM_VIEW_TYPE_ZHIBO = "6";

    /**
     * Inflates the layout for the view type chosen by getItemViewType. Type 5 uses
     * TYPE_WZ_ViewHolder, a subclass of TYPE_ViewHolder, and type 6 uses TYPE_ViewHolder itself;
     * getItemViewType only returns 1, 4, 5 or 6, so one of the four branches is always taken.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Parent_ViewHolder viewHolder = null;
        View convertView;
        if (viewType == ITEM_VIEW_TYPE_DEFAULT) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.licaiquan_item_default, parent, false);
            viewHolder = new TYPE_DEFAULT_ViewHolder(convertView);
        } else if (viewType == ITEM_VIEW_TYPE_ARTICLE) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.licaiquan_item_article, parent, false);
            viewHolder = new TYPE_ARTICLE_ViewHolder(convertView);
        } else if (viewType == ITEM_VIEW_TYPE_VEDIO) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.licaiquan_item_video, parent, false);
            viewHolder = new TYPE_WZ_ViewHolder(convertView);
        } else if (viewType == ITEM_VIEW_TYPE_ZHIBO) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.opinion_item_zhibo, parent, false);
            viewHolder = new TYPE_ViewHolder(convertView);
        }
        return viewHolder;
    }

    /**
     * Rebinds a row. The cast is chosen from the item's type string with the same mapping as
     * getItemViewType, so the holder created for that position has the class expected here;
     * unknown strings fall to the default holder in both places.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (activity == null) {
            AppUtil.restartApp();
        } else {
            // Refreshed on every bind so the like and reply actions see the current login state
            // and user.
            token = (String) SPUtils.get(activity, "secret", "");
            user = SPUtils.getObject(activity, "user", User.class);
            SayItem circleItem = datas.get(position);
            Parent_ViewHolder viewHolder = null;
            if (STR_ITEM_VIEW_TYPE_DEFAULT.equals(circleItem.getType())) {
                viewHolder = (TYPE_DEFAULT_ViewHolder) holder;
            } else if (STR_ITEM_VIEW_TYPE_VEDIO.equals(circleItem.getType())) {
                viewHolder = (TYPE_WZ_ViewHolder) holder;
            } else if (STR_ITEM_VIEW_TYPE_ZHIBO.equals(circleItem.getType())) {
                viewHolder = (TYPE_ViewHolder) holder;
            } else if (STR_ITEM_VIEW_TYPE_ARTICLE.equals(circleItem.getType())) {
                viewHolder = (TYPE_ARTICLE_ViewHolder) holder;
            } else {
                viewHolder = (TYPE_DEFAULT_ViewHolder) holder;
            }
            viewHolder.bindView(circleItem, position);
        }

    }

    /**
     * Returns 0 for both a null and an empty list, so no positions are requested while datas is
     * null.
     */
    @Override
    public int getItemCount() {
        if (datas != null && datas.size() != 0) {
            return datas.size();
        }
        return 0;

    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 1, so a null or unrecognised type is laid out as a default row; for example
        // type "7" yields 1.
        int viewtype = 0x1;
        SayItem item = datas.get(position);
        if (STR_ITEM_VIEW_TYPE_DEFAULT.equals(item.getType())) {
            viewtype = 0x1;
        } else if (STR_ITEM_VIEW_TYPE_VEDIO.equals(item.getType())) {
            viewtype = 0x5;
        } else if (STR_ITEM_VIEW_TYPE_ZHIBO.equals(item.getType())) {
            viewtype = 0x6;
        } else if (STR_ITEM_VIEW_TYPE_ARTICLE.equals(item.getType())) {
            viewtype = 0x4;
        }
        return viewtype;
    }

    /**
     * Common base so onBindViewHolder can call bindView on whichever concrete holder it cast to.
     */
    abstract class Parent_ViewHolder extends RecyclerView.ViewHolder {
        public Parent_ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindView(SayItem venderCircleBean, int position);
    }

    /**
     * Full post row: author, time, body, image grid, like icon and count, reply count, like-name
     * line and reply list.
     */
    class TYPE_DEFAULT_ViewHolder extends Parent_ViewHolder {
        public TextView tv_name, pinglunshu, tv_time, add_zan, tv_zan, apply_name;
        public ExpandTextView tv_content;
        private MessagePicturesLayout multiImagView;
        public RoundImageView img_user;
        public ImageButton iv_pinglun, iv_zan;
        public View fengeview;
        public LinearLayout layout_comment_zan;
        public RelativeLayout layout_zan;
        private MyListView apply_list;

        public TYPE_DEFAULT_ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            img_user = (RoundImageView) itemView.findViewById(R.id.img_user);
            iv_pinglun = (ImageButton) itemView.findViewById(R.id.iv_pinglun);
            iv_zan = (ImageButton) itemView.findViewById(R.id.iv_zan);
            apply_name = (TextView) itemView.findViewById(R.id.apply_name);
            tv_content = (ExpandTextView) itemView.findViewById(R.id.tv_content);
            layout_comment_zan = (LinearLayout) itemView.findViewById(R.id.layout_comment_zan);
            apply_list = (MyListView) itemView.findViewById(R.id.apply_list);
            layout_zan = (RelativeLayout) itemView.findViewById(R.id.layout_zan);
            add_zan = (TextView) itemView.findViewById(R.id.add_zan);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
            pinglunshu = (TextView) itemView.findViewById(R.id.pinglunshu);
            fengeview = itemView.findViewById(R.id.view);
            multiImagView = (MessagePicturesLayout) itemView.findViewById(R.id.multiImagView);
            // Scales the inflated views with the autolayout helper, done once per holder after all
            // the lookups.
            AutoUtils.auto(itemView);
        }
        @Override
        public void bindView(final SayItem circleItem, final int position) {
                /*图片*/
            List<ImageList> imgstring = circleItem.getImagesList();
            // Hides the grid for a null or empty list; otherwise each stored address gets the
            // server base and resources path in front, and the same URL list is passed for both
            // arguments of set.
            if (imgstring == null || imgstring.size() <= 0) {
                multiImagView.setVisibility(View.GONE);
            } else {
                multiImagView.setVisibility(View.VISIBLE);
                List<String> imgUrls = new ArrayList<>();
                for (ImageList imageList : imgstring) {
                    String url = imageList.getImagesAddress();
                    imgUrls.add(GlobalData.URL + "/xiangrongpai-web/resources" + url);
                }
                // mCallback is read at bind time, so setPictureClickCallback must have run before
                // rows bind for picture taps to reach it.
                multiImagView.setCallback(mCallback);
                multiImagView.set(imgUrls, imgUrls);
            }

            /*info*/
            String articleContent = circleItem.getArticleContent();
            // decode turns backslash-u escapes back into characters; a null or empty result hides
            // the body view.
            String ss_articleContent = decode(articleContent);
            if(TextUtils.isEmpty(ss_articleContent)){
                tv_content.setVisibility(View.GONE);
            }else{
                tv_content.setText(ss_articleContent);
                tv_content.setVisibility(View.VISIBLE);
            }

            // Final so the click listener below can send it; null or "0" means the current user
            // has not liked the post, and any other value means liked.
            final String isHaveLike = circleItem.getIsHaveLike();
            if (isHaveLike == null) {
                iv_zan.setImageResource(R.mipmap.icon_zan_n);
            } else if (isHaveLike.equals("0")) {
                iv_zan.setImageResource(R.mipmap.icon_zan_n);
            } else {
                iv_zan.setImageResource(R.mipmap.icon_zan_c);
            }
            // A zero count clears the text rather than showing 0; the reply count below follows
            // the same rule.
            if (circleItem.getTopicLike() == 0) {
                tv_zan.setText(null);
            } else {
                tv_zan.setText("" + circleItem.getTopicLike());
            }

            /*评论数以及赞*/
            if (circleItem.getTopicReply() == 0) {
                pinglunshu.setText(null);
            } else {
                pinglunshu.setText("" + circleItem.getTopicReply());
            }

            // Names are joined with the separator character between them and none after the last,
            // e.g. [A, B, C] gives "A、B、C". This same list object is captured by the like handler
            // and edited in place there.
            final List<String> s_get = circleItem.getLikeNickNameList();
            if (s_get == null || s_get.size() == 0) {
                layout_zan.setVisibility(View.GONE);
                add_zan.setText(null);
            } else {
                layout_zan.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s_get.size(); i++) {
                    if (i == s_get.size() - 1) {
                        sb.append(s_get.get(i));
                    } else {
                        sb.append(s_get.get(i) + "、");
                    }
                }
                String z = sb.toString();
                if (!TextUtils.isEmpty(z)) {
                    add_zan.setText(z);
                }
            }
            final String topicId = circleItem.getId();

            // When the item has no user, name and avatar are not set here. A blank or literal
            // "null" head path shows the placeholder drawable; any other path is loaded with
            // ImageLoader from the server's resources folder.
            if (circleItem.getUser() != null) {
                String name = circleItem.getUser().getName();
                tv_name.setText(name);
                String headImg = circleItem.getUser().getHeadUrl();
                if (!TextUtils.isEmpty(headImg)) {
                    if (headImg.equals("null") || headImg.equals(null) || headImg.equals("")) {
                        img_user.setImageDrawable(activity.getResources().getDrawable(R.mipmap.pic_touxaing));
                    } else {
                        ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + headImg, img_user);
                    }

                } else {
                    img_user.setImageDrawable(activity.getResources().getDrawable(R.mipmap.pic_touxaing));
                }

            }
            String createTime = circleItem.getCreateTime();
            tv_time.setText(createTime);

            // Each reply becomes one line of the author's nick name, a full-width colon and the
            // decoded content, and a new Adapter_pinglun is built on every bind.
            List<String> arrayList = new ArrayList<>();
            List<ReplyList> replyList = circleItem.getReplyList();
            if (replyList != null && replyList.size() > 0) {
                for (int i = 0; i < replyList.size(); i++) {
                    String replyContent = decode(replyList.get(i).getReplyContent());
                    String name = replyList.get(i).getUser().getNick_name();
                    arrayList.add(name + "：" + replyContent);
                }
                Adapter_pinglun simpleAdapter = new Adapter_pinglun(activity, arrayList);
                apply_list.setAdapter(simpleAdapter);
                apply_list.setVisibility(View.VISIBLE);
            } else {
                apply_list.setVisibility(View.GONE);
            }

            // These checks read the visibilities set just above, so they must stay after the likes
            // and replies blocks: the container hides only when both parts are gone, and the
            // divider shows only when both are visible.
            if (apply_list.getVisibility() == View.GONE && layout_zan.getVisibility() == View.GONE) {
                layout_comment_zan.setVisibility(View.GONE);
            } else {
                layout_comment_zan.setVisibility(View.VISIBLE);
            }

            if (apply_list.getVisibility() == View.VISIBLE && layout_zan.getVisibility() == View.VISIBLE) {
                fengeview.setVisibility(View.VISIBLE);
            } else {
                fengeview.setVisibility(View.GONE);
            }

            // The secret is re-read on tap rather than taken from bind time, so a login that
            // happens after the row bound still takes effect.
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    token = (String) SPUtils.get(activity, "secret", "");
                    // The request runs inside the callback of the click animation helper, after
                    // the animation starts.
                    Publicmethod.animateClickViewStart(iv_zan, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(token)) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("secret", token);
                                // likeType carries the state captured at bind time, with null sent
                                // as "0"; the local toggle below flips from that same captured
                                // value.
                                map.put("likeType", isHaveLike == null ? "0" : isHaveLike);
                                map.put("topicId", topicId);
                                String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/topicLikeOrCancel.action";
                                HttpUtils.Post(url, map, new HttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            String message = jsonObject.getString("message");
                                            if (code == 200) {
                                                // On a 200 response the state flips locally.
                                                // Unliking: e.g. topicLike 3 with isHaveLike "1"
                                                // becomes 2 and "0", and the stored user's name is
                                                // removed from the like names; a count already at 0
                                                // stays 0 through the clamp.
                                                if (isHaveLike != null && !isHaveLike.equals("0")) {
                                                    // newcircleItem is the same object as circleItem, so
                                                    // the setters edit the item already held in datas;
                                                    // the set call below stores that same reference
                                                    // back.
                                                    SayItem newcircleItem = circleItem;
                                                    int topicLike = circleItem.getTopicLike() - 1;
                                                    if (topicLike < 0) {
                                                        topicLike = 0;
                                                    }
                                                    newcircleItem.setTopicLike(topicLike);
                                                    newcircleItem.setIsHaveLike("0");
                                                    if (user != null) {
                                                        String userName = user.getName();
                                                        if (userName != null) {
                                                            // news_get is the item's own like-name list, so the
                                                            // removal edits it in place; nothing changes when
                                                            // the name is absent.
                                                            List<String> news_get = s_get;
                                                            if (news_get != null && news_get.contains(userName)) {
                                                                news_get.remove(userName);
                                                            }
                                                            newcircleItem.setLikeNickNameList(news_get);
                                                        }
                                                    }
                                                    datas.set(position, newcircleItem);
                                                    // what = 1 hands the whole updated list to the
                                                    // Handler's owner.
                                                    Message message1 = aHandler.obtainMessage();
                                                    message1.what = 1;
                                                    message1.obj = datas;
                                                    aHandler.sendMessage(message1);
                                                } else {
                                                    // Liking: the count goes up by one, e.g. 0 to 1, the
                                                    // state becomes "1", and the user's name is
                                                    // appended, with a new list made when the item had
                                                    // none.
                                                    SayItem newcircleItem = circleItem;
                                                    newcircleItem.setTopicLike(circleItem.getTopicLike() + 1);
                                                    newcircleItem.setIsHaveLike("1");
                                                    if (user != null) {
                                                        String userName = user.getName();
                                                        if (userName != null) {
                                                            List<String> news_get = s_get;
                                                            if (news_get == null) {
                                                                news_get = new ArrayList<>();
                                                            }
                                                            news_get.add(userName);
                                                            newcircleItem.setLikeNickNameList(news_get);
                                                        }
                                                    }
                                                    datas.set(position, newcircleItem);
                                                    Message message1 = aHandler.obtainMessage();
                                                    message1.what = 1;
                                                    message1.obj = datas;
                                                    aHandler.sendMessage(message1);
                                                }
                                                // Rebinds only this row, which re-reads the flipped
                                                // state, count and names from the edited item.
                                                notifyItemChanged(position);
                                            } else {
                                                // Any other code only shows the server's message;
                                                // the item is left unchanged.
                                                Publicmethod.showToast(activity, message);
                                            }

                                        } catch (JSONException e) {
                                            // A malformed response, or one without code or
                                            // message, is logged and leaves the row as it was.
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        super.onError(ex, isOnCallback);
                                    }

                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                    }
                                });

                            } else {
                                // Without a secret the tap opens the login screen and sends
                                // nothing.
                                if (activity == null) {
                                    AppUtil.restartApp();
                                } else {
                                    Intent intent = new Intent(activity, Login_Activity.class);
                                    activity.startActivity(intent);
                                }

                            }
                        }
                    });

                }
            });

            // The reply icon only reports the row position to the Handler with what = 0; the
            // adapter opens no input itself here.
            iv_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    token = (String) SPUtils.get(activity, "secret", "");
                    // Uses animateClickViewEnd, unlike the like icon, which uses
                    // animateClickViewStart.
                    Publicmethod.animateClickViewEnd(iv_pinglun, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(token)) {
                                Message message = aHandler.obtainMessage();
                                message.what = 0;
                                message.arg1 = position;
                                aHandler.sendMessage(message);
                            } else {
                                if (activity == null) {
                                    AppUtil.restartApp();
                                } else {
                                    Intent intent = new Intent(activity, Login_Activity.class);
                                    activity.startActivity(intent);
                                }

                            }
                        }
                    });

                }
            });
        }

    }

    /**
     * Article summary row: title, first image, read, reply and like counts, and a tap target that
     * opens the detail screen.
     */
    class TYPE_ARTICLE_ViewHolder extends Parent_ViewHolder {
        private TextView tvTitle, tvPreView, tvComment, tvZan;
        private ImageView imageTitle;
        private RelativeLayout rlContent;

        public TYPE_ARTICLE_ViewHolder(View itemView) {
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
        public void bindView(final SayItem circleItem, int position) {
            String str_title = circleItem.getTitle();
            // Titles longer than 25 characters are cut to the first 25 plus "...", e.g. a
            // 30-character title shows 25 characters and the dots; shorter ones are shown whole.
            if(str_title.length() > 25){
                tvTitle.setText(str_title.substring(0, 25)+"...");
            }else{
                tvTitle.setText(str_title);
            }

            List<ImageList> imgstring = circleItem.getImagesList();
            // A null or empty image list hides imageTitle, like a missing image path.
            if (imgstring != null && imgstring.size() > 0) {
                String str_art_img = imgstring.get(0).getImagesAddress();
                // INVISIBLE rather than GONE, so the image slot keeps its space when the first
                // address is null, empty or the text "null".
                if (str_art_img == null || str_art_img.equals("null") || str_art_img.equals("")) {
                    imageTitle.setVisibility(View.INVISIBLE);
                } else {
                    imageTitle.setVisibility(View.VISIBLE);
                    // Loads only the first image, sized to an 80 dp square converted to pixels.
                    Glide.with(activity).load(GlobalData.URL + "/xiangrongpai-web/resources" + str_art_img)
                            .override(Util.dp2px(activity, 80), Util.dp2px(activity, 80)).into(imageTitle);
                }
            } else {
                imageTitle.setVisibility(View.INVISIBLE);
            }

            // Both branches start through bf with request code 0, so the fragment receives the
            // result of either the detail or the login screen; the detail screen gets the item's
            // id, title and type as extras.
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    token = (String) SPUtils.get(activity, "secret", "");
                    if (!TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(activity, SayDetialActivity.class);
                        intent.putExtra("id", circleItem.getId());
                        intent.putExtra("title", circleItem.getTitle());
                        intent.putExtra("type", circleItem.getType());
                        bf.startActivityForResult(intent, 0);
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

            // Counts are always shown here, 0 included, unlike the default row, which blanks zero
            // counts.
            tvPreView.setText("阅读 " + circleItem.getView() + " ·");
            tvComment.setText("评论 " + circleItem.getTopicReply() + " ·");
            tvZan.setText("赞 " + circleItem.getTopicLike());
        }
    }

    /**
     * Holder for type 5 rows; it adds nothing to TYPE_ViewHolder, so these rows bind nothing
     * either.
     */
    class TYPE_WZ_ViewHolder extends TYPE_ViewHolder {
        public TYPE_WZ_ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds six views by id, but bindView is empty, so these rows show only what their layout
     * holds.
     */
    class TYPE_ViewHolder extends Parent_ViewHolder {
        RoundImageView img_user;
        TextView tv_name, tv_company, tv_job, tv_time, tv_chakan;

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


        @Override
        public void bindView(final SayItem sayItem, final int position) {

        }
    }

    /**
     * Returns this so it can be chained after construction; only rows bound after the call receive
     * the callback.
     */
    public Adapter_licaiquan setPictureClickCallback(MessagePicturesLayout.Callback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Turns backslash-u escapes of four hex digits into single characters and copies everything
     * else unchanged; null in gives null out.
     */
    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                        .charAt(i + 1) == 'U'))) {
                    try {
                        retBuf.append((char) Integer.parseInt(
                                unicodeStr.substring(i + 2, i + 6), 16));
                        // Skips the u and the four digits; the loop's own increment then moves
                        // past the last digit.
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                } else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    public boolean isShowingInputWindow() {
        return isShowingInputWindow;
    }

    public LinearLayout getMyLayout_comment() {
        return myLayout_comment;
    }

    public EditText getMyEt_comment() {
        return myEt_comment;
    }

    public void setMyEt_comment(EditText myEt_comment) {
        this.myEt_comment = myEt_comment;
    }

    public void setMyLayout_comment(LinearLayout myLayout_comment) {
        this.myLayout_comment = myLayout_comment;
    }

    public void setShowingInputWindow(boolean showingInputWindow) {
        isShowingInputWindow = showingInputWindow;
    }

    /**
     * Posts the trimmed text of et_comment as a reply to topicId. On a 200 response it appends a
     * locally built reply to circleItem, adds one to its reply count, clears and hides the input,
     * writes the item back at position, and notifies both the Handler with what = 1 and the
     * RecyclerView.
     */
    public void sendComment(final EditText et_comment, final String topicId, final SayItem circleItem, final int position, final TextView pinglunshu) {
        token = (String) SPUtils.get(activity, "secret", "");
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("secret", token);
            map.put("replyContent", et_comment.getText().toString().trim());
            map.put("topicId", topicId);
            String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/topicReply.action";

            HttpUtils.Post(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    Publicmethod.showLogForI(null, "topicReply result==>" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // The server message is shown for every response that parses, whatever its
                        // code.
                        Publicmethod.showToast(activity, message);
                        if (code == 200) {
                            // The text is read again here at response time rather than reused from
                            // the request map.
                            String replyContent = et_comment.getText().toString().trim();
                            //本地添加评论
                            ReplyList myreplyList = new ReplyList();
                            myreplyList.setReplyContent(replyContent);
                            try {
                                // A non-numeric topicId, e.g. "abc", stores 0 instead of failing;
                                // the user id below follows the same rule.
                                int mytopicId = Integer.parseInt(topicId);
                                myreplyList.setTopicId(mytopicId);
                            } catch (Exception e) {
                                myreplyList.setTopicId(0);
                            }
                            // The reply's author is built from the stored user so the new line
                            // shows the current user's nick name; with no stored user it stays an
                            // empty User1.
                            User1 user1 = new User1();
                            if (user != null) {
                                if (user.getId() != null) {
                                    try {
                                        int myId = Integer.parseInt(user.getId());
                                        myreplyList.setUserId(myId);
                                    } catch (Exception e) {
                                        myreplyList.setUserId(0);
                                    }
                                }
                                if (user.getGongsi() != null) {
                                    user1.setCompany(user.getGongsi());
                                }
                                // Falls back to getJob when getJobName is null.
                                String jobName = user.getJobName();
                                if (jobName == null) {
                                    jobName = user.getJob();
                                }
                                if (jobName != null) {
                                    user1.setJobName(jobName);
                                }
                                if (user.getName() != null) {
                                    user1.setNick_name(user.getName());
                                }
                                if (user.getHeadUrl() != null) {
                                    user1.setHead_img(user.getHeadUrl());
                                }
                                if (user.getMobile() != null) {
                                    user1.setMobile(user.getMobile());
                                }
                                if (user.getRealname() != null) {
                                    user1.setName(user.getRealname());
                                }
                            }
                            myreplyList.setUser(user1);
                            // Appends to the item's existing list in place, or to a new list when
                            // it had none, which is then set on the item.
                            List<ReplyList> replyList = circleItem.getReplyList();
                            if (replyList == null) {
                                replyList = new ArrayList<>();
                            }
                            replyList.add(myreplyList);
                            // Same object as circleItem, so the count and list setters edit the
                            // item already in datas.
                            SayItem newcircleItem = circleItem;
                            newcircleItem.setTopicReply(circleItem.getTopicReply() + 1);
                            newcircleItem.setReplyList(replyList);
                            // Clearing the field and hiding the keyboard happen only on success;
                            // other codes leave the typed text in place.
                            et_comment.setText(null);
                            Publicmethod.hideInputWindow(activity, et_comment);
                            datas.set(position, newcircleItem);
                            Message message1 = aHandler.obtainMessage();
                            message1.what = 1;
                            message1.obj = datas;
                            aHandler.sendMessage(message1);
                            notifyItemChanged(position);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } else {
            // Without a secret nothing is sent and the login screen opens.
            if (activity == null) {
                AppUtil.restartApp();
            } else {
                Intent intent = new Intent(activity, Login_Activity.class);
                activity.startActivity(intent);
            }

        }
    }


}
