/*
 * Shows the profile picked by the accountantId intent extra in a draggable header above a
 * three-page ViewPager, and offers follow, friend and a bottom dialog for it. onCreate reads the
 * stored secret token and user, builds an empty pager and tag list, then loadData posts the id and
 * token. Its success callback fills the header, sets the follow and friend icons, and only then
 * creates the three page fragments and the tags. Page changes, tab clicks and MyEvent messages
 * from the fragments set DragTopLayout's touch mode, deciding whether the header or the current
 * list receives drag gestures.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Fragment_Pj;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Fragment_jj;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.RecyclerFragmentNew;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.LcsBottomDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.DragTopLayout;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.Logger;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Lcs_Detail_Activity extends BaseActivity {

    @Bind(R.id.drag_layout)
    DragTopLayout dragLayout;
    @Bind(R.id.img_user)
    RoundImageView imgUser;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.line2)
    TextView line2;
    @Bind(R.id.tv_scly)
    TextView tvScly;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.tv_gd)
    TextView tvGd;
    @Bind(R.id.tv_pj)
    TextView tvPj;
    @Bind(R.id.tv_gongsi)
    TextView tvGongsi;
    @Bind(R.id.tv_jobname)
    TextView tvJobname;
    @Bind(R.id.tv_followAmount)
    TextView tvFollowAmount;
    @Bind(R.id.tv_giftAmount)
    TextView tvGiftAmount;
    @Bind(R.id.tv_topicAmount)
    TextView tvTopicAmount;
    @Bind(R.id.tv_taskAmount)
    TextView tvTaskAmount;
    @Bind(R.id.ll_content_view)
    LinearLayout llContentView;
    /**
     * Not bound by annotation; initView finds these inside dragLayout after ButterKnife has bound
     * it.
     */
    ViewPager viewPager;
    LinearLayout topView;
    LinearLayout contentView;
    @Bind(R.id.img_sex)
    ImageView imgSex;
    @Bind(R.id.img_follow)
    ImageView imgFollow;
    @Bind(R.id.img_friend)
    ImageView imgFriend;
    @Bind(R.id.tv_xrprz)
    TextView tvXrprz;
    @Bind(R.id.tv_zyrz)
    TextView tvZyrz;
    /**
     * Reads its pages straight from fragmentList, so it must be told with notifyDataSetChanged
     * whenever that list grows.
     */
    FragmentPagerAdapter ftAdapter;
    //详细擅长领域
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    private Tag_adapter adapter;
    /**
     * Backing list handed to Tag_adapter; it is cleared and refilled in place so the adapter keeps
     * the same list reference.
     */
    private List<LingYu> tags;
    private User user;

    /**
     * Pages in pager order: index 0 fragmentjj, 1 fragmentNew, 2 fragmentHot. It stays empty until
     * loadData succeeds, so getCount returns 0 before then.
     */
    List<RecyclerBaseFragment> fragmentList = new ArrayList<>();
    //    --------------- fragment ---------------------
    RecyclerBaseFragment fragmentjj;
    RecyclerBaseFragment fragmentHot;
    RecyclerBaseFragment fragmentNew;

    /**
     * Last fragment updateTopStatus checked; it is reassigned on every page selection.
     */
    RecyclerBaseFragment fragmentCurrent;
    /**
     * Index of the visible page; it indexes both fragmentList and mTitles, which share the same
     * order.
     */
    int currentIndex = 0;
    @Bind(R.id.img_more)
    ImageView imgMore;
    @Bind(R.id.tv_hp)
    TextView tvHp;


    /**
     * Tags the pages are created with, in fragmentList order; onEvent compares an event's message
     * with mTitles[currentIndex], so this order must match the add order in loadData.
     */
    final String[] mTitles = {"fragmentjj", "fragmentNew", "fragmentpj"};

    /**
     * Parameters for loadData only; the follow and friend requests build their own local maps.
     */
    private Map<String, String> map;
    private String token;
    private Lcs lcs;
    /**
     * Starts from lcs.isFollow() and changes only after a follow request returns code 200; it
     * decides which addType the follow icon sends.
     */
    private boolean isFollowed;
    private String accountantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_recycler);
        // Must follow setContentView so the ids resolve; initView below depends on dragLayout
        // being set.
        ButterKnife.bind(this);
        map = new HashMap<>();
        // A missing token falls back to an empty string and is sent as it is; onResume reads it
        // again.
        token = (String) SPUtils.get(this, "secret", "");
        accountantId = getIntent().getStringExtra("accountantId");
        this.user = SPUtils.getObject(this, "user", User.class);
        initView();
        // loadData is asynchronous, so after onCreate the pager has no pages and lcs is null until
        // the reply arrives, which is why onClick checks lcs first.
        loadData();
        initListener();
        viewPager.setCurrentItem(0);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Wires the pager and tag cloud to their still-empty backing lists; loadData fills both later.
     */
    private void initView() {
        topView = (LinearLayout) dragLayout.findViewById(R.id.ll_top_view);
        contentView = (LinearLayout) dragLayout.findViewById(R.id.ll_content_view);
        viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);

        ftAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public RecyclerBaseFragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Reports 0 while fragmentList is empty, so the pager shows nothing before the
                // profile loads.
                return fragmentList == null ? 0 : fragmentList.size();
            }
        };
        viewPager.setAdapter(ftAdapter);
        tags = new ArrayList<>();
        adapter = new Tag_adapter(this, tags, idFlowlayout);
        idFlowlayout.setAdapter(adapter);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        tvJj.setOnClickListener(this);
        tvGd.setOnClickListener(this);
        tvPj.setOnClickListener(this);
        imgFollow.setOnClickListener(this);
        imgFriend.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        // Swipes keep currentIndex, the drag touch mode and the tab highlight in step with the
        // page; tab clicks reach the same path through setCurrentItem when the page changes.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectedFragment(position);
                setTabSelection(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dragLayout.setPanelListener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
                // When the header fully opens, every page except the visible one is scrolled back
                // to its first item, so switching to them starts at the top.
                if (panelState == DragTopLayout.PanelState.EXPANDED) {

                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i != currentIndex) {

                            fragmentList.get(i).scrollToFirstItem();
                        }
                    }
                }

            }

            @Override
            public void onSliding(float ratio) {


            }

            @Override
            public void onRefresh() {
                // No data is reloaded on pull-to-refresh; the spinner is simply cleared 2000 ms
                // later via a Handler on the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    //====================== fragment ==========================
    //设置选中的fragment
    private void setSelectedFragment(int type) {
        currentIndex = type;
        updateTopStatus(currentIndex);
    }


    /**
     * Decides who gets drag gestures after a page change. If the header is not collapsed and the
     * new page's list is not at its top (getShouldDelegateTouch false), the list is scrolled to
     * its first item and touch mode is forced on so the header keeps the drag. If the header is
     * collapsed, touch mode simply copies the page's own flag.
     */
    private void updateTopStatus(int currentIndex) {
        // 当前 fragment 是 否处于 顶部 或 靠近顶部 了
        fragmentCurrent = fragmentList.get(currentIndex);
        if (dragLayout.getState() != DragTopLayout.PanelState.COLLAPSED) {

            // 如果当前fragment 没有处于头部， 当前 fragment 要滚 到 起始位置， 接管 dragLayout 的 touch.

            if (!fragmentCurrent.getShouldDelegateTouch()) {

                // 布局没有 收缩， 就让 它 保持 展开的状态
                fragmentCurrent.scrollToFirstItem();
                dragLayout.setTouchMode(true);
            }
        } else {
            dragLayout.setTouchMode(fragmentCurrent.getShouldDelegateTouch());
        }
    }


    /**
     * Reached through EventBus only while registered, between onResume and onPause. The event's
     * obj must be a Boolean and its msg the sending page's tag.
     */
    public void onEvent(MyEvent event) {

        boolean shouldIntercept = (Boolean) event.getObj();
        String from = event.getMsg();

        Logger.e("from= ", from + ",shouldIntercept= " + shouldIntercept);
        // Events from pages that are not showing are ignored; for example, with currentIndex 1
        // only "fragmentNew" acts.
        if (from.equals(mTitles[currentIndex])) {
            dragLayout.setTouchMode(shouldIntercept);
            if (!shouldIntercept) { //当recyclerView 滑动到顶部时 要关闭 顶部区域

                // Only an expanded header is closed; in any other state the touch mode change
                // alone applies.
                if (dragLayout.getState() == DragTopLayout.PanelState.EXPANDED) {
                    dragLayout.closeTopView(false);
                }

            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so fragment events reach this screen only while it is
        // in the foreground.
        EventBus.getDefault().register(this);
        // Re-read so that later follow and friend calls use a token stored while this screen was
        // hidden.
        this.token = (String) SPUtils.get(this, "secret", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Tab clicks change the tab look and the page. Follow, friend and more wait until lcs has
     * loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_gd:
                // Tab index and page index match: tvJj is 0, tvGd is 1 and tvPj is 2, the same
                // mapping setTabSelection uses.
                setTabSelection(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_jj:
                setTabSelection(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.img_more:
                // 详情尚未加载完成
                if (lcs == null) {
                    break;
                }
                // Shown on the framework FragmentManager, not the support one the pager's adapter
                // uses.
                LcsBottomDialogFragment fragment = LcsBottomDialogFragment.newInstance(lcs.getId(), false);
                fragment.show(this.getFragmentManager(), "lcsbottom");


                break;
            case R.id.img_follow:
                if (lcs == null) {
                    break;
                }
                // isFollowed true sends addType 1, false sends 0.
                if (isFollowed) {
                    //取消关注
                    addAndDELFollow(1, accountantId);
                } else {
                    addAndDELFollow(0, accountantId);
                }
                break;
            case R.id.img_friend:
                if (lcs == null) {
                    break;
                }
                // addType 1 deletes a friend and 0 asks to be one.
                addAndDelFriend(lcs.isFriend() == 1 ? 1 : 0, lcs.getId());
                break;
            case R.id.tv_pj:
                setTabSelection(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    //添加或取消关注
    private void addAndDELFollow(final int addType, String accountantId) {
        // Posts a follow change for the given id; addType 0 follows and 1 unfollows, judged by how
        // the success branch sets isFollowed and the icon.
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFollow.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("addType", String.valueOf(addType));
        map.put("secret", token);
        map.put("accountantId", String.valueOf(accountantId));
        HttpUtils.Post(url, map,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (200 == code) {
                                // Only code 200 changes state: addType 0 sets isFollowed true and
                                // shows icon_qxgz, the same icon loadData shows for a followed
                                // profile.
                                isFollowed = addType == 0;
                                if (addType == 0){
                                    imgFollow.setImageResource(R.drawable.icon_qxgz);
                                }else {
                                    imgFollow.setImageResource(R.drawable.icon_gzcs);
                                }
                                Toast.makeText(Lcs_Detail_Activity.this, message, Toast.LENGTH_SHORT).show();

                            } else {
                                // Any other code leaves isFollowed and the icon unchanged and
                                // shows the server's message.
                                Toast.makeText(Lcs_Detail_Activity.this, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Lcs_Detail_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network failures give no toast and change no state.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }
                });
    }

    //添加或取消好友
    private void addAndDelFriend(final int addType, String userFriendId) {
        // Same request shape as the follow call but keyed by userFriendId; on code 200 the friend
        // icon switches, icon_schy after addType 0 and icon_tjhy after 1.
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFriend.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("addType", String.valueOf(addType));
        map.put("secret", token);
        map.put("userFriendId", String.valueOf(userFriendId));
        HttpUtils.Post(url, map,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (200 == code) {
                                if (addType == 0){
                                    imgFriend.setImageResource(R.drawable.icon_schy);
                                }else {
                                    imgFriend.setImageResource(R.drawable.icon_tjhy);
                                }
                                Toast.makeText(Lcs_Detail_Activity.this, message, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(Lcs_Detail_Activity.this, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Lcs_Detail_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }
                });
    }

    /**
     * resetBtn first clears all three tabs, then highlights one; an index outside 0 to 2 leaves
     * all of them plain. The outer tabs get rounded backgrounds and the middle one a flat color.
     */
    private void setTabSelection(int tab) {
        resetBtn();
        switch (tab) {
            case 0:
                tvJj.setTextColor(getResources().getColor(R.color.bg_bar));
                tvJj.setBackgroundResource(R.drawable.round_bg_tag_left);
                break;
            case 1:
                tvGd.setTextColor(getResources().getColor(R.color.bg_bar));
                tvGd.setBackgroundResource(R.color.color_da564a);
                break;
            case 2:
                tvPj.setTextColor(getResources().getColor(R.color.bg_bar));
                tvPj.setBackgroundResource(R.drawable.round_bg_tag_right);
                break;
        }
    }

    private void resetBtn() {

        tvJj.setTextColor(getResources().getColor(R.color.color_da564a));
        tvJj.setBackgroundResource(R.color.color_000000);
        tvGd.setTextColor(getResources().getColor(R.color.color_da564a));
        tvGd.setBackgroundResource(R.color.color_000000);
        tvPj.setTextColor(getResources().getColor(R.color.color_da564a));
        tvPj.setBackgroundResource(R.color.color_000000);
    }

    /**
     * Fetches the profile once; success fills the header, builds the pages and tags, a non-200
     * code shows the server message, and a network error is only logged.
     */
    private void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/getAccountantDetails.action";

        // Writes into the shared field map, so repeated calls overwrite the same two keys.
        map.put("accountantId", accountantId);
        map.put("secret", token);
        HttpUtils.Post(url, map,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (200 == code) {
                                // lcs is assigned only here; from this point the null checks in
                                // onClick let follow, friend and more through.
                                lcs = JsonToBean.JsontoLcs(result);
                                if (!TextUtils.isEmpty(lcs.getHeadUrl())) {
                                    ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + lcs.getHeadUrl(), imgUser);
                                }
                                tvName.setText(lcs.getRealName());
                                tvGongsi.setText(lcs.getGongsi());
                                tvJobname.setText(lcs.getJob());

                                // The counts are shown after a label and a tab character, while
                                // the topic and task counts are shown as bare numbers.
                                tvFollowAmount.setText("粉丝数 \t" + String.valueOf(lcs.getFollowAmount()));
                                tvGiftAmount.setText("礼物" + "\t" + String.valueOf(lcs.getGiftAmount()));
                                tvTopicAmount.setText(String.valueOf(lcs.getTopicAmount()));
                                tvTaskAmount.setText(String.valueOf(lcs.getTaskAmount()));
                                //资格认证

                                tvXrprz.setText(lcs.getJob());
                                tvZyrz.setText(lcs.getCertificateName());
                                // goodReply is a fraction shown as a rounded whole percent, for example 0.5
                                // shows as "50%".
                                tvHp.setText(Math.round(Double.valueOf(lcs.getGoodReply()) * 100) + "%");
                                //判断是否是关注
                                isFollowed = lcs.isFollow();
                                // The icon rule matches addAndDELFollow: followed shows icon_qxgz
                                // and not followed shows icon_gzcs.
                                if (lcs.isFollow()) {
                                    imgFollow.setImageResource(R.drawable.icon_qxgz);
                                } else {
                                    imgFollow.setImageResource(R.drawable.icon_gzcs);
                                }
                                // Any gender value other than this one literal, including an empty
                                // one, shows the icon_nv image.
                                if (lcs.getGender().equals("男")) {
                                    imgSex.setImageResource(R.mipmap.icon_man);
                                } else {
                                    imgSex.setImageResource(R.mipmap.icon_nv);

                                }
                                // Own profile: the logged-in user's id is compared as text with
                                // the profile's user id. Both icons take their active look and
                                // lose their click listeners, so no follow or friend request can
                                // be sent about oneself.
                                if (TextUtils.equals(lcs.getUser_id(), "" + user.getId())) {
                                    imgFriend.setImageDrawable(getResources().getDrawable(R.drawable.icon_schy));
                                    imgFollow.setImageDrawable(getResources().getDrawable(R.drawable.icon_qxgz));
                                    imgFriend.setOnClickListener(null);
                                    imgFollow.setOnClickListener(null);
                                }
                                // Pages are created only now because each takes lcs; the add order
                                // below must stay jj, New, Hot to match mTitles.
                                fragmentjj = Fragment_jj.newInstance("fragmentjj", lcs);
                                fragmentHot = Fragment_Pj.newInstance("fragmentpj", lcs);
                                fragmentNew = RecyclerFragmentNew.newInstance("fragmentNew", lcs);
                                fragmentList.add(fragmentjj);
                                fragmentList.add(fragmentNew);
                                fragmentList.add(fragmentHot);
                                // Without this the pager keeps reporting 0 pages and shows none of
                                // the new fragments.
                                ftAdapter.notifyDataSetChanged();

                                // Replaces rather than appends, so the tag cloud shows exactly
                                // this profile's entries.
                                tags.clear();
                                tags.addAll(lcs.getLingYus());
                                adapter.notifyDataChanged();

                            } else {
                                Toast.makeText(Lcs_Detail_Activity.this, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Lcs_Detail_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("error", "onError: " + ex.getMessage());
                    }
                });
    }

}
