/*
 * Drives a three-row video detail list: row 0 is the video's title card with a like button, row 1
 * shows up to three recommended videos, and row 2 shows the comment count above a nested comment
 * list. The rows are fixed, so position decides both the view type and which holder cast is made
 * when binding. The SayItem, the recommendation bean and the reply list live in the outer
 * adapter's fields and every holder reads them from there, so replacing them and rebinding changes
 * what the cards show. User actions leave the adapter through DatachangeCallBack: a finished like
 * or unlike reports the changed item, and tapping a recommendation image reports its slot index.
 */
package com.renrofen.administrator.xiangrongbao.adapter.found;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.bean.RecommentVideoBean;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.VideoReplyList;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private SayItem sayItem;
    private RecommentVideoBean recommentVideoBean;
    /**
     * View type codes equal the fixed positions they serve (0 title, 1 recommendations, 2
     * comments); getItemViewType and the casts in onBindViewHolder rely on that match.
     */
    private static int TYPE_TITLE = 0;//标题内容
    private static int TYPE_RECOMMENT = 1;//推荐视频
    private static int TYPE_COMMENT = 2;//评论

    public RecommentVideoBean getRecommentVideoBean() {
        return recommentVideoBean;
    }

    /**
     * Only swaps the reference; the recommendation card shows the new bean after its next full
     * bind.
     */
    public void setRecommentVideoBean(RecommentVideoBean recommentVideoBean) {
        this.recommentVideoBean = recommentVideoBean;
    }

    public SayItem getSayItem() {
        return sayItem;
    }

    /**
     * Only swaps the reference; each card shows the new item after it is bound again.
     */
    public void setSayItem(SayItem sayItem) {
        this.sayItem = sayItem;
    }
    /**
     * Overwritten from sayItem.getTopicReply() each time the comment card binds, so a value set
     * through setReCommentNumber lasts only until the next such bind.
     */
    private int reCommentNumber = 0;//当前评论数
    //刷新回调数据
    private DatachangeCallBack datachangeCallBack;
    /**
     * Optional; every call site checks it for null, so without it likes still reach the server but
     * nobody is told, and recommendation taps do nothing.
     */
    public void setDatachangeCallBack(DatachangeCallBack datachangeCallBack) {
        this.datachangeCallBack = datachangeCallBack;
    }
    /**
     * The reply list is kept by reference, not copied; the comment card's CommentAdapter is built
     * on this same list, so callers change comments by editing it and rebinding position 2.
     */
    public VideoDetailAdapter(Context context, SayItem sayItem,List<VideoReplyList.ReplyListBean> datas,RecommentVideoBean recommentVideoBean) {
        this.context = context;
        this.sayItem = sayItem;
        this.datas=datas;
        this.recommentVideoBean=recommentVideoBean;

    }

    /**
     * Field initializers run before the constructor body, so this empty list is replaced by the
     * constructor's argument on every instance.
     */
    private List<VideoReplyList.ReplyListBean> datas = new ArrayList<>();



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Typed as the shared base so each branch can assign its own holder subclass.
        Parent_ViewHolder holder = null;
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_title, parent, false);
            holder = new VideoDetailAdapter.ViewTitleHolder(view);
        } else if (viewType == TYPE_RECOMMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_recomment,parent, false);
            holder = new VideoDetailAdapter.ViewRecommentHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_comment, parent,false);
            holder = new VideoDetailAdapter.ViewCommentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts by position rather than by holder type; this works only because getItemCount is 3
        // and getItemViewType maps positions 0, 1 and 2 to the matching holders.
        if (position == 0) {
            ((VideoDetailAdapter.ViewTitleHolder) holder).initView(false);
        } else if (position == 1) {
            ((VideoDetailAdapter.ViewRecommentHolder) holder).initView();
        } else {
            ((VideoDetailAdapter.ViewCommentHolder) holder).initView(false);
        }
    }

    //刷新个别item
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. With any payload, the title card redraws only
        // its like state and the comment card its count and list; position 1 is left as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position == 0) {
                ((ViewTitleHolder) holder).initView(true);
            } else if (position == 2) {
                ((ViewCommentHolder) holder).initView(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always three cards, whatever the data; an empty reply list still shows the comment card.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : position == 1 ? TYPE_RECOMMENT : TYPE_COMMENT;
    }

    /**
     * Common base that lets onCreateViewHolder hold any of the three holders in one variable.
     */
    abstract class Parent_ViewHolder extends RecyclerView.ViewHolder {
        public Parent_ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //标题卡片内容
    class ViewTitleHolder extends Parent_ViewHolder {
        //隐藏内容区域
        private LinearLayout linHide;
        private CheckBox checkBox;
        private TextView tvTitle, tvTime, tvNumber,tvZan,tvContent;
        private ImageView imageZan;
        public ViewTitleHolder(View itemView) {
            super(itemView);
            checkBox=(CheckBox)itemView.findViewById(R.id.ch_show_title);
            linHide=(LinearLayout)itemView.findViewById(R.id.lin_hide);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvZan = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            imageZan = (ImageView) itemView.findViewById(R.id.image_zan);
            // Binding here fills the card as soon as it is created, so sayItem must already be set
            // when RecyclerView asks for the holder; onBindViewHolder then binds it a second time.
            initView(false);
        }

        /**
         * With local false everything is drawn and the expand listener is set; with local true (a
         * payload refresh) only the like icon, like count and like click handler are refreshed,
         * leaving title, time, play count and abstract untouched.
         */
        public void initView(boolean local) {
            if (!local) {
                tvNumber.setText(sayItem.getView() + "次播放");
                // Shows linHide while checked and hides it with GONE otherwise, so the collapsed
                // area takes no space.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            linHide.setVisibility(View.VISIBLE);
                        }else{
                            linHide.setVisibility(View.GONE);
                        }
                    }
                });
                tvTitle.setText(sayItem.getTitle());
                // An empty abstract leaves tvContent with whatever the layout or an earlier bind
                // put there.
                if(!TextUtils.isEmpty(sayItem.getTopicAbstract())) {
                    tvContent.setText(sayItem.getTopicAbstract());
                }
                // Every letter T is removed, so date and time parts joined by T are printed with
                // nothing between them.
                tvTime.setText(sayItem.getCreatedate().replace("T",""));

            }
            //是否有点赞
            final String isHaveLike = sayItem.getIsHaveLike();

            // Null and "0" both count as not liked; any other value shows the filled icon.
            if (isHaveLike == null || isHaveLike.equals("0")) {
                imageZan.setImageResource(R.mipmap.icon_zan_n);
            } else {
                imageZan.setImageResource(R.mipmap.icon_zan_c);
            }
            // A count of zero clears the text instead of printing 0.
            if (sayItem.getTopicLike()==0) {
                tvZan.setText(null);
            } else {
                tvZan.setText("" + sayItem.getTopicLike());
            }
            //点赞
            imageZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read at click time, so logging in after the card was bound
                    // takes effect without a rebind.
                    final String token = (String) SPUtils.get(context, "secret", "");
                    // The request is sent from the animation callback, after the click animation
                    // starts.
                    Publicmethod.animateClickViewStart(imageZan, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            //取消或点赞
                            if (!TextUtils.isEmpty(token)) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("secret", token);
                                // The current state is sent as likeType, with null turned into
                                // "0", so the server chooses between like and cancel from the
                                // state the user saw.
                                map.put("likeType", isHaveLike == null ? "0" : isHaveLike);
                                map.put("topicId", sayItem.getId());
                                String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/topicLikeOrCancel.action";
                                HttpUtils.Post(url, map, new HttpCallBack<String>() {
                                    //成功的回调
                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            String message = jsonObject.getString("message");
                                            // Only code 200 changes local state; any other code
                                            // shows the server's message and leaves the item as it
                                            // was.
                                            if (code == 200) {
                                                if (isHaveLike == null || isHaveLike.equals("0")) {
                                                    // newcircleItem is the same object as sayItem, not a
                                                    // copy, so the adapter's item changes at once; the
                                                    // adapter does not notify itself, so icon and count
                                                    // change on screen only when position 0 is bound
                                                    // again.
                                                    SayItem newcircleItem = sayItem;
                                                    newcircleItem.setTopicLike(sayItem.getTopicLike() + 1);
                                                    newcircleItem.setIsHaveLike("1");
                                                    if (datachangeCallBack != null) {
                                                        datachangeCallBack.CallBack(0, newcircleItem);
                                                    }

                                                } else {
                                                    SayItem newcircleItem = sayItem;
                                                    // Unliking lowers the count by one but never below
                                                    // zero: a count of 0 in a liked state gives -1,
                                                    // which is raised back to 0.
                                                    int i = sayItem.getTopicLike() - 1;
                                                    if(i<0){
                                                        i=0;
                                                    }
                                                    newcircleItem.setTopicLike(i);
                                                    newcircleItem.setIsHaveLike("0");
                                                    if (datachangeCallBack != null) {
                                                        datachangeCallBack.CallBack(0, newcircleItem);
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            // A reply that is not valid JSON or lacks code or
                                            // message is only logged; the item stays unchanged.
                                            e.printStackTrace();
                                        }
                                    }

                                    // Network errors show nothing to the user and change nothing
                                    // locally.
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
                                // Without a token the user is sent to the login screen; a null
                                // context cannot start an activity, so the app is restarted
                                // instead.
                                if (context == null) {
                                    AppUtil.restartApp();
                                } else {
                                    Intent intent = new Intent(context, Login_Activity.class);
                                    context.startActivity(intent);
                                }
                            }

                        }
                    });
                }
            });

        }
    }
    //精彩推荐卡片
    class ViewRecommentHolder extends Parent_ViewHolder {
        //推荐标题
        private TextView tvTiteleOne, tvTiteleTwo, tvTiteleThree;
        //推荐播放次数文本
        private TextView tvNumberOne, tvNumberTwo, tvNumberThree;
        //推荐图片
        private ImageView imageOne, imageTwo, imageThree;
        //视图局部
        private RelativeLayout rlViewOne, rlViewTwo, rlViewThree;


        public ViewRecommentHolder(View itemView) {
            super(itemView);
            tvTiteleOne = (TextView) itemView.findViewById(R.id.tv_title_one);
            tvTiteleTwo = (TextView) itemView.findViewById(R.id.tv_title_two);
            tvTiteleThree = (TextView) itemView.findViewById(R.id.tv_title_three);
            tvNumberOne = (TextView) itemView.findViewById(R.id.tv_number_one);
            tvNumberTwo = (TextView) itemView.findViewById(R.id.tv_number_two);
            tvNumberThree = (TextView) itemView.findViewById(R.id.tv_number_three);
            imageOne = (ImageView) itemView.findViewById(R.id.image_picture_one);
            imageTwo = (ImageView) itemView.findViewById(R.id.image_picture_two);
            imageThree = (ImageView) itemView.findViewById(R.id.image_picture_three);
            rlViewOne = (RelativeLayout) itemView.findViewById(R.id.rl_one);
            rlViewTwo = (RelativeLayout) itemView.findViewById(R.id.rl_two);
            rlViewThree = (RelativeLayout) itemView.findViewById(R.id.rl_three);
            initView();

        }

        /**
         * Called from the constructor and again on each full bind; each call replaces the three
         * click listeners and rewrites the slots from recommentVideoBean.
         */
        public void initView() {
            // Each image reports its fixed slot index (0, 1 or 2) through CallOnRefreshView,
            // whether or not that slot was filled with a recommendation.
            imageOne.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(datachangeCallBack!=null) {
                        datachangeCallBack.CallOnRefreshView(0);
                    }
                }
            });
            imageTwo.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(datachangeCallBack!=null) {
                        datachangeCallBack.CallOnRefreshView(1);
                    }
                }
            });

            imageThree.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(datachangeCallBack!=null) {
                        datachangeCallBack.CallOnRefreshView(2);
                    }                   }
            });
            // A null or empty list leaves all three slots as the layout or an earlier bind left
            // them.
            if(recommentVideoBean.getTopicList()!=null&&recommentVideoBean.getTopicList().size()>0) {
                // Only a list of exactly two hides the third slot; with one entry the second and
                // third slots keep their earlier or default content.
                if (recommentVideoBean.getTopicList().size()==2) {
                    rlViewThree.setVisibility(View.GONE);
                }
                // Entry 0 fills slot one and entry 1 slot two; every later index writes to slot
                // three, so with four entries the fourth one is what slot three ends up showing.
                for (int i=0;i<recommentVideoBean.getTopicList().size();i++) {
                    RecommentVideoBean.TopicListBean bean=  recommentVideoBean.getTopicList().get(i);
                    if (i==0) {
                        tvTiteleOne.setText(bean.getTitle());
                        tvNumberOne.setText(bean.getView()+"次播放");
                        List<RecommentVideoBean.TopicListBean.ImagesListBean> imgstring = bean.getImagesList();
                        if (imgstring.size() > 0) {
                            // Only the first image is shown, loaded from the server resources path
                            // plus its address; an empty image list or empty address leaves the
                            // ImageView unchanged.
                            String str_art_img = imgstring.get(0).getImagesAddress();
                            if (!TextUtils.isEmpty(str_art_img)) {
                                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + str_art_img, imageOne);
                            }
                        }


                    } else if (i==1){
                        tvTiteleTwo.setText(bean.getTitle());
                        tvNumberTwo.setText(bean.getView()+"次播放");
                        List<RecommentVideoBean.TopicListBean.ImagesListBean> imgstring = bean.getImagesList();
                        if (imgstring.size() > 0) {
                            String str_art_img = imgstring.get(0).getImagesAddress();
                            if (!TextUtils.isEmpty(str_art_img)) {
                                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + str_art_img, imageTwo);
                            }
                        }
                    } else {
                        tvTiteleThree.setText(bean.getTitle());
                        tvNumberThree.setText(bean.getView()+"次播放");
                        List<RecommentVideoBean.TopicListBean.ImagesListBean> imgstring = bean.getImagesList();
                        if (imgstring.size() > 0) {
                            String str_art_img = imgstring.get(0).getImagesAddress();
                            if (!TextUtils.isEmpty(str_art_img)) {
                                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + str_art_img
                                        , imageThree);
                            }
                        }
                    }

                }


            }

        }
    }
    //评论卡片
    class ViewCommentHolder extends Parent_ViewHolder {
        /**
         * Created on the first bind and then reused, so later binds only call notifyDataSetChanged
         * on the adapter already attached to myListView.
         */
        CommentAdapter commentAdapter;
        private TextView tvComment;
        private MyListView myListView;

        public ViewCommentHolder(View itemView) {
            super(itemView);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_number);
            myListView = (MyListView) itemView.findViewById(R.id.list_comment);
            initView(false);
        }

        /**
         * The local flag is not read; full and payload binds do the same work here.
         */
        public void initView(boolean local) {
            // Caches the reply count so getReCommentNumber can return what the card last showed.
            reCommentNumber=sayItem.getTopicReply();
            tvComment.setText("评论 " + sayItem.getTopicReply());
            if (commentAdapter == null) {
                commentAdapter = new CommentAdapter(context, datas);
                myListView.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the count from the last comment-card bind or the last setReCommentNumber call,
     * whichever came later.
     */
    public int getReCommentNumber() {
        return reCommentNumber;
    }

    public void setReCommentNumber(int reCommentNumber) {
        this.reCommentNumber = reCommentNumber;
    }

    /**
     * Implemented by the adapter's owner to react to user actions on the cards.
     */
    public interface DatachangeCallBack {
        /**
         * Called with position 0 and the changed item after the server accepts a like or unlike.
         */
        void CallBack(int position,SayItem sayitem);
        /**
         * Called with the tapped recommendation slot, from 0 to 2.
         */
        void CallOnRefreshView(int position);
    }

}
