/*
 * Shows a paged list of topics fetched from the server, with pull-to-refresh, load-more and a
 * bottom popup for replying to one item. onResume starts the first load when the list is empty.
 * loadData posts the current page and merges the results into the datas list that the adapter
 * shares. Pull gestures and RefreshNotice events reset pageIndex to 1. The adapter asks for a
 * reply by sending message 0 to aHandler, which records the position, scrolls that row to the top
 * and opens the popup. Submitting posts the reply; on success a local reply is appended to the
 * item and its row is refreshed. Cancel, a closed keyboard or a touch outside hides the popup and
 * restores the window alpha and the scroll.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.found.InformationAdapter;
import com.renrofen.administrator.xiangrongbao.bean.ReplyList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.User1;
import com.renrofen.administrator.xiangrongbao.bean.notice.RefreshNotice;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragment extends BaseFragment {

    //文章类型
    private static final int TYPE_DYNAMIC = 1;  //动态
    private static final int TYPE_VIDEO = 5;    //视频
    private static final int TYPE_ARTICLE = 4;   //文章
    /**
     * Set by the cast in onAttach; it opens the picture viewer and shows the load-error toasts.
     */
    private MainActivity_new mActivity;
    private InputMethodManager imm;
    /**
     * Filled asynchronously by getUserInfor; sendComment reads it to fill the author of the
     * locally added reply, and leaves the author empty while it is still null.
     */
    private User user;
    private View rootview;
    @Bind(R.id.lv_opinion)
    RecyclerView lv_opinion;//观点消息列表
    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private InformationAdapter adapter;
    /**
     * Index in datas of the item being replied to, taken from arg1 of handler message 0; -1 means
     * no item, and submit then sends nothing.
     */
    private int position = -1;
    /**
     * Pixel distance scrolled by smoothMoveToTopPosition, kept so that smoothMoveToDownPosition
     * can scroll back by the same amount.
     */
    private int top;

    private View editView;// 评论View

    private PopupWindow popeditWindow;// 评论PopupWindow

    private EditText editReplyContent;// 评论的输入框

    private TextView tvCancel;

    private TextView tvSubmit;

    /**
     * Request parameters for getTopic, reused on every load: topicType stays set, while currPage
     * and pageSize are overwritten on each call.
     */
    private HashMap<String, String> map;

    /**
     * Records which gesture started the current load; the loadData callbacks read it to decide
     * whether to finish the refresh header or the load-more footer.
     */
    private int loaddataType = 0;
    public final int LOADDATATYPE_NORMAL = 0;
    public final int LOADDATATYPE_REFRESH = 1;
    public final int LOADDATATYPE_LOADMORE = 2;
    private EditText popEditText;
    /**
     * Last visible position that already triggered a scroll-driven page load, so crossing the same
     * threshold again does not request the page twice.
     */
    private int lastVisibleCount = -1;
    /**
     * Header/footer wrapper around adapter; it is the adapter set on the RecyclerView, so
     * list-wide notifications go through it.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * One-based page to request; load-more raises it before loading, and a failed load lowers it
     * again.
     */
    private int pageIndex = 1;
    private String token;
    /**
     * Total page count from the last getTopic response; further pages are requested only while
     * pageIndex is at most this value.
     */
    private int pageCount;
    /**
     * The same list instance is handed to the adapter in initEvents, so loads and replies change
     * it in place and then notify the adapter.
     */
    private List<SayItem> datas;
    private int currentPosition;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be MainActivity_new, otherwise this cast throws
        // ClassCastException.
        this.mActivity = (MainActivity_new) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_information, null);
        // Must run before initEvents, which uses lv_opinion and ptrClassicFrameLayout straight
        // away.
        ButterKnife.bind(this, rootview);
        // Registration lets onEventMainThread receive RefreshNotice; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Inflated once; every PopupWindow built by showShowPopEditView reuses this same view.
        editView = View.inflate(getActivity(), R.layout.item_edit, null);
        popEditText = (EditText) editView.findViewById(R.id.edit_content);
        tvCancel = (TextView) editView.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) editView.findViewById(R.id.tv_commit);
        // Looked up by the same id in the same view as popEditText, so both fields refer to one
        // EditText; the text watcher and the focus calls act on that single field.
        editReplyContent = (EditText) editView.findViewById(R.id.edit_content);
        // map and datas must exist before initEvents, because setDatas and the listeners use them.
        map = new HashMap<>();
        datas = new ArrayList<SayItem>();
        initViews(rootview);
        initEvents();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to the fragment keeps the pages already
        // loaded; the token is read again from preferences at that point.
        if (datas.size() == 0) {
            token = (String) SPUtils.get(getActivity(), "secret", "");
            // Runs on its own thread; loadData below does not wait for the user info to arrive.
            getUserInfor();
            pageIndex = 1;
            datas.clear();
            map.put("topicType", String.valueOf(TYPE_DYNAMIC));
            loadData(false, false);
        }
    }

    @Override
    protected void initViews(View view) {

    }

    //接受到发表的消息，刷新数据
    public void onEventMainThread(RefreshNotice event) {
        // Passes flag false, so the list is cleared here instead of in the response, and scrolFlag
        // true, so the list jumps to the top once page 1 arrives.
        pageIndex = 1;
        datas.clear();
        mAdapter.notifyDataSetChanged();
        map.put("topicType", String.valueOf(TYPE_DYNAMIC));
        loadData(false, true);
    }


    @Override
    public void initEvents() {
        // The adapter gets aHandler so that its rows can send message 0 to open the reply popup.
        adapter = new InformationAdapter(getActivity(), aHandler);
        imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        adapter.setDatas(datas);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        lv_opinion.setAdapter(mAdapter);
        lv_opinion.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_opinion.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter.setPictureClickCallback(new MessagePicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView imageView, List<ImageView> imageViewList, List<String> drawableUrlList) {
                mActivity.show(imageView, imageViewList, drawableUrlList);
            }
        });

        // Load-more stays off until loadData receives a full page of 8 items.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // flag true makes a successful response clear datas before adding page 1, and
                // makes every response finish the refresh header.
                loaddataType = LOADDATATYPE_REFRESH;
                pageIndex = 1;
                map.put("topicType", String.valueOf(TYPE_DYNAMIC));
                loadData(true, false);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeKey("INFO");
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loaddataType = LOADDATATYPE_LOADMORE;
                // Incremented before the bounds check; for example, with pageCount 3 and pageIndex
                // 3 the new value 4 fails the check, so load-more is closed and disabled.
                pageIndex++;
                if (pageIndex <= pageCount && pageIndex > 1) {
                    loadData(false, false);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }
        });
        // A height change above 120dp counts as the keyboard; when it closes, the reply popup is
        // hidden with it.
        new SoftKeyboardStateHelper(rootview, Util.dp2px(getActivity(), 120f))
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        hidePopEditView();
                    }
                });

        editReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows a toast on each change while the text is over 120 characters; the text
                // itself is not cut and submit is not blocked.
                if (s.length() > 120) {
                    Toast.makeText(getActivity(), "评论内容不能大于120字", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hidePopEditView();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Trimmed first, so text made only of spaces counts as empty.
                String str = editReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    Publicmethod.showToast(getActivity(), "评论内容不能为空");
                } else if (position != -1) {
                    sendRelyComment(position, str);
                }
            }

        });

        lv_opinion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll-driven paging: the layout manager's count includes any rows added by the
                // wrapper. For example, with 16 rows the next page is requested when row 12
                // becomes the last visible one while scrolling down.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                if (lastVisibleItem == (totalItemCount - 4) && dy > 0) {
                    // Stops the same threshold row from loading a page again on every small
                    // scroll.
                    if (lastVisibleItem != lastVisibleCount) {
                        lastVisibleCount = lastVisibleItem;
                        pageIndex++;
                        if (pageIndex <= pageCount && pageIndex > 1) {
                            loadData(false, false);
                        }
                        else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                }
            }
        });

    }

    private void sendRelyComment(int position, String str) {
        // The popup is hidden before the request, and position indexes datas directly.
        hidePopEditView();
        SayItem sayTtem = datas.get(position);
        sendComment(str, sayTtem.getId(), sayTtem, position);
    }

    public void getUserInfor() {
        new Thread() {
            public void run() {
                // Looper.prepare gives this worker thread a message queue, and Looper.loop then
                // runs it, so code that needs a Looper on this thread, such as the toasts, can run
                // there.
                Looper.prepare();
                String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
                Map<String, String> map = new HashMap<String, String>();
                map.put("secret", token);
                HttpUtils.Post(url, map, new HttpCallBack<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 200 parses the user, keeps it in the field and stores it in
                            // preferences under "user"; 300 shows a network toast; any other code
                            // is ignored.
                            if (200 == code) {
                                user = JsonToBean.JsonToUser(result);
                                SPUtils.setObject(getActivity(), "user", user);
                            } else if (300 == code) {
                                Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The activity is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "稍后再试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                Looper.loop();
            }
        }.start();
    }


    /**
     * flag means replace the list with the response (pull-to-refresh); scrolFlag means scroll to
     * the top afterwards. Each call asks for page pageIndex with 8 items.
     */
    protected void loadData(final boolean flag, final boolean scrolFlag) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        map.put("currPage", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(8));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // After onDestroyView, ButterKnife has set the view fields to null, so a late
                // response is dropped here.
                if (ptrClassicFrameLayout == null) {
                    return;
                }
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Read before the code check; a missing pageCount key throws JSONException and
                    // goes to the catch block.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        if (flag) {
                            // Cleared only after a 200 response, so the old rows stay visible
                            // until the new page arrives.
                            datas.clear();
                        }
                        List<SayItem> sayItemList = JsonToBean.JsontoSayItem(result);
                        // Index where the new items start; for example, 8 items already present
                        // plus a second page of 8 gives notifyItemRangeInsertedHF(8, 8).
                        int insertStart = datas.size();
                        datas.addAll(sayItemList);
                        // The first page and an empty page get a full refresh instead of a range
                        // insert.
                        if (pageIndex == 1 || sayItemList.size() <= 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyItemRangeInsertedHF(insertStart, sayItemList.size());
                        }
                        if (scrolFlag) {
                            lv_opinion.scrollToPosition(0);
                        }

                        if (loaddataType == LOADDATATYPE_REFRESH) {
                            ptrClassicFrameLayout.refreshComplete();
                        }

                        if (loaddataType == LOADDATATYPE_LOADMORE) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }

                        // Fewer than 8 items marks the last page; for example, a page of 5 turns
                        // load-more off, while a full page of 8 turns it back on.
                        if (sayItemList.size() < 8) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else if(!ptrClassicFrameLayout.getLoadMoreEnable()){
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }

                    } else {
                        if (loaddataType == LOADDATATYPE_LOADMORE) {
                            ptrClassicFrameLayout.refreshComplete();
                        }

                        if (loaddataType == LOADDATATYPE_LOADMORE) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after both the success and the error-code branches, so a
                    // pull-to-refresh always closes its header.
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                } catch (JSONException e) {
                    if (loaddataType == LOADDATATYPE_LOADMORE) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    if (loaddataType == LOADDATATYPE_LOADMORE) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    e.printStackTrace();
                    Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page; for example, a failed page 3 sets pageIndex back to 2.
                if (!flag && pageIndex > 1) {
                    pageIndex--;
                }
                if (ptrClassicFrameLayout == null) {
                    return;
                }

                if (loaddataType == LOADDATATYPE_REFRESH) {
                    ptrClassicFrameLayout.refreshComplete();
                }

                if (loaddataType == LOADDATATYPE_LOADMORE) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                if (flag) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        });

    }

    /**
     * 将当前的列表滑动到这个条目的顶部(lv_opinion.getChildAt(条目的position-可视的条目的第一个的position).getTop()
     * 计算的距离= 条目和列表顶部的距离) ,
     */
    private void smoothMoveToTopPosition(int position) {
        // Only visible rows are children of the RecyclerView, so a row's child index is its
        // position minus the first visible position. For example, with first 3 and position 5,
        // child 2 is used; if its top is 240, the list scrolls by 240px.
        int firstPosition = ((LinearLayoutManager) lv_opinion.getLayoutManager())
                .findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager) lv_opinion.getLayoutManager())
                .findLastVisibleItemPosition();

        // A position below the last visible row leaves top unchanged, so the later scroll back
        // uses the previous value.
        if (position <= lastPosition) {
            top = lv_opinion.getChildAt(position
                    - firstPosition).getTop();
            lv_opinion.smoothScrollBy(0, top);
        }
    }

    /**
     * 让列表还原位置
     */
    private void smoothMoveToDownPosition() {
        // Called from the popup's dismiss listener to undo the scroll made when the popup opened.
        lv_opinion.smoothScrollBy(0, -top);
    }

    // 当评论回复框显示的时候获取焦点并弹出软键盘
    private void setReplyEditFocusable() {
        // hideViewInput turns focusability off, so it has to be turned back on before requestFocus
        // can succeed.
        popEditText.setFocusable(true);
        popEditText.setFocusableInTouchMode(true);
        popEditText.requestFocus();
        popupInputMethodWindow();
    }

    private void showShowPopEditView() {
        // A new window is built only when none is showing, so repeated reply requests while the
        // popup is open do not stack windows.
        if (popeditWindow == null || !popeditWindow.isShowing()) {
            popeditWindow = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 指定popupWindow的动画
            popeditWindow.setAnimationStyle(R.style.popwin_anim_style);
            // 当点击屏幕,触摸外面的时候是否消失
            popeditWindow.setOutsideTouchable(true);
            // 设置背景
            popeditWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.color_000000)));
            // Lets the popup's EditText bring up the keyboard, and resizes the layout so the popup
            // stays in view above it.
            popeditWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popeditWindow
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popeditWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so the touch still reaches the default handling after the
                    // popup is hidden.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        hidePopEditView();
                    }
                    return false;
                }
            });

            popeditWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal by any route hides the keyboard, scrolls the list back by top and
                    // restores full window alpha.
                    InformationFragment.this.hideViewInput(popEditText);
                    InformationFragment.this.smoothMoveToDownPosition();
                    WindowManager.LayoutParams l = getActivity().getWindow().getAttributes();
                    l.alpha = 1f;
                    getActivity().getWindow().setAttributes(l);
                }
            });
            WindowManager.LayoutParams l = getActivity().getWindow().getAttributes();
            // Dims the activity window while the reply popup is shown.
            l.alpha = 0.5f;
            getActivity().getWindow().setAttributes(l);

            // setFocusable(true) 让PopupWindow能够获取焦点后才能让EditText也能获取焦点
            popeditWindow.setFocusable(true);

            popEditText.requestFocus();

            // 清空输入框
            popEditText.setText("");
            // 强制更新PopupWindow
            popeditWindow.update();
            // Anchored to the bottom of the window that holds rootview.
            popeditWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            setReplyEditFocusable();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideViewInput(EditText edit) {
        edit.clearFocus();
        // Turns focusability off after clearing focus; setReplyEditFocusable turns it back on
        // before the next reply.
        edit.setFocusable(false);
        InputMethodManager im = (InputMethodManager) (getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the activity currently has a focused view.
        if (im != null && getActivity().getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(edit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void popupInputMethodWindow() {

        Handler handler = new Handler();
        // A zero delay still runs the toggle on a later pass of the main looper, after
        // showAtLocation has returned and the popup is attached.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm.isActive()) {
                    // toggleSoftInput flips the keyboard state and only runs while the input
                    // method is active.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 0);
    }

    private void hidePopEditView() {
        popEditText.clearFocus();
        hideViewInput(popEditText);
        // Dismiss also fires the popup's dismiss listener, which hides the keyboard again and
        // scrolls the list back.
        if (popeditWindow != null && popeditWindow.isShowing()) {
            WindowManager.LayoutParams l = getActivity().getWindow().getAttributes();
            l.alpha = 1f;
            getActivity().getWindow().setAttributes(l);
            popeditWindow.dismiss();
        }
    }

    //评论信息提交服务器
    public void sendComment(final String strContent, final String topicId, final SayItem circleItem, final int position) {
        // Needs the token read in onResume; without one, the login screen opens, or the app
        // restarts if the inherited activity field is null.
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
                        // The server message is shown as a toast whatever the code.
                        Publicmethod.showToast(activity, message);
                        // On success the reply is added locally from the cached user, and the list
                        // is not fetched again.
                        if (code == 200) {
                            ReplyList myreplyList = new ReplyList();
                            myreplyList.setReplyContent(strContent);
                            try {
                                // A topicId that is not a number is stored as 0.
                                int mytopicId = Integer.parseInt(topicId);
                                myreplyList.setTopicId(mytopicId);
                            } catch (Exception e) {
                                myreplyList.setTopicId(0);
                            }
                            User1 user1 = new User1();
                            if (InformationFragment.this.user != null) {
                                if (InformationFragment.this.user.getId() != null) {
                                    try {
                                        int myId = Integer.parseInt(InformationFragment.this.user.getId());
                                        myreplyList.setUserId(myId);
                                    } catch (Exception e) {
                                        myreplyList.setUserId(0);
                                    }
                                }
                                if (InformationFragment.this.user.getGongsi() != null) {
                                    user1.setCompany(InformationFragment.this.user.getGongsi());
                                }
                                // Falls back to the job field when jobName is null.
                                String jobName = InformationFragment.this.user.getJobName();
                                if (jobName == null) {
                                    jobName = InformationFragment.this.user.getJob();
                                }
                                if (jobName != null) {
                                    user1.setJobName(jobName);
                                }
                                if (InformationFragment.this.user.getName() != null) {
                                    user1.setNick_name(InformationFragment.this.user.getName());
                                }
                                if (InformationFragment.this.user.getHeadUrl() != null) {
                                    user1.setHead_img(InformationFragment.this.user.getHeadUrl());
                                }
                                if (InformationFragment.this.user.getMobile() != null) {
                                    user1.setMobile(InformationFragment.this.user.getMobile());
                                }
                                if (InformationFragment.this.user.getRealname() != null) {
                                    user1.setName(InformationFragment.this.user.getRealname());
                                }
                            }
                            myreplyList.setUser(user1);
                            List<ReplyList> replyList = circleItem.getReplyList();
                            if (replyList == null) {
                                // An item with no replies gets a new list, which then holds only
                                // this reply.
                                replyList = new ArrayList<ReplyList>();
                            }
                            replyList.add(myreplyList);
                            // Points to the same object as circleItem, so the reply count and list
                            // change in the item that datas already holds.
                            SayItem newcircleItem = circleItem;
                            newcircleItem.setTopicReply(circleItem.getTopicReply() + 1);
                            newcircleItem.setReplyList(replyList);
                            datas.set(position, newcircleItem);
                            // Message 1 sets datas to the same list it already refers to.
                            Message message1 = aHandler.obtainMessage();
                            message1.what = 1;
                            message1.obj = datas;
                            aHandler.sendMessage(message1);
                            // Notifies the inner adapter with the position as payload, so only
                            // that row is redrawn.
                            adapter.notifyItemChanged(position, position);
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

    /**
     * Created as a field of the fragment, normally on the main thread, so its messages are handled
     * there; the adapter and sendComment both post to it.
     */
    private Handler aHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // arg1 is the index of the item to reply to, and the bundle's "position" value
                    // goes into currentPosition.
                    position = msg.arg1;
                    smoothMoveToTopPosition(position);
                    currentPosition=msg.getData().getInt("position");
                    showShowPopEditView();
                    break;
                }
                case 1: {
                    // Replaces the datas field with the list carried in the message.
                    datas = (List<SayItem>) msg.obj;
                    break;
                }
                default:
                    break;
            }
        }

    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and the loadData callbacks check for that before
        // they touch the views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
