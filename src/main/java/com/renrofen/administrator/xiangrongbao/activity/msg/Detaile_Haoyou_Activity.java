/*
 * Shows another user's profile: on creation it reads the stored secret and the userId extra, wires
 * up the views, and posts a details request. A successful reply fills in the name, gender icon,
 * field text and two counts, then appends two page fragments to the ViewPager. The two tab labels
 * and the pager stay in step through one selected index, currentIndex, which also decides whose
 * touch preference the DragTopLayout follows and which MyEvent messages take effect. The
 * add-friend icon posts an add-or-delete request whose type flips after each successful reply.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.news.Fragment_jj_friend;
import com.renrofen.administrator.xiangrongbao.fragment.news.RecyclerFragmentNew_friend;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.DragTopLayout;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Detaile_Haoyou_Activity extends BaseActivity {
    @Bind(R.id.img_user)
    ImageView imgUser;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_sex)
    ImageView imgSex;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;
    @Bind(R.id.img_addfriend)
    ImageView imgAddfriend;
    @Bind(R.id.tv_say)
    TextView tvSay;
    @Bind(R.id.tv_weituo)
    TextView tvWeituo;
    /**
     * Stays null until the details request succeeds, which is why a tap on the add-friend icon
     * before then does nothing.
     */
    private User user;
    private String id;
    ViewPager viewPager;
    TextView tvJj, tvGd;
    ImageView imgBack, imgMore;
    LinearLayout topView, contentView;
    DragTopLayout dragLayout;
    /**
     * Request parameters for loadData only; addAndDelFriend builds its own map.
     */
    private Map<String, String> map;
    private String token;
    /**
     * Type sent with the next add-friend tap; it flips only inside a successful reply, so a failed
     * request resends the same type.
     */
    private int nextAddType = 1;

    FragmentPagerAdapter ftAdapter;

    /**
     * Backs the pager adapter, in the same order as mTitles, so an index here, a pager position
     * and a title index all name the same page.
     */
    List<RecyclerBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Fragment on the selected page, as last set by updateTopStatus.
     */
    RecyclerBaseFragment fragmentCurrent;

    /**
     * 当前页面
     */
    int currentIndex = 0;

    /**
     * Order matters: ButterKnife.bind and initViews must both run before initEvents, because it
     * attaches listeners to fields they assign. The map must exist before loadData fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detaile_haoyou);
        ButterKnife.bind(this);
        map = new HashMap<>();
        token = (String) SPUtils.get(this, "secret", "");
        // If the extra is missing, id is null and loadData sends the text "null" as userId.
        id = getIntent().getStringExtra("userId");
        initViews();
        initEvents();
        loadData();
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    protected void initViews() {
        super.initViews();
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgMore = (ImageView) findViewById(R.id.img_more);
        tvJj = (TextView) findViewById(R.id.tv_jj);
        tvGd = (TextView) findViewById(R.id.tv_gd);
        topView = (LinearLayout) dragLayout.findViewById(R.id.ll_top_view);
        contentView = (LinearLayout) dragLayout.findViewById(R.id.ll_content_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Pages come straight from fragmentList and the count is its current size, so appending
        // fragments and calling notifyDataSetChanged is enough to show new pages.
        ftAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public RecyclerBaseFragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }
        };
        viewPager.setAdapter(ftAdapter);

    }

    @Override
    protected void initEvents() {

        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        tvJj.setOnClickListener(this);
        tvGd.setOnClickListener(this);
        imgAddfriend.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end up here, keeping currentIndex, the touch mode and
                // the tab highlight in step.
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
                // When the top panel is fully expanded, every page except the current one is
                // scrolled back to its first item.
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
                // 两秒后结束刷新动画
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

    }

    /**
     * @param item 参数是点击选中的position
     */
    private void setSelectedFragment(int item) {
        currentIndex = item;
        updateTopStatus(currentIndex);
    }
    /**
     * While the panel is not collapsed and the fragment reports false from getShouldDelegateTouch,
     * its list is scrolled to the top and touch mode is set to true. When collapsed, touch mode
     * simply takes the fragment's own flag. For example, collapsed with a flag of false gives
     * setTouchMode(false).
     */
    private void updateTopStatus(int currentIndex) {
        fragmentCurrent = fragmentList.get(currentIndex);
        if (dragLayout.getState() != DragTopLayout.PanelState.COLLAPSED) {
            if (!fragmentCurrent.getShouldDelegateTouch()) {
                fragmentCurrent.scrollToFirstItem();
                dragLayout.setTouchMode(true);
            }
        } else {
            dragLayout.setTouchMode(fragmentCurrent.getShouldDelegateTouch());
        }
    }


    /**
     * 解决滑动冲突问题的关键代码
     */
    public void onEvent(MyEvent event) {

        final boolean b = (boolean) event.getObj();
        final String from = event.getMsg();
        Logger.e("from= ", from + ",shouldIntercept= " + b);
        // Acts only on an event whose message equals the current page's title, so an event from
        // the hidden page is ignored. A false flag also calls closeTopView(false) when the panel
        // is expanded.
        if (from.equals(mTitles[currentIndex])) {
            dragLayout.setTouchMode(b);
            if (!b && dragLayout.getState() == DragTopLayout.PanelState.EXPANDED) {
                dragLayout.closeTopView(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The tab clicks set the highlight and then move the pager; the move also reaches
        // onPageSelected when the page actually changes.
        switch (v.getId()) {
            case R.id.tv_gd:
                setTabSelection(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_jj:
                setTabSelection(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.img_more:
                Toast.makeText(this, "更多", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_addfriend:
                if (user != null) {
                    // addType starts at 1 and alternates after each success; type 1 switches the
                    // icon to icon_tjhy, while type 0 switches to icon_schy.
                    addAndDelFriend(nextAddType, user.getId());
                }
                break;
        }
    }

    /**
     * Any index other than 0 or 1 leaves both tabs in the reset style.
     */
    private void setTabSelection(int i) {
        // 每次选中之前先清楚掉上次的选中状态
        resetBtn();
        switch (i) {
            case 0:
                // 改变选中标签的背景和文字颜色
                tvJj.setTextColor(getResources().getColor(R.color.bg_bar));
                tvJj.setBackgroundResource(R.drawable.round_bg_tag_left);
                break;
            case 1:
                tvGd.setTextColor(getResources().getColor(R.color.bg_bar));
                tvGd.setBackgroundResource(R.drawable.round_bg_tag_right);
                break;
            default:
                break;
        }

    }

    /**
     * 只是对上面几个控件（TextView）状态修改
     */
    private void resetBtn() {
        tvJj.setTextColor(getResources().getColor(R.color.color_da564a));
        tvJj.setBackgroundResource(R.color.color_000000);
        tvGd.setTextColor(getResources().getColor(R.color.color_da564a));
        tvGd.setBackgroundResource(R.color.color_000000);
    }


    /**
     * 加载我的好友的信息
     */
    private void loadData() {
        // The userId and secret go into the shared field map, so a repeat call overwrites the same
        // two keys.
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/getUserDetails.action";
        map.put("userId", String.valueOf(id));
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 fills the screen; any other code shows the server's message
                    // and leaves user null.
                    if (200 == code) {
                        Log.e("TAG", "success");
                        user =
                                JsonToBean.JsonToFriend(result);
                        tvName.setText(user.getName());
                        // Any gender value other than exactly "男" gets the icon_nv image.
                        if (user.getGender().equals("男")) {
                            imgSex.setImageResource(R.mipmap.icon_man);
                        } else {
                            imgSex.setImageResource(R.mipmap.icon_nv);
                        }
                        // The field text is set only when getFileds is not null; otherwise the
                        // layout's own text stays.
                        if (user.getFileds() != null) {
                            tvLingyu.setText(user.getLingyu());
                        }
                        // Starting icon matches the one an addType 0 success sets, while the next
                        // tap will send nextAddType 1.
                        imgAddfriend.setImageResource(R.drawable.icon_schy);
                        tvSay.setText("" + user.getTopicAmount());
                        tvWeituo.setText("" + user.getTaskAmount());

                        // Both fragments receive the parsed user and their mTitles tag, which is
                        // the same text onEvent compares. Each successful call appends two more
                        // pages, so the list only grows.
                        fragmentjj = Fragment_jj_friend.newInstance(mTitles[0], user);
                        fragmentNew = RecyclerFragmentNew_friend.newInstance(mTitles[1], user);
                        fragmentList.add(fragmentjj);
                        fragmentList.add(fragmentNew);
                        ftAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Detaile_Haoyou_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Detaile_Haoyou_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Detaile_Haoyou_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    RecyclerBaseFragment fragmentjj;
    RecyclerBaseFragment fragmentNew;
    /**
     * Index 0 is the first pager page and the left tab, and index 1 is the second page and the
     * right tab.
     */
    final String[] mTitles = {"fragmentjj_friend", "fragmentNew_friend"};

    /**
     * 添加或删除好友
     */
    private void addAndDelFriend(final int addType, String userFriendId) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFriend.action";
        Map<String, String> map = new HashMap<>();
        map.put("addType", String.valueOf(addType));
        map.put("secret", token);
        map.put("userFriendId", String.valueOf(userFriendId));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        if (addType == 0) {
                            imgAddfriend.setImageResource(R.drawable.icon_schy);
                        } else {
                            imgAddfriend.setImageResource(R.drawable.icon_tjhy);
                        }
                        // Worked example: the first tap sends 1, and on success the icon becomes
                        // icon_tjhy and nextAddType becomes 0. The next tap sends 0, sets
                        // icon_schy and returns nextAddType to 1.
                        nextAddType = addType == 0 ? 1 : 0;
                        Toast.makeText(Detaile_Haoyou_Activity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Detaile_Haoyou_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Detaile_Haoyou_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Detaile_Haoyou_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
