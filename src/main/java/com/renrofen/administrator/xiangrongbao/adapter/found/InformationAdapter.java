/*
 * Renders a feed of posts as RecyclerView rows, each showing images, decoded text, author, time,
 * like state, the names of likers and replies. The host supplies the list through setDatas and the
 * image-tap callback through setPictureClickCallback; both are read during binding. Tapping like
 * posts a toggle to the server; on success the item is changed in place, the list goes to the host
 * Handler as what=1, and the row is refreshed through the payload path, which redraws only the
 * like and reply parts. Tapping comment sends what=0 with the row position, or opens login when no
 * token is stored.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_pinglun;
import com.renrofen.administrator.xiangrongbao.bean.ImageList;
import com.renrofen.administrator.xiangrongbao.bean.ReplyList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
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

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for resources, preferences, starting the login screen and the reply list adapter; when
     * it is null, binding and taps restart the app instead.
     */
    private Activity activity;
    /**
     * Stored "secret" value, read again on every bind and at every tap so that a login made after
     * binding is seen; an empty value means not logged in.
     */
    private String token;
    /**
     * Stored user, read on every bind; its name is added to or removed from the liker names after
     * a like toggle succeeds.
     */
    private User user;
    /**
     * Null until setDatas gets a non-null list, so getItemCount returns 0 until then.
     */
    private List<SayItem>datas;
    /**
     * Receives what=1 with the whole list as obj after a like toggle, and what=0 with the row
     * position in arg1 after a comment tap.
     */
    private Handler aHandler;

    public InformationAdapter(Activity activity,Handler aHandler) {
        this.activity = activity;
        this.aHandler=aHandler;
    }

    public List<SayItem> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the previous list kept; no notify call is made here, so the
     * caller must refresh the view.
     */
    public void setDatas(List<SayItem> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored; every row uses the same layout and holder.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.licaiquan_item_default,parent,false);
        return new TYPE_DEFAULT_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (activity==null){
            AppUtil.restartApp();
        }else {
            // The full bind path, used when no payload is given, rebuilds every part of the row,
            // images and text included.
            token=(String) SPUtils.get(activity,"secret","");
            user=SPUtils.getObject(activity,"user",User.class);
            final SayItem  circleItem = datas.get(position);
            ((TYPE_DEFAULT_ViewHolder) holder).bindView(circleItem,position,false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // notifyItemChanged(position, position) in the like handler passes a payload, so a like
        // toggle lands in the else branch and binds with local=true, which keeps images, text,
        // name and time as they are and redraws only likes and replies.
        if (payloads.isEmpty()){
            //相当于onBindViewHolder(RecyclerView.ViewHolder holder, int position)
            onBindViewHolder(holder,position);
        }else {
            //有payloads的时候走这里
            token=(String) SPUtils.get(activity,"secret","");
            user=SPUtils.getObject(activity,"user",User.class);
            final  SayItem   circleItem = datas.get(position);
            ((TYPE_DEFAULT_ViewHolder) holder).bindView(circleItem,position,true);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    abstract class  Parent_ViewHolder extends RecyclerView.ViewHolder{
        public Parent_ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * When local is true the implementation skips the parts that a like toggle cannot change.
         */
        public abstract void  bindView(SayItem circleItem, int position, boolean local);

    }

    class TYPE_DEFAULT_ViewHolder extends Parent_ViewHolder{
        public TextView tv_name;
        public TextView tv_time;
        public ExpandTextView tv_content;
        public RoundImageView img_user;
        public ImageButton iv_pinglun;
        public ImageButton iv_zan;
        public RelativeLayout layout_zan;
        public View  fengeview;
        TextView apply_name;
        public LinearLayout  layout_comment_zan;
        private MyListView apply_list;
        public TextView add_zan;
        public  TextView tv_zan;
        public TextView pinglunshu;
        private MessagePicturesLayout multiImagView;
        public TYPE_DEFAULT_ViewHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_time=itemView.findViewById(R.id.tv_time);
            img_user=itemView.findViewById(R.id.img_user);
            iv_pinglun=itemView.findViewById(R.id.iv_pinglun);
            iv_zan=itemView.findViewById(R.id.iv_zan);
            apply_name=itemView.findViewById(R.id.apply_name);
            tv_content=itemView.findViewById(R.id.tv_content);
            layout_comment_zan=itemView.findViewById(R.id.layout_comment_zan);
            apply_list=itemView.findViewById(R.id.apply_list);
            layout_zan=itemView.findViewById(R.id.layout_zan);
            add_zan=itemView.findViewById(R.id.add_zan);
            tv_zan=itemView.findViewById(R.id.tv_zan);
            pinglunshu=itemView.findViewById(R.id.pinglunshu);
            fengeview=itemView.findViewById(R.id.view);
            multiImagView = itemView.findViewById(R.id.multiImagView);
            // Applies the AutoLayout library's size adaptation to the inflated row, after all
            // views have been looked up.
            AutoUtils.auto(itemView);
        }

        @Override
        public void bindView(final SayItem circleItem,final int position,boolean local) {
            //图片
            if (!local){
                // Images are rebuilt only on a full bind. Each stored address is prefixed with the
                // server URL and the resources path, so an address "/a.jpg" becomes GlobalData.URL
                // + "/xiangrongpai-web/resources/a.jpg".
                List<ImageList> imgstring=circleItem.getImagesList();
                if (imgstring!=null && imgstring.size()>0) {
                    multiImagView.setVisibility(View.VISIBLE);
                    List<String> imgUrls = new ArrayList<>();
                    for (ImageList imageList : imgstring) {
                        String url = imageList.getImagesAddress();
                        imgUrls.add(GlobalData.URL+"/xiangrongpai-web/resources"+url);
                    }
                    //处理对图片的点击事件
                    multiImagView.setCallback(mCallback);
                    // The same URL list is passed as both arguments. mCallback is attached as it
                    // stands, so a callback set after this row was bound reaches it only on its
                    // next full bind.
                    multiImagView.set(imgUrls, imgUrls);

                }else{
                    multiImagView.setVisibility(View.GONE);
                }

                //内容
                String  articleContent=circleItem.getArticleContent();
                String ss_articleContent=decode(articleContent);
                if (TextUtils.isEmpty(ss_articleContent)){
                    tv_content.setVisibility(View.GONE);
                }else {
                    tv_content.setText(ss_articleContent);
                    tv_content.setVisibility(View.VISIBLE);
                }
                if (circleItem.getUser()!=null) {
                    //用户名字
                    String name = circleItem.getUser().getName();
                    tv_name.setText(name);
                    //头像
                    String headImg = circleItem.getUser().getHeadUrl();
                    if (!TextUtils.isEmpty(headImg)) {
                        // A head URL equal to the literal text "null" is treated like a missing
                        // one and shows the bundled default avatar.
                        if (headImg.equals("null") || headImg.equals(null) || headImg.equals("")) {
                            img_user.setImageDrawable(activity.getResources().getDrawable(R.mipmap.pic_touxaing));
                        } else {
                            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + headImg, img_user);
                        }
                    } else {
                        img_user.setImageDrawable(activity.getResources().getDrawable(R.mipmap.pic_touxaing));
                    }
                }
                //时间
                String createTime=circleItem.getCreateTime();
                tv_time.setText(createTime);

            }


            //点赞
            String isHaveLike=circleItem.getIsHaveLike();
            // A null value or "0" shows the empty like icon; any other value shows the filled one.
            if (isHaveLike==null){
                iv_zan.setImageResource(R.mipmap.icon_zan_n);
            }else {
                if (isHaveLike.equals("0")){
                    iv_zan.setImageResource(R.mipmap.icon_zan_n);
                }else {
                    iv_zan.setImageResource(R.mipmap.icon_zan_c);
                }
            }
            //点赞数量
            if(circleItem.getTopicLike()==0){
                tv_zan.setText(null);
            }else {
                tv_zan.setText(""+circleItem.getTopicLike());
            }
            //评论数量
            if(circleItem.getTopicReply()==0){
                pinglunshu.setText(null);
            }else {
                pinglunshu.setText(""+circleItem.getTopicReply());
            }
            // This list object stays shared with the item: the like handler adds or removes the
            // user's name in it directly.
            final List<String> s_get=circleItem.getLikeNickNameList();
            if (s_get==null || s_get.size()==0){
                layout_zan.setVisibility(View.GONE);
                add_zan.setText(null);
            }else {
                layout_zan.setVisibility(View.VISIBLE);
                // Names are joined with the "、" separator and no trailing one, so ["A","B","C"]
                // gives "A、B、C".
                StringBuilder  sb=new StringBuilder();
                for (int i=0;i<s_get.size();i++){
                    if (i==s_get.size()-1){
                        sb.append(s_get.get(i));
                    }else {
                        sb.append(s_get.get(i)+"、");
                    }
                }
                String  z=sb.toString();
                if (!TextUtils.isEmpty(z)){
                    add_zan.setText(z);
                }
            }
            // Captured for the like request, which identifies the post by this id.
            final String  topicId= circleItem.getId();
            //评论
            List<String>arrayList=new ArrayList<>();
            List<ReplyList> replyList=circleItem.getReplyList();
            if (replyList!=null && replyList.size()>0){
                // Each reply becomes one line of nickname, full-width colon and decoded text, and
                // a new Adapter_pinglun is built for the list on every bind.
                for (int i=0;i<replyList.size();i++){
                    //内容
                    String  replyContent= replyList.get(i).getReplyContent();
                    String  replyContent_de=decode(replyContent);
                    String  name=replyList.get(i).getUser().getNick_name();
                    arrayList.add(name+"："+replyContent_de);
                }
                Adapter_pinglun  simpleAdapter=new Adapter_pinglun(activity,arrayList);
                apply_list.setAdapter(simpleAdapter);
                apply_list.setVisibility(View.VISIBLE);
            }else {
                apply_list.setVisibility(View.GONE);
            }

            // These checks read the visibility set just above, so they must stay after both
            // blocks: the container hides only when both likes and replies are hidden, and the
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
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read again at tap time, and the captured field is what the
                    // animation callback checks.
                    token=(String) SPUtils.get(activity,"secret","");
                    Publicmethod.animateClickViewStart(iv_zan, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {//回调
                            if (!TextUtils.isEmpty(token)){
                                HashMap<String,String>  map=new HashMap<>();
                                map.put("secret",token);
                                // Sends the like state as it was at bind time, with null sent as
                                // "0", so the server knows which way to toggle.
                                map.put("likeType",isHaveLike==null ? "0" : isHaveLike);
                                map.put("topicId",topicId);
                                String   url=GlobalData.URL+"/xiangrongpai-web/client/opinion/topicLikeOrCancel.action";
                                HttpUtils.Post(url,map, new HttpCallBack<String>(){

                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        try {
                                            JSONObject jsonObject=new JSONObject(result);
                                            int code=jsonObject.getInt("code");
                                            String message=jsonObject.getString("message");
                                            // Only code 200 counts as success; any other code
                                            // shows the server's message as a toast, and errors
                                            // from the request are left to the base callback.
                                            if (code==200){
                                                //使用局部刷新，只更新当前一条数据
                                                if (isHaveLike==null || isHaveLike.equals("0")){
                                                    //用户没点赞，点赞数加一
                                                    circleItem.setTopicLike(circleItem.getTopicLike()+1);
                                                    circleItem.setIsHaveLike("1");
                                                    //更新likeNickNameList中的数据
                                                    if (user!=null) {
                                                        String userName = user.getName();
                                                        if (userName != null) {
                                                            List<String> news_get = s_get;
                                                            if (news_get == null) {
                                                                news_get = new ArrayList<String>();
                                                            }
                                                            news_get.add(userName);
                                                            circleItem.setLikeNickNameList(news_get);
                                                        }
                                                    }
                                                    // The list already holds this same object, so the
                                                    // set leaves the contents unchanged, and the host
                                                    // gets the whole list through the what=1 message.
                                                    datas.set(position,circleItem);
                                                    Message  message1=aHandler.obtainMessage();
                                                    message1.what=1;
                                                    message1.obj=datas;
                                                    aHandler.sendMessage(message1);
                                                }else {
                                                    // Unliking lowers the count but clamps it at zero,
                                                    // so a count of 0 stays 0, marks the item "0" and
                                                    // removes the first entry equal to the user's name.
                                                    int topicLike=circleItem.getTopicLike()-1;
                                                    if (topicLike<0){
                                                        topicLike=0;
                                                    }
                                                    circleItem.setTopicLike(topicLike);
                                                    circleItem.setIsHaveLike("0");
                                                    if (user!=null) {
                                                        String userName = user.getName();
                                                        if (userName != null) {
                                                            List<String> news_get = s_get;
                                                            if (news_get!=null && news_get.contains(userName)){
                                                                news_get.remove(userName);
                                                            }
                                                            circleItem.setLikeNickNameList(news_get);
                                                        }
                                                    }
                                                    datas.set(position,circleItem);
                                                    Message  message1=aHandler.obtainMessage();
                                                    message1.what=1;
                                                    message1.obj=datas;
                                                    aHandler.sendMessage(message1);
                                                }
                                                //改变点赞按钮的图片
                                                notifyItemChanged(position,position);
                                            }else {
                                                Publicmethod.showToast(activity, message);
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

                            }else {
                                // With no token a tap opens the login screen, or restarts the app
                                // when the activity is gone.
                                if (activity==null){
                                    AppUtil.restartApp();
                                }else {
                                    Intent intent=new Intent(activity, Login_Activity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    });
                }

            });

            // The comment tap needs a token too; the host handles what=0 with the bound position
            // in arg1.
            iv_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    token=(String) SPUtils.get(activity,"secret","");
                    Publicmethod.animateClickViewEnd(iv_pinglun, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(token)){
                                Message  message1=aHandler.obtainMessage();
                                message1.what=0;
                                message1.arg1=position;
                                aHandler.sendMessage(message1);
                            }else {
                                if (activity==null){
                                    AppUtil.restartApp();
                                }else {
                                    Intent intent=new Intent(activity, Login_Activity.class);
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
     * Null until setPictureClickCallback is called; bindView passes it to the image layout as it
     * is.
     */
    private MessagePicturesLayout.Callback mCallback;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InformationAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback) {
        mCallback = callback;
        return this;
    }

    /*
     * unicode解析
     */
    public static String decode(String unicodeStr) {
        // A null input returns null; any other input gives a string in which each valid escape has
        // been replaced by one character.
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5) && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

}
