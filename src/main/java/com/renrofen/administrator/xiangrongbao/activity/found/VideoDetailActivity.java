/*
 * Shows one video topic: it plays the video, lists recommended videos and a paged comment list in
 * one RecyclerView, and posts new comments. onCreate binds the views and creates the comment list,
 * request map and recommendation holder. initViews then reads the SayItem from the intent, starts
 * playback and builds the adapter around that shared state. onResume reloads the token and user,
 * then fetches comment page 1 and the recommendations. The network callbacks change the shared
 * state and refresh adapter row 0 (topic), row 1 (recommendations) or row 2 (comments). Leaving by
 * the back button or the Back key stops playback, clears saved progress and posts a RefreshVideo
 * event.
 */
package com.renrofen.administrator.xiangrongbao.activity.found;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.found.VideoDetailAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.RecommentVideoBean;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.VideoReplyList;
import com.renrofen.administrator.xiangrongbao.bean.notice.RefreshVideo;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AnimUtils;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.DividerItemDecoration;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.RecyclerAdapterWithHF;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情页面
 */
public class VideoDetailActivity extends BaseActivity {


    /**
     * 视图集合<br>
     */
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;//播放控件
    @Bind(R.id.recyc_content)
    RecyclerView recycContent;

    @Bind(R.id.root)
    RelativeLayout root;
    /***
     * 标题
     */
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;



    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout layoutPtrclass;

    @Bind(R.id.edit_comment)
    EditText editComment;



    //  获取View的 底部菜单View
    private View shareView;
    //popupWindow
    private PopupWindow popshare;
    /**
     * 黑色遮罩阴影
     */
    @Bind(R.id.viewMask)
    View viewMask;
    /**
     * The topic being shown; it is replaced when a recommended video is picked, and its id drives
     * both comment loading and posting.
     */
    private SayItem sayItem;
    private User user;
    /**
     * Set only in sendMessageDataChange, from the topic's isHaveLike value.
     */
    private boolean zanFlag;
    /**
     * Wraps videoDetailAdapter and is the adapter actually set on the RecyclerView.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Handed to the adapter at construction; later code only clears, fills or inserts into this
     * same list and never assigns a new one.
     */
    private List<VideoReplyList.ReplyListBean> datas;
    private String url;

    /**
     * Read from SPUtils under "secret" in onResume; sendComment sends nothing while it is empty.
     */
    private String token;
    /**
     * Request parameters for getComment, reused across calls: onResume puts the secret, and each
     * getComment call overwrites page, size and topic id.
     */
    private HashMap<String, String> map;
    /**
     * i is the 1-based comment page last requested; pageCount is copied from the most recent
     * comment response and starts at 0.
     */
    private int i = 1, pageCount;
    private VideoDetailAdapter videoDetailAdapter;
    /**
     * Starts empty so the adapter has a bean from the start; it is replaced only by a successful
     * recommendation response.
     */
    private RecommentVideoBean recommentVideoBean;


    /**
     * 生命周期方法<br>
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videodetail);
        ButterKnife.bind(this);
        // Inflated once here and reused as the content of every share popup built in
        // showpopwindow.
        shareView = View.inflate(VideoDetailActivity.this, R.layout.pop_detais_share, null);
        setTitleBack();
        setTitleText("视频详情");
        setTitleRight();


        // Created before initViews because the adapter built there is given these objects.
        datas = new ArrayList<>();
        map = new HashMap<>();
        recommentVideoBean = new RecommentVideoBean();
        // initEvents sets listeners on views that ButterKnife.bind has just filled, so it must
        // follow the bind call.
        initEvents();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(VideoDetailActivity.this, "secret", "");
        user = SPUtils.getObject(VideoDetailActivity.this, "user", User.class);
        // Each resume starts over at page 1 with an empty list, so returning to the page reloads
        // comments from scratch.
        i = 1;
        layoutPtrclass.setLoadMoreEnable(true);
        datas.clear();
        // The token must be in the shared map before getComment sends it.
        map.put("secret", token);

        // The list was already cleared above, so the flag that clears it again in the callback is
        // not needed here.
        getComment(false);//获取评论
        getRcomment();//获取推荐视频
    }

    /**
     * Builds the full address by prefixing the topic's relative video path, then clicks the start
     * button in code so playback begins without a tap. sayItem must be set first.
     */
    private void initPlay() {
        videoplayer.setUp(GlobalData.IMG_URL + sayItem.getVideoUrl(), 0, "");
        videoplayer.startButton.performClick();

    }

