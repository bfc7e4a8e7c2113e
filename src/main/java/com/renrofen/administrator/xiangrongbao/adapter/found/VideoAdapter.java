/*
 * A RecyclerView adapter that shows a list of SayItem video posts, one row each, with a video
 * player, play count, like state and like and comment counts. A full bind (no payload) sets up the
 * player, thumbnail and the share and comment icons. A payload bind only refreshes the divider,
 * like icon, counts and like listener, so a playing video is not reset. Before each bind the
 * adapter reads the stored "secret" token from SPUtils. A successful like toggle changes the item
 * inside the shared datas list and reports it through DatachangeCallBack. The adapter never calls
 * notify itself, so the registered callback must refresh the row. VideoPlayPosition and
 * ClickVideoDetailsPosition record the last played row and the last row opened for details, for
 * code outside the adapter.
 */
package com.renrofen.administrator.xiangrongbao.adapter.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.found.VideoDetailActivity;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.bean.ImageList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter{
    private List<SayItem> datas;
    private Activity activity;
    private String token;
    private BaseFragment bf;
    /**
     * Stays -1 until a player starts; the start listener sets it to that row's bind-time position.
     */
    private int VideoPlayPosition=-1;
    /**
     * Stays -1 until the share or comment icon opens the detail screen; it is set just before the
     * activity starts, so the caller can find the row afterwards.
     */
    private int ClickVideoDetailsPosition=-1;

    public int getClickVideoDetailsPosition() {
        return ClickVideoDetailsPosition;
    }

    public void setClickVideoDetailsPosition(int clickVideoDetailsPosition) {
        ClickVideoDetailsPosition = clickVideoDetailsPosition;
    }

    public int getVideoPlayPosition() {
        return VideoPlayPosition;
    }

    public void setVideoPlayPosition(int videoPlayPosition) {
        VideoPlayPosition = videoPlayPosition;
    }

    public List<SayItem> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the previous list is kept. The list is held by reference, and
     * like toggles write back into it with set. Nothing is notified here.
     */
    public void setDatas(List<SayItem> datas) {
        if (datas!=null){
            this.datas=datas;
        }
    }

    public VideoAdapter(Activity activity, BaseFragment bf) {
        this.activity = activity;
        this.bf = bf;
    }
    /**
     * CallBack receives the row position and the whole list after a like toggle succeeds on the
     * server.
     */
    public interface DatachangeCallBack{
        void CallBack(int position,List<SayItem>datas);
        void ShareBack(int position);
    }
    private DatachangeCallBack datachangeCallBack;

    public void setDatachangeCallBack(DatachangeCallBack datachangeCallBack) {
        this.datachangeCallBack = datachangeCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; getItemViewType is not overridden, so viewType is always
        // the default.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.licaiquan_item_video,parent,false);
        RecyclerView.ViewHolder holder=new TYPE_WZ_ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no activity the app is restarted and nothing is bound, so the row keeps whatever it
        // last showed.
        if (activity==null){
            //活动不存在，重启应用
            AppUtil.restartApp();
        }else {
            // The token is re-read on every bind and kept in a field shared by all rows and
            // listeners.
            token = (String) SPUtils.get(activity, "secret", "");
            SayItem circleItem = datas.get(position);
            ((TYPE_WZ_ViewHolder) holder).bindView(circleItem, position,false);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list falls back to the full bind. Any non-empty payload, such as one
        // from notifyItemChanged(pos, payload), binds with local=true. That skips the player and
        // icon setup but still refreshes the like state.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            token = (String) SPUtils.get(activity, "secret", "");
            SayItem circleItem = datas.get(position);
            ((TYPE_WZ_ViewHolder) holder).bindView(circleItem, position,true);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 both when datas is null and when it is empty.
        return (datas!=null&&datas.size()!=0)?datas.size():0;
    }

    abstract class Parent_ViewHolder extends RecyclerView.ViewHolder{

        public Parent_ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * When local is true, only the divider, like icon, counts and like listener are updated;
         * when false, the whole row is set up.
         */
        public abstract void bindView(final SayItem sayItem, final int position,boolean local);
    }

    class TYPE_WZ_ViewHolder extends Parent_ViewHolder{

        private TextView tv_number;
        private JCVideoPlayerStandard videoPlayerStandard;
        private ImageView imageShare;
        private ImageView imageViewZan;
        private TextView tvZan;
        private TextView tvComments;
        private ImageView imgaeViewComments;
        private RelativeLayout rootView;
        private View viewLine;
        public TYPE_WZ_ViewHolder(View itemView) {
            super(itemView);
            tv_number=(TextView)itemView.findViewById(R.id.tv_number);
            videoPlayerStandard=(JCVideoPlayerStandard)itemView.findViewById(R.id.videoplayer);
            imageShare=(ImageView)itemView.findViewById(R.id.image_share);
            imageViewZan=(ImageView)itemView.findViewById(R.id.image_zan);
            tvZan=(TextView)itemView.findViewById(R.id.tv_zan_number);
            tvComments=(TextView)itemView.findViewById(R.id.tv_ping_number);
            imgaeViewComments=(ImageView)itemView.findViewById(R.id.image_comments);
            rootView=(RelativeLayout)itemView.findViewById(R.id.rl_root_view);
            viewLine=itemView.findViewById(R.id.v_line);
        }

        @Override
        public void bindView(final SayItem sayItem, final int position, boolean local) {
            // The last row hides its divider. Other rows turn it back on because recycled holders
            // may still have it hidden from an earlier last-row bind.
            if (position==datas.size()-1){
                viewLine.setVisibility(View.GONE);
            }else {
                if (viewLine.getVisibility()==View.GONE){
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
            // Player, thumbnail and navigation listeners are set only on a full bind.
            if (!local){
                tv_number.setText(sayItem.getView()+"次播放");
                // The video address is GlobalData.IMG_URL followed by the item's relative video
                // path; the item title is passed as the player's title.
                videoPlayerStandard.setUp(GlobalData.IMG_URL+sayItem.getVideoUrl(), 0, sayItem.getTitle());
                videoPlayerStandard.loop=false;
                // The listener captures the position from bind time, so starting this player
                // records that index.
                videoPlayerStandard.setOnStartListenter(new JCVideoPlayer.onStartListenter() {
                    @Override
                    public void onStart() {
                        setVideoPlayPosition(position);
                    }
                });
                List<ImageList> imgstring=sayItem.getImagesList();
                videoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Assumes getImagesList is non-null. An empty list shows the default player
                // background. If the first address is null, the text "null", or empty, no image is
                // loaded and the thumbnail is left as it was.
                if (imgstring.size()>0){
                    String str_art_img = imgstring.get(0).getImagesAddress();
                    if (str_art_img != null && !str_art_img.equals("null") && !str_art_img.equals("")){
                        // The thumbnail URL is GlobalData.URL + "/xiangrongpai-web/resources" +
                        // the stored address, so stored addresses are expected to begin with a
                        // path separator.
                        ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + str_art_img, videoPlayerStandard.thumbImageView);
                    }
                }else{
                    videoPlayerStandard.thumbImageView.setImageResource(R.drawable.bg_video_player);
                }
                // The share icon does the same thing as the comment icon. It opens
                // VideoDetailActivity with the item serialized under "DATA", or opens login when
                // there is no token.
                imageShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到详情界面
                        token = (String) SPUtils.get(activity, "secret", "");
                        // The token is read again at click time, so a login that happens after the
                        // row was bound takes effect.
                        if (!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(activity,VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DATA", sayItem);
                            intent.putExtras(bundle);
                            setClickVideoDetailsPosition(position);
                            activity.startActivity(intent);
                        } else {
                            // The activity is null-checked only on this login branch; the detail
                            // branch above uses activity directly.
                            if (activity==null){
                                //活动不存在，重启应用
                                AppUtil.restartApp();
                            }else {
                                Intent intent = new Intent(activity, Login_Activity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
                // Same flow as the share icon, including recording the clicked position before
                // starting the detail screen.
                imgaeViewComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到详情界面
                        token = (String) SPUtils.get(activity, "secret", "");
                        if (!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(activity,VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DATA", sayItem);
                            intent.putExtras(bundle);
                            setClickVideoDetailsPosition(position);
                            activity.startActivity(intent);
                        } else {
                            if (activity==null){
                                //活动不存在，重启应用
                                AppUtil.restartApp();
                            }else {
                                Intent intent = new Intent(activity, Login_Activity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            }
            // Read once per bind and captured by the like listener. Null and "0" both mean not
            // liked; any other value means liked.
            final String isHaveLike = sayItem.getIsHaveLike();
            if (isHaveLike==null){
                imageViewZan.setImageResource(R.mipmap.icon_zan_n);
            }else {
                if (isHaveLike.equals("0")){
                    imageViewZan.setImageResource(R.mipmap.icon_zan_n);
                }else {
                    imageViewZan.setImageResource(R.mipmap.icon_zan_c);
                }
            }
            // A zero count shows blank text instead of "0"; the same applies to the reply count
            // below.
            if (sayItem.getTopicLike() == 0) {
                tvZan.setText(null);
            } else {
                tvZan.setText(sayItem.getTopicLike() + "");
            }
            if (sayItem.getTopicReply() == 0) {
                tvComments.setText(null);
            } else {
                tvComments.setText(sayItem.getTopicReply() + "");
            }
            // Set on every bind, including payload binds, so the listener always holds the like
            // state from the latest bind. The click goes through Publicmethod's click animation
            // before the request runs.
            imageViewZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Publicmethod.animateClickViewStart(imageViewZan, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            token = (String) SPUtils.get(activity, "secret", "");
                            if (!TextUtils.isEmpty(token)) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("secret", token);
                                // Sends the like state the client currently shows, with null sent
                                // as "0". A reply with code 200 is taken to mean the state
                                // flipped.
                                map.put("likeType", isHaveLike == null ? "0" : isHaveLike);
                                map.put("topicId", sayItem.getId());

                                String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/topicLikeOrCancel.action";

                                HttpUtils.Post(url, map, new HttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            String message = jsonObject.getString("message");
                                            // Only code 200 changes local state; any other code
                                            // shows the server message as a toast and changes
                                            // nothing.
                                            if (code == 200) {
                                                if (isHaveLike == null || isHaveLike.equals("0")) {
                                                    // newcircleItem is the same object as sayItem, so
                                                    // the update happens in place and datas.set writes
                                                    // back the same reference. For example, 5 likes and
                                                    // not liked become 6 likes with isHaveLike "1".
                                                    SayItem newcircleItem = sayItem;
                                                    newcircleItem.setTopicLike(sayItem.getTopicLike() + 1);
                                                    newcircleItem.setIsHaveLike("1");
                                                    datas.set(position, newcircleItem);
                                                    // The row is not redrawn here; the callback owner
                                                    // must refresh it, for example with a payload notify
                                                    // so that only the like area is rebound.
                                                    if (datachangeCallBack != null) {
                                                        datachangeCallBack.CallBack(position, datas);
                                                    }
                                                } else {
                                                    int like = sayItem.getTopicLike() - 1;
                                                    // Clamps at zero, so an unlike on a count that is
                                                    // already 0 keeps the count at 0 and only flips
                                                    // isHaveLike to "0".
                                                    if (like < 0) {
                                                        like = 0;
                                                    }
                                                    SayItem newcircleItem = sayItem;
                                                    newcircleItem.setTopicLike(like);
                                                    newcircleItem.setIsHaveLike("0");
                                                    datas.set(position, newcircleItem);
                                                    if (datachangeCallBack != null) {
                                                        datachangeCallBack.CallBack(position, datas);
                                                    }
                                                }
                                            } else {
                                                Publicmethod.showToast(activity, message);
                                            }
                                        } catch (JSONException e) {
                                            // A malformed reply is only printed, and the row keeps
                                            // its current state.
                                            e.printStackTrace();
                                        }

                                    }

                                    // Network errors and completion add nothing beyond the base
                                    // callback, so a failed request leaves the like state
                                    // unchanged with no message.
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
                                //跳转到登录界面
                                if (activity==null){
                                    //活动不存在，重启应用
                                    AppUtil.restartApp();
                                }else {
                                    // With no token, the like click opens the login screen, and no
                                    // request is sent.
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
}
