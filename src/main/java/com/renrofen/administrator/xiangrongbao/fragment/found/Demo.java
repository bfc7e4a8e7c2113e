/*
 * A fragment showing a paged feed of SayItem topics in a RecyclerView inside a pull-to-refresh
 * layout, with a radio group that switches the topic type. The shared request map and the page
 * counter i drive loadData, which posts to the server and then replaces or extends the datas list
 * the adapter renders. Rows in the adapter send messages to aHandler. A message with what 0
 * scrolls that row to the top and opens a bottom comment popup, whose submit button posts the
 * reply through sendComment and adds it to the row locally on success. onCreateView must run
 * before initViews and onResume, since they use the map, the list and the editor views it creates.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.MyActivityManger;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.found.Adapter_licaiquan;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.ReplyList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.User1;
import com.renrofen.administrator.xiangrongbao.bean.notice.RefreshNotice;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.SoftKeyboardStateHelper;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.DividerItemDecoration;
import com.renrofen.administrator.xiangrongbao.view.browsepicture.MessagePicturesLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.RecyclerAdapterWithHF;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Demo extends BaseFragment {


    /**
     * Compared with StateCode in the refresh handler; each value equals the topicType string sent
     * for that tab.
     */
    private static final int TYPE_DYNAMIC = 1;
    private static final int TYPE_VIDEO = 5;
    private static final int TYPE_ARTICLE = 4;
    @Bind(R.id.layout_ptrclass)
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.lv_opinion)
    RecyclerView lv_opinion;
    @Bind(R.id.radio_change)
    RadioGroup radioChange;
    @Bind(R.id.item_one)
    RadioButton radioButtonOne;
    @Bind(R.id.item_two)
    RadioButton radioButtonTwo;
    @Bind(R.id.item_three)
    RadioButton radioButtonThree;
    @Bind(R.id.root)
    RelativeLayout rootView;
    /**
     * Set by casting the host in onAttach, so attaching to any other activity type throws
     * ClassCastException.
     */
    private MainActivity_new mActivity;
    private Adapter_licaiquan adapter;

    public static boolean x = true;
    private int tag = 0;

    /**
     * Sent as currPage. It is reset to 1 on every tab switch, refresh and reload, incremented
     * before each load-more, and stepped back by one when a later page fails.
     */
    private int i = 1;//数据分页请求第几页
    /**
     * Shared between calls. topicType stays in it, so refresh and load-more reuse the last chosen
     * type, while loadData overwrites currPage and pageSize on every request.
     */
    private HashMap<String, String> map;//请求时参数
    private int screenHeight = 0;
    private PopupWindow popupWindow;
    private LinearLayout bg_check;
    private int topicType;
    /**
     * Handed to the adapter in initViews. loadData clears and appends to it, and sendComment
     * replaces single rows in it.
     */
    private List<SayItem> datas;
    /**
     * Row index taken from arg1 of a what 0 message. While it is -1 the submit button sends
     * nothing.
     */
    private int position = -1;
    /**
     * Read from every response that parses. Load-more requests only while the incremented page is
     * at most this value.
     */
    private int pageCount;
    private User user;
    /**
     * Read from SPUtils key secret in onResume. When it is empty, sendComment opens the login
     * screen instead of posting.
     */
    private String token;          //登录凭证
    private InputMethodManager imm;
    /**
     * Last keyboard height measured in the layout listener; a layout pass that yields the same
     * value is ignored.
     */
    private int currentKeyboardH;
    private PopupWindow popeditWindow;
    private TextView tvSubmit;
    private TextView tvCancel;
    private EditText popEditText;
    private View editView;
    private EditText editReplyContent;
    private int currentPosition;
    private View rootview;
    /**
     * Current tab's topic type: 1, 4 or 5 after a load, and -1 before the first one. The refresh
     * handler maps it back to topicType.
     */
    private int StateCode = -1;
    /**
     * Set only by the refresh and load-more listeners and never reset. Tab switches and reloads
     * therefore see whatever value the last gesture left, and the callbacks use it to decide which
     * indicator to finish.
     */
    private int loaddataType = 0;
    public final int LOADDATATYPE_NORMAL = 0;
    public final int LOADDATATYPE_REFRESH = 1;
    public final int LOADDATATYPE_LOADMORE = 2;
    private boolean isFreash;
    private Intent intent;
    /**
     * The header/footer wrapper actually set on the RecyclerView; loadData sends its insert and
     * change notifications through this wrapper.
     */
    private RecyclerAdapterWithHF mAdapter;
    private CustomDialog cus_dialog;
    /**
     * Last-visible position that already triggered an auto-load, so repeated scroll events at the
     * same position do not request again. Tab switches reset it to -1.
     */
    private int lastVisibleCount = -1;//最后可视数量
    /**
     * Pixel distance scrolled by smoothMoveToTopPosition, kept so that smoothMoveToDownPosition
     * can scroll back the same amount.
     */
    private int top;
    private LingYu lingYu;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity_new) activity;
    }

    /**
     * The layout is inflated and bound first, because every later step reads the bound fields. The
     * registration guard keeps EventBus from registering twice when the view is created again.
     * popEditText and editReplyContent both look up edit_content in the same editView, so they
     * refer to the same EditText.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_li_cai_quan, null);
        ButterKnife.bind(this, rootview);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        editView = View.inflate(getActivity(), R.layout.item_edit, null);
        popEditText = ((EditText) editView.findViewById(R.id.edit_content));
        tvCancel = (TextView) editView.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) editView.findViewById(R.id.tv_commit);
        editReplyContent = (EditText) editView.findViewById(R.id.edit_content);

        map = new HashMap<String, String>();
        //初始化数据源
        datas = new ArrayList<>();

        initViews(rootview);
        return rootview;
    }

    /**
     * Builds the adapter around datas and aHandler, wraps it for header/footer support and wires
     * every listener. It must run after onCreateView has created map, datas and the editor views.
     */
    @Override
    protected void initViews(View view) {
        datas.clear();
        adapter = new Adapter_licaiquan(mActivity, aHandler, this);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter.setDatas(datas);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        lv_opinion.setAdapter(mAdapter);
        // Change animations are turned off right after this, so notifyItemChanged after a posted
        // reply redraws the row without a crossfade.
        lv_opinion.setItemAnimator(new DefaultItemAnimator());
        lv_opinion.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) lv_opinion.getItemAnimator()).setSupportsChangeAnimations(false);
        lv_opinion.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        adapter.setPictureClickCallback(new MessagePicturesLayout.Callback() {

            @Override
            public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
                mActivity.show(i, imageGroupList, urlList);

            }
        });

        //刷新监听
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        // A pull always restarts at page 1 and calls loadData with flag true, so the list is
        // replaced only once the response succeeds. Any StateCode other than 4 or 1, including -1,
        // falls through to topicType 5.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                loaddataType = LOADDATATYPE_REFRESH;
                if (StateCode == TYPE_VIDEO) {
                }
                i = 1;
                if (StateCode == TYPE_ARTICLE) {
                    map.put("topicType", String.valueOf(4));
                } else if (StateCode == TYPE_DYNAMIC) {
                    map.put("topicType", String.valueOf(1));
                } else {
                    map.put("topicType", String.valueOf(5));

                }
                loadData(true, false);

            }
        });


        //上拉加载更多监听
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // i is incremented before the check. With pageCount 3 and i at 3, i becomes 4, no
                // request is sent, and load-more is switched off.
                loaddataType = LOADDATATYPE_LOADMORE;
                i++;
                if (i <= pageCount && i > 1) {
                    loadData(false, false);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }

            }
        });


        initEvents();
        setViewTreeObserver();

        //对软键盘打开或关闭时监听
        new SoftKeyboardStateHelper(rootView, Util.dp2px(getActivity(), 120))
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        hidePopEditView();
                    }
                });


        //编辑评论框输入时监听器
        editReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only shows a toast, on every change while the text is over 120 characters; the text
            // is not cut.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 120) {
                    Toast.makeText(getActivity(), "评论内容不能大于120字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //编辑评论关闭按钮点击时关闭
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopEditView();

            }
        });

        //点击弹出的评论框发布按钮时将回复回传给服务器
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty. With no
                // row chosen (position -1) nothing is sent.
                String str = editReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    Publicmethod.showToast(getActivity(), "评论内容不能为空");
                } else {
                    if (position != -1) {
                        //发送评论
                        sendRelyComment(position, str);
                    }
                }

            }
        });

        //监听滑动到底部自动加载更多数据
        lv_opinion.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Auto-loads the next page when the last visible position equals the item count minus
            // 4 while scrolling down. With 16 items this fires when position 12 is last visible.
            // The test is equality, so it fires only on a scroll event that lands on that exact
            // position.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();

                if (lastVisibleItem == (totalItemCount - 4) && dy > 0) {
                    // Remembering the triggering position stops further scroll events at position
                    // 12 from incrementing i again before new rows arrive.
                    if (lastVisibleItem != lastVisibleCount) {
                        lastVisibleCount = lastVisibleItem;
                        i++;
                        if (i <= pageCount && i > 1) {
                            loadData(false, false);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                }

            }
        });
    }

    /**
     * The editor is closed before the lookup, and the position must still be a valid index into
     * datas.
     */
    private void sendRelyComment(int position, String str) {
        hidePopEditView();
        SayItem sayTtem = datas.get(position);
        sendComment(str, sayTtem.getId(), sayTtem, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to the fragment keeps existing rows.
        // The first load uses type 1 with flag false. The token is read here before getUserInfor,
        // which sends it.
        if (datas.size() == 0) {
            token = (String) SPUtils.get(mActivity, "secret", "");
            getUserInfor();
            i = 1;
            datas.clear();
            map.put("topicType", String.valueOf(1));
            StateCode = 1;
            loadData(false, false);
        }

    }

    @Override
    public void initEvents() {

        // Each choice bolds its own label, unbolds the other two, resets paging and the scroll
        // guard, sets StateCode and topicType (one to 1, two to 4, three to 5), and loads with
        // flag true so the list is replaced on success.
        radioChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                final TextPaint tv = radioButtonOne.getPaint();
                final TextPaint tv1 = radioButtonTwo.getPaint();
                final TextPaint tv2 = radioButtonThree.getPaint();
                switch (checkedId) {
                    case R.id.item_one:

                        ptrClassicFrameLayout.setLoadMoreEnable(true);

                        tv.setFakeBoldText(true);
                        tv1.setFakeBoldText(false);
                        tv2.setFakeBoldText(false);

                        i = 1;
                        lastVisibleCount = -1;
                        StateCode = 1;
                        map.put("topicType", String.valueOf(1));
                        loadData(true, false);

                        break;
                    case R.id.item_two:

                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        tv.setFakeBoldText(false);
                        tv1.setFakeBoldText(true);
                        tv2.setFakeBoldText(false);

                        i = 1;
                        lastVisibleCount = -1;
                        map.put("topicType", String.valueOf(4));
                        StateCode = 4;
                        loadData(true, false);
                        break;
                    case R.id.item_three:

                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        tv.setFakeBoldText(false);
                        tv1.setFakeBoldText(false);
                        tv2.setFakeBoldText(true);

                        i = 1;
                        lastVisibleCount = -1;
                        StateCode = 5;
                        map.put("topicType", String.valueOf(5));
                        loadData(true, false);
                        break;
                }
            }
        });

    }

    /**
     * Ignores checkedId and always bolds the first button's label.
     */
    private void changeItemState(int checkedId) {

        radioButtonOne.getPaint().setFakeBoldText(true);
    }

    /**
     * EventBus delivers RefreshNotice here on the main thread. The list is cleared and page 1 of
     * type 1 is requested with scrolFlag true, so the list jumps to the top. StateCode and the
     * checked radio button are not changed.
     */
    public void onEventMainThread(RefreshNotice event) {
        i = 1;
        datas.clear();
        map.put("topicType", String.valueOf(1));
        loadData(false, true);
    }


    @Override
    public void onClick(View v) {
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    default:
                        break;
                }

            }
        });
    }

    /**
     * ButterKnife.unbind runs the binder's unbind, nulling the bound views; later network
     * callbacks see ptrClassicFrameLayout as null and return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * flag true clears datas once the response succeeds and always ends the refresh indicator.
     * scrolFlag true scrolls to the first row after the data arrives. Each page asks for 8 items
     * at page i, using whatever topicType the map already holds.
     */
    protected void loadData(final boolean flag, final boolean scrolFlag) {
        // 加载数据逻辑
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(8));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                // The response can arrive after onDestroyView has nulled the bound views, so the
                // callback stops here.
                if (ptrClassicFrameLayout == null) { return; }
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before code is checked. A reply without it throws
                    // JSONException and takes the error branch even when the code would be 200.
                    pageCount = jsonObject.getInt("pageCount");

                    if (200 == code) {

                        // Clearing only after a successful reply keeps the old rows on screen when
                        // a refresh fails.
                        if (flag) {
                            datas.clear();

                        }

                        List<SayItem> sayItemList = JsonToBean.JsontoSayItem(result);

                        int insertStart = datas.size();
                        datas.addAll(sayItemList);
                        // Pages after the first are announced as a range insert so that only new
                        // rows bind. The start index is the list size read before addAll, so
                        // it points at the first new row. Page 1 or an empty page triggers a
                        // full refresh instead.
                        if (i != 1 && sayItemList.size() > 0) {
                            mAdapter.notifyItemRangeInsertedHF(insertStart, sayItemList.size());
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        if (scrolFlag) {
                            lv_opinion.scrollToPosition(0);
                        }
                        // Only the indicator that matches the starting gesture is finished; the
                        // flag check further down finishes the refresh indicator again for pulls
                        // and tab switches.
                        if (loaddataType == LOADDATATYPE_REFRESH) { ptrClassicFrameLayout.refreshComplete(); }
                        if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.loadMoreComplete(true); }
                        // A short page marks the end. With pageSize 8, a page of 5 disables
                        // load-more, while a full page of 8 re-enables it if it was off.
                        if (sayItemList.size() < 8) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }else{
                            if(!ptrClassicFrameLayout.getLoadMoreEnable()){ptrClassicFrameLayout.setLoadMoreEnable(true);}
                        }


                    } else {

                        // For a failed load-more, i is moved back so the next attempt asks for the
                        // same page again. For example, if page 3 fails, i goes back to 2 and the
                        // next load-more asks for 3 again.
                        if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.refreshComplete(); }
                        if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.loadMoreComplete(true); }

                        if (i > 1) { i--; }
                        Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    // Runs for any reply code, so the pull indicator never stays spinning after a
                    // refresh or tab switch.
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }

                } catch (JSONException e1) {
                    // An unparseable reply is handled like a non-200 code: the page counter is
                    // rolled back and a toast is shown.
                    if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.refreshComplete(); }
                    if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.loadMoreComplete(true); }
                    e1.printStackTrace();
                    if (i > 1) { i--; }
                    Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure rolls back the page counter like the other failure paths but
                // shows no toast.
                if (ptrClassicFrameLayout == null) { return; }
                if (i > 1) { i--; }
                if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.refreshComplete(); }
                if (loaddataType == LOADDATATYPE_LOADMORE) { ptrClassicFrameLayout.loadMoreComplete(true); }
                if (flag) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        });

    }

    /**
     * Toggles the menu: closes it when it is showing, otherwise builds a new one through showPup
     * and positions it.
     */
    public void showPopupWindow(View parent) {
        if (popupWindow != null && popupWindow.isShowing()) {
            closePup();
        } else {
            showPup();
            popupWindow.showAsDropDown(parent, mActivity
                    .getWindowManager().getDefaultDisplay()
                    .getHeight()
                    - popupWindow.getWidth(), 0);
        }
    }

    private void closePup() {

        popupWindow.dismiss();

    }

    /**
     * A new full-screen, focusable PopupWindow is built on every call and shown at the top before
     * the listeners are attached. AutoUtils.auto then scales the inflated layout.
     */
    private void showPup() {
        View view = View.inflate(mActivity, R.layout.layout_show_dialog_fragment, null);// 加载布局文件
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        bg_check = (LinearLayout) view.findViewById(R.id.bg_check);
        ImageView iv_shuoshuo1 = (ImageView) view.findViewById(R.id.iv_shuoshuo1);
        LinearLayout wenzhangButton = (LinearLayout) view.findViewById(R.id.ll_wenzhang1);
        LinearLayout shipinButton = (LinearLayout) view.findViewById(R.id.ll_shipin1);
        LinearLayout zhiboButton = (LinearLayout) view.findViewById(R.id.ll_zhibo1);
        ImageView quxiaoButton = (ImageView) view.findViewById(R.id.iv_quxiao);
        AutoUtils.auto(view);

        // A touch outside the window closes it and is consumed; every other touch goes on to the
        // window's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow.isShowing()) {
                        closePup();
                    }

                    return true;

                }
                return false;
            }
        });
        iv_shuoshuo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads page 1 of type 1 with flag false after clearing the rows itself, so the
                // list stays empty if the request fails.
                i = 1;
                datas.clear();
                map.put("topicType", String.valueOf(1));
                loadData(false, false);
                closePup();

            }
        });

        wenzhangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = 1;
                datas.clear();
                // Same reload as above but with topicType 0, a value that no tab uses.
                map.put("topicType", String.valueOf(0));
                loadData(false, false);
                closePup();
            }
        });

        shipinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast and closes; no data is requested.
                Toast.makeText(mActivity,"该功能尚未开放。",Toast.LENGTH_SHORT).show();
                closePup();
            }
        });

        zhiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = 1;
                datas.clear();
                // Stores null as the topicType value before reloading; the HashMap keeps the key
                // with a null value.
                map.put("topicType", null);
                loadData(false, false);
                closePup();
            }
        });

        quxiaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePup();
            }
        });
        // The background layer closes the menu the same way the cancel icon does.
        bg_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closePup();
            }
        });
    }

    //获取用户信息
    public void getUserInfor() {


        // A Looper is prepared on a new thread before HttpUtils.Post runs. The Looper is quit
        // once the request finishes, so Looper.loop returns and the thread ends. The Toasts in
        // the callback need that Looper when it runs on this thread.
        new Thread() {

            public void run() {

                Looper.prepare();
                final Looper looper = Looper.myLooper();
                // 加载数据逻辑
                String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
                Map<String, String> map = new HashMap<>();
                // Uses the token read in onResume, so it is empty when no login secret is stored.
                map.put("secret", token);
                HttpUtils.Post(url, map, new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (200 == code) {

                                // On code 200 the parsed user is kept in the field and cached
                                // under SPUtils key user; sendComment later copies its details
                                // into locally built replies. Other codes except 300 are ignored
                                // silently.
                                user = JsonToBean.JsonToUser(result);
                                SPUtils.setObject(mActivity, "user", user);

                            } else if (300 == code) {
                                Toast.makeText(mActivity, "网络连接异常", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (mActivity != null) {
                            Toast.makeText(mActivity, "稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        looper.quit();
                    }
                });
                Looper.loop(); // 进入loop，请求结束后退出

            }

            ;
        }.start();

    }

    /**
     * Scrolls the chosen row to the top only if it is at or above the last visible row. The child
     * index is relative to the first visible row. For example, with first 3 and position 5, child
     * 2 is used; if its top is 400 px, the list scrolls by 400 and stores that in top.
     */
    private void smoothMoveToTopPosition(int position) {

        int firstPosition = ((LinearLayoutManager) lv_opinion.getLayoutManager()).findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager) lv_opinion.getLayoutManager()).findLastVisibleItemPosition();

        if (position <= lastPosition) {
            //当要置顶的项在当前显示的范围内时，调用smoothScrollBy来滑动到顶
            top = lv_opinion.getChildAt(position - firstPosition).getTop();
            lv_opinion.smoothScrollBy(0, top);

        }
    }

    private void smoothMoveToDownPosition() {
        // Reverses the last scroll-to-top using the stored offset; it is called when the comment
        // popup is dismissed.
        lv_opinion.smoothScrollBy(0, -top);
    }

    /**
     * 打开软键盘
     */
    private void setReplyEditFocusable() {
        popEditText.setFocusable(true);//获取焦点
        popEditText.setFocusableInTouchMode(true);//触屏
        popEditText.requestFocus();//请求焦点
        popupInputMethodWindow();
    }

    public void onMyBackPressed() {

        // The first back press closes an open inline comment box in the adapter and does nothing
        // else. Otherwise a single press shows a toast, and a second press accepted by
        // isQuitDoubleClick finishes every activity.
        if (!hideInputWindow()) {
            if (Publicmethod.isQuitDoubleClick()) {
                //结束所有Activity
                MyActivityManger.getAppManager().finishAllActivity();
                mActivity.finish();
            } else {
                Toast.makeText(mActivity, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setViewTreeObserver() {
        ViewTreeObserver swipeRefreshLayoutVTO = rootview.getViewTreeObserver();
        // Runs on every layout pass of the root view. The keyboard height is the root height minus
        // Publicmethod.getPixel(50) minus the visible frame height, with the frame's top forced to
        // the status bar height. For example, with an adjusted height of 1800, a frame from 60 to
        // 1860 gives 0 (closed), while a frame from 60 to 1000 gives 860 (open).
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                rootview.getWindowVisibleDisplayFrame(r);

                //状态栏高度
                int statusBarH = getStatusBarHeight();
                //屏幕高度
                int screenH = rootview.getRootView().getHeight() - Publicmethod.getPixel(50, mActivity);

                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }

                int keyboardH = screenH - (r.bottom - r.top);

                if (keyboardH == currentKeyboardH) {
                    //有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                // Any height under 150 px counts as a closed keyboard, and the adapter's inline
                // comment box is closed with it. An opened keyboard only updates the stored
                // heights.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    hideInputWindow();
                    return;

                }

            }
        });
    }

    /**
     * Reads the platform's status_bar_height dimension and falls back to 0 when that resource id
     * is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns true only when the adapter had its inline comment box open. The box is hidden, its
     * keyboard closed and the adapter's references to it cleared, so the next row can open its own
     * box.
     */
    public boolean hideInputWindow() {
        boolean isSuccess = false;
        if (adapter != null && adapter.isShowingInputWindow()) {

            Publicmethod.hideInputWindow(mActivity, adapter.getMyEt_comment());
            adapter.getMyLayout_comment().setVisibility(View.GONE);
            adapter.setShowingInputWindow(false);

            adapter.setMyEt_comment(null);
            adapter.setMyLayout_comment(null);
            isSuccess = true;
        }
        return isSuccess;
    }

    private void hideInput() {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view in the activity has focus, because the window token comes
        // from the focused view.
        if (im != null && getActivity().getCurrentFocus() != null) {
           /* 隐藏键盘*/
            im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 显示评论编辑框,弹出输入框
     */
    private void showShowPopEditView() {
        // A new window is built each time it opens, while the inflated editView is reused. The
        // window is sized to its content and uses INPUT_METHOD_NEEDED with ADJUST_RESIZE so it
        // sits above the keyboard. While it is open the activity window is dimmed to half alpha.
        if (popeditWindow == null || !popeditWindow.isShowing()) {
            popeditWindow = new PopupWindow(editView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popeditWindow.setAnimationStyle(R.style.popwin_anim_style);
            popeditWindow.setOutsideTouchable(true);
            popeditWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.color_000000)));
            popeditWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popeditWindow.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            popeditWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Closes the editor on an outside touch but returns false, so the touch is not
                    // consumed.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        hidePopEditView();
                    }
                    return false;
                }
            });


            //关闭弹出窗口时，恢复背景的透明度
            popeditWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // On every dismissal the keyboard is closed, the earlier scroll-to-top is undone
                // and full opacity is restored, whether the editor was closed by a button, a touch
                // or the keyboard.
                @Override
                public void onDismiss() {
                    hideViewInput(popEditText);
                    smoothMoveToDownPosition();
                    WindowManager.LayoutParams l = getActivity().getWindow().getAttributes();
                    l.alpha = 1f;
                    getActivity().getWindow().setAttributes(l);
                }
            });

            //弹出窗口时，改变背景的透明度
            WindowManager.LayoutParams l = getActivity().getWindow().getAttributes();
            l.alpha = 0.5f;
            getActivity().getWindow().setAttributes(l);

            popeditWindow.setFocusable(true);
            popEditText.requestFocus();

            // Clears any draft left from a previous row before the keyboard is raised.
            popEditText.setText("");
            popeditWindow.update();
            popeditWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            setReplyEditFocusable();

        }
    }


    /**
     * Makes the field non-focusable as well as clearing focus; setReplyEditFocusable makes it
     * focusable again the next time the editor opens.
     */
    private void hideViewInput(EditText edit) {
        edit.clearFocus();
        edit.setFocusable(false);

        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null && getActivity().getCurrentFocus() != null) {
           /* 隐藏键盘*/
            im.hideSoftInputFromWindow(edit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }


    /**
     * A zero-delay post runs the toggle after the current main-thread message, once the popup is
     * shown. toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
     */
    private void popupInputMethodWindow() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        }, 0);
    }

    /**
     * Called from the cancel button, outside touches, the keyboard-closed listener and before
     * sending. When no editor window is open, only focus and the keyboard are affected.
     */
    private void hidePopEditView() {
        popEditText.clearFocus();
        hideViewInput(popEditText);

        if (popeditWindow != null && popeditWindow.isShowing()) {
            WindowManager.LayoutParams l = getActivity().getWindow().getAttributes();
            l.alpha = 1f;
            getActivity().getWindow().setAttributes(l);

            popeditWindow.dismiss();
        }
    }


    /**
     * Bound to the Looper of the thread that constructs the fragment. The adapter posts what 0
     * with the row index in arg1 to open the editor for that row; sendComment posts what 1 with
     * the updated list.
     */
    private Handler aHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // position is stored before the editor opens, because the submit button reads
                    // it later to pick the row to reply to.
                    position = msg.arg1;
                    smoothMoveToTopPosition(position);
                    currentPosition = msg.getData().getInt("position");
                    showShowPopEditView();
                    break;

                case 1:
                    // Replaces the datas reference with the message's list; sendComment sends
                    // datas itself, so the reference stays the same.
                    datas = (List<SayItem>) msg.obj;
                    break;
            }

        }
    };

    /**
     * @param strContent 评论内容
     * @param topicId    话题id
     * @param circleItem 数据源
     */
    public void sendComment(final String strContent, final String topicId, final SayItem circleItem, final int position) {

        // Without a token no request is made. The login screen opens instead, or the app restarts
        // when the inherited activity field is null.
        if (!TextUtils.isEmpty(token)) {

            HashMap<String, String> map = new HashMap<String, String>();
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
                        // The server's message is shown for every code, so failures still give the
                        // user feedback even though only 200 changes the list.
                        Publicmethod.showToast(activity, message);

                        // On success the reply is built locally and appended to the row, so it
                        // appears without reloading the feed. A topicId that is not numeric, such
                        // as abc, is stored as 0.
                        if (code == 200) {

                            ReplyList myreplyList=new ReplyList();
                            myreplyList.setReplyContent(strContent);
                            try{
                                int mytopicId=Integer.parseInt(topicId);
                                myreplyList.setTopicId(mytopicId);
                            }catch (Exception e){
                                myreplyList.setTopicId(0);
                            }

                            User1 user1=new User1();
                            // With no cached user the reply gets an empty User1 and no userId.
                            // Each field is copied only when it is not null.
                            if (user!=null){
                                if (user.getId()!=null){
                                    try {
                                        int myId= Integer.parseInt(user.getId());
                                        myreplyList.setUserId(myId);
                                    }catch (Exception e){
                                        myreplyList.setUserId(0);
                                    }
                                }
                                if(user.getGongsi() != null){
                                    user1.setCompany(user.getGongsi());
                                }
                                String jobName=user.getJobName();
                                // jobName falls back to getJob when getJobName returns null.
                                if(jobName == null){
                                    jobName=user.getJob();
                                }
                                if(jobName != null){
                                    user1.setJobName(jobName);
                                }
                                if(user.getName() != null){
                                    user1.setNick_name(user.getName());
                                }
                                if(user.getHeadUrl() != null){
                                    user1.setHead_img(user.getHeadUrl());
                                }
                                if(user.getMobile() != null){
                                    user1.setMobile(user.getMobile());
                                }
                                if(user.getRealname() != null){
                                    user1.setName(user.getRealname());
                                }
                            }
                            myreplyList.setUser(user1);


                            // A row with no replies gets a new list. The SayItem is changed in
                            // place, since newcircleItem is the same object, and its reply count
                            // goes up by one, for example from 2 to 3.
                            List<ReplyList> replyList = circleItem.getReplyList();
                            if (replyList == null) {
                                replyList = new ArrayList<ReplyList>();
                            }

                            replyList.add(myreplyList);
                            SayItem newcircleItem = circleItem;

                            newcircleItem.setTopicReply(circleItem.getTopicReply() + 1);
                            newcircleItem.setReplyList(replyList);
                            // Uses the index captured when the comment was sent, not a fresh
                            // lookup of the row.
                            datas.set(position, newcircleItem);

                            Message message1 = aHandler.obtainMessage();
                            message1.what = 1;
                            message1.obj = datas;
                            aHandler.sendMessage(message1);

                            // The change is announced on the inner adapter rather than on the
                            // mAdapter wrapper.
                            adapter.notifyItemChanged(position);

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

            if (activity == null) {
                AppUtil.restartApp();
            } else {
                Intent intent = new Intent(activity, Login_Activity.class);
                activity.startActivity(intent);
            }

        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded registration in onCreateView; it runs when the fragment is
        // destroyed, not when its view is, so events can still arrive between those two points.
        EventBus.getDefault().unregister(this);

    }
}