    @Override
    protected void initViews() {
        // Expects the launching intent to carry a serializable SayItem under "DATA"; the rest of
        // this method and every request read sayItem.
        sayItem = (SayItem) getIntent().getExtras().getSerializable("DATA");

        // INVISIBLE hides the player's own back button but keeps its space in the layout.
        videoplayer.backButton.setVisibility(View.INVISIBLE);//返回按钮

        initPlay();

        recycContent.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this));
        recycContent.addItemDecoration(new DividerItemDecoration(VideoDetailActivity.this, LinearLayoutManager.VERTICAL));
        recycContent.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives the topic, the comment list and the recommendation holder, and
        // draws rows from them.
        videoDetailAdapter = new VideoDetailAdapter(this, sayItem, datas, recommentVideoBean);
        videoDetailAdapter.setDatachangeCallBack(new VideoDetailAdapter.DatachangeCallBack() {
            // Takes the adapter's updated copy of the topic and redraws the changed row, passing
            // the position as the payload.
            @Override
            public void CallBack(int position, SayItem data) {
                sayItem = data;
                videoDetailAdapter.notifyItemChanged(position, position);
            }

            // Switches the page to the recommended video at this position: it copies the item into
            // a new SayItem, restarts playback and reloads comments and recommendations for it.
            @Override
            public void CallOnRefreshView(int position) {
                RecommentVideoBean.TopicListBean ben = recommentVideoBean.getTopicList().get(position);
                SayItem item = new SayItem();
                item.setTitle(ben.getTitle());
                item.setVideoUrl(ben.getVideoUrl());
                if (!TextUtils.isEmpty(ben.getTopicAbstract())) {
                    item.setTopicAbstract(ben.getTopicAbstract());
                } else {
                    item.setTopicAbstract("");
                }
                item.setView(ben.getView());
                item.setCreatedate(ben.getCreatedate());
                // Numeric fields become strings; for example, a like flag of 1 becomes "1", which
                // sendMessageDataChange later compares against "1".
                item.setIsHaveLike(String.valueOf(ben.getIsHaveLike()));//是否赞了
                item.setTopicLike(ben.getTopicLike());//赞的数量
                item.setId(String.valueOf(ben.getTopicId()));
                item.setTopicReply(ben.getTopicReply());
                videoDetailAdapter.setSayItem(item);
                sayItem = item;

                // Stops the previous video before the new one is set up.
                JCVideoPlayer.releaseAllVideos();
                // Clearing the progress saved for the new address makes the new video start from
                // the beginning.
                JCUtils.clearSavedProgress(VideoDetailActivity.this, GlobalData.IMG_URL + sayItem.getVideoUrl());
                initPlay();
                videoDetailAdapter.notifyItemChanged(0);
                // Paging restarts at page 1 for the new topic.
                i = 1;
                layoutPtrclass.setLoadMoreEnable(true);
                // true makes the callback drop the old topic's comments just before adding the new
                // page; until the response arrives, the old comments stay visible.
                getComment(true);
                getRcomment();
            }
        });

        mAdapter = new RecyclerAdapterWithHF(videoDetailAdapter);
        recycContent.setAdapter(mAdapter);

        // onRefreshBegin is empty, so a pull-to-refresh sends no request; paging goes through the
        // load-more listener below.
        layoutPtrclass.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

        });
        layoutPtrclass.setLoadMoreEnable(true);
        layoutPtrclass.setStopPullToRefresh(true);
        layoutPtrclass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is raised first and then checked. With pageCount 3, calls fetch
                // pages 2 and 3; the next call reaches 4, which stops paging and disables load
                // more. i stays past the last page until onResume or a topic switch resets it.
                i++;
                // 判断是否到最后一页
                if (i <= pageCount && i > 1) {
                    getComment(false);
                } else {
                    layoutPtrclass.loadMoreComplete(true);
                    layoutPtrclass.setLoadMoreEnable(false);
                }
            }
        });

        //输入字数监听
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only shows a toast once the text passes 120 characters; the text is not cut, and
                // sending is not blocked.
                if (s.length() > 120) {

                    Toast.makeText(VideoDetailActivity.this, "评论内容不能大于120字", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“发送”键或回车键
                boolean isEnter = false;
                // event is null for IME actions, so the key code is read only when an event
                // exists. A hardware Enter reports on key-down and again on key-up, so only
                // key-down sends.
                if ((actionId == EditorInfo.IME_ACTION_SEND ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The emptiness check uses the untrimmed text, while the sent text is trimmed
                    // and tied to the current topic id.
                    if (!TextUtils.isEmpty(editComment.getText().toString())) {
                        sendComment(editComment.getText().toString().trim(), sayItem.getId());
                    } else {
                        Toast.makeText(VideoDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }

                    // Returning true consumes the send or Enter action, so the editor's default
                    // handling does not also run.
                    isEnter = true;
                }
                return isEnter;
            }
        });

    }

    @Override
    protected void initEvents() {

        // Stops playback, clears all saved progress and posts the like and comment state before
        // the page closes.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JCVideoPlayer.releaseAllVideos();
                JCUtils.clearAallSaveProgress(VideoDetailActivity.this);
                sendMessageDataChange();
                finish();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * The keyboard is hidden whenever the window's attributes change.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        hideInput();
    }

    /**
     * Posts the current like state, comment count and topic id on EventBus, so subscribers
     * elsewhere can update that video.
     */
    public void sendMessageDataChange() {
        // Only the exact value "1" counts as liked; any other value gives false.
        zanFlag = sayItem.getIsHaveLike().equals("1");
        RefreshVideo video = new RefreshVideo();
        video.setZanflag(zanFlag);
        video.setCommentNumber(videoDetailAdapter.getReCommentNumber());
        video.setVideoId(sayItem.getId());

        EventBus.getDefault().post(video);
    }

    /**
     * 推荐视频 recomment
     */
    public void getRcomment() {
        // Uses its own local map holding only the secret, separate from the shared map used for
        // comments.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/getRecommendVideo.action";
        HashMap<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    RecommentVideoBean bean = gson.fromJson(result, RecommentVideoBean.class);

                    // Only code 200 replaces the holder and redraws row 1; any other code or a
                    // parse error keeps the previous recommendations and shows a toast.
                    if (200 == bean.getCode()) {
                        recommentVideoBean = bean;
                        videoDetailAdapter.setRecommentVideoBean(recommentVideoBean);
                        videoDetailAdapter.notifyItemChanged(1);
                    } else {
                        Toast.makeText(VideoDetailActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(VideoDetailActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }


            }

            // A failed request is silently ignored, so the old recommendations remain.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 获取评论列表<br>
     *
     * @param flag 是否先清空已有评论
     */
    public void getComment(final boolean flag) {
        // Writes page i, a fixed page size of 8 and the topic id into the shared map; the secret
        // there was put in by onResume.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/getReplyList.action";
        map.put("currPage", String.valueOf(i));
        // The page size of 8 here is the same number the response handler compares against to
        // decide whether another page may exist.
        map.put("pageSize", String.valueOf(8));
        map.put("topicId", String.valueOf(sayItem.getId()));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                // The views are nulled by unbind in onDestroy, so a response that arrives after
                // the page is gone is dropped here.
                if (layoutPtrclass == null) {
                    return;
                }

                try {
                    Gson gson = new Gson();
                    VideoReplyList videoReplyList = gson.fromJson(result, VideoReplyList.class);
                    // pageCount is taken before the code is checked; loadMore compares against it.
                    pageCount = videoReplyList.getPageCount();
                    // A response without a reply list throws here and lands in the catch block,
                    // which stops further paging.
                    int size = videoReplyList.getReplyList().size();
                    if (200 == videoReplyList.getCode()) {


                        // When flag is true, the old comments are removed only now, after a 200
                        // response has arrived.
                        if (flag) {
                            datas.clear();
                        }
                        if (size > 0) {
                            datas.addAll(videoReplyList.getReplyList());

                            // A full page of 8 means more may follow, so loading stays open; for
                            // example, 5 replies means the last page was reached and
                            // loadMoreComplete(false) ends it.
                            if (size == 8) {
                                layoutPtrclass.loadMoreComplete(true);//加载更多方法
                            } else {//加载完成
                                layoutPtrclass.loadMoreComplete(false);
                            }

                        } else {
                            // An empty page shows "no more" only for pages after the first, so a
                            // topic with no comments shows no toast.
                            if (i > 1) {
                                Toast.makeText(VideoDetailActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                            }
                            layoutPtrclass.loadMoreComplete(true);
                        }
                        // Row 2 holds the comment list and is redrawn after every 200 response,
                        // with or without new items.
                        videoDetailAdapter.notifyItemChanged(2, 2);
                    } else {

                        Toast.makeText(VideoDetailActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // A parse failure disables load more until onResume or a topic switch enables
                    // it again.
                    layoutPtrclass.loadMoreComplete(true);
                    layoutPtrclass.setLoadMoreEnable(false);
                    e.printStackTrace();

                    Toast.makeText(VideoDetailActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (layoutPtrclass == null) {
                    return;
                }
                // Rolls back the page raised in loadMore, so the next attempt asks for the same
                // page; for example, if page 3 fails, i returns to 2, and the next loadMore tries
                // 3 again.
                if (i > 1) {
                    i--;
                }
                layoutPtrclass.loadMoreComplete(true);
            }
        });
    }

    /**
     * 发布评论 topicReply
     */
    public void sendComment(final String strContent, String topicId) {

        // Without a stored token, no request is made and the user gets no message.
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("secret", token);
            map.put("replyContent", strContent);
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

                        // The server's message is shown and the input is cleared for any code,
                        // including failures.
                        Publicmethod.showToast(VideoDetailActivity.this, message);
                        editComment.setText("");
                        editComment.clearFocus();
                        // On success, the new comment is added locally without fetching the list
                        // again.
                        if (code == 200) {

                            VideoReplyList.ReplyListBean myreplyList = new VideoReplyList.ReplyListBean();
                            myreplyList.setReplyContent(strContent);
                            VideoReplyList.ReplyListBean.UserBean userBean = new VideoReplyList.ReplyListBean.UserBean();
                            // The author shown is the topic's user if that user has a head image
                            // URL; otherwise it is the logged-in user read in onResume.
                            if (sayItem.getUser() != null && !TextUtils.isEmpty(sayItem.getUser().getHeadUrl())) {
                                userBean.setHead_img(sayItem.getUser().getHeadUrl());
                                userBean.setNick_name(sayItem.getUser().getName());
                            } else {
                                userBean.setHead_img(user.getHeadUrl());
                                userBean.setNick_name(user.getName());
                            }
                            myreplyList.setUser(userBean);

                            myreplyList.setCreatedate(Util.getCurrentTime());
                            // Index 0 puts the new comment at the top of the list.
                            datas.add(0, myreplyList);
                            // Raises the topic's reply count by one, so the count posted by
                            // sendMessageDataChange reflects the new comment.
                            sayItem.setTopicReply(sayItem.getTopicReply() + 1);
                            mAdapter.notifyItemChanged(2, 2);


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

        }


    }


    //显示分享弹窗
    private void showpopwindow() {

        // A new popup is built only when none exists or the current one is not showing, so calls
        // made while it is showing do nothing.
        if (popshare == null || (!popshare.isShowing())) {
            popshare = new PopupWindow(shareView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closepopwindow();
                }
            });
            popshare.setAnimationStyle(R.style.popwin_anim_style); //设置动画

            popshare.setOutsideTouchable(false);

            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popshare.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_000000)));
            viewMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popshare.isShowing()) {
                        closepopwindow();
                    }
                }
            });
            // The mask fades in before the popup appears, and onDismiss below fades it out again.
            AnimUtils.showAlpha(viewMask);
            popshare.setOnDismissListener(new PopupWindow.OnDismissListener() {

                // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {

                    AnimUtils.hideAlpha(viewMask);

                }
            });
            // Anchored to the bottom of the root layout, at full width.
            popshare.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM, 0, 0);

        }
    }


    /**
     * popshare must already exist; this is reached only from listeners set after the popup is
     * built.
     */
    private void closepopwindow() {
        popshare.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果当前视频正在播放或者为点击状态，则关闭该视频并退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the player handles Back itself, the page stays open and no event is posted.
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // Posted before playback is released, with the same data the back button sends.
            sendMessageDataChange();
            // Runs only for Back, so leaving the page stops playback and clears saved
            // progress.
            JCVideoPlayer.releaseAllVideos();
            JCUtils.clearAallSaveProgress(VideoDetailActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        hideInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the soft keyboard, using the focused view's window token.
     */
    private void hideInput() {
        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // With no focused view there is no token to use, so nothing is hidden.
        if (im != null && getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view; the null checks in getComment's callbacks depend on this
        // running.
        ButterKnife.unbind(this);

    }
}
