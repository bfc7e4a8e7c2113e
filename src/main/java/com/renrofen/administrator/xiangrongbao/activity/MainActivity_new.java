/*
 * Runs the main screen. Four tab fragments share one container; each is created the first time its
 * tab is picked, and after that it is hidden and shown through fragment transactions. The screen
 * also shows a release popup and a share popup over a dimming mask, and a full-screen image
 * viewer. The login token and the cached user are reloaded from SPUtils on every resume, except
 * when the resume follows a Login_Activity this screen started for a result. Actions that need a
 * login start that activity with a request code, and onActivityResult reloads the token and user,
 * then carries on with the action. fragment_index records the last tab passed to showFragment and
 * steers the back key, updateFragmentByuser and the tab restore after a cancelled login.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;

import com.renrofen.administrator.xiangrongbao.MyActivityManger;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.activity.renwu.ER_WeiTuo;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.easefragment.MessageFragment;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_LiCaiQuan;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_mine;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.HomePageFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AnimUtils;
import com.renrofen.administrator.xiangrongbao.utils.CheckAndUpdataUtils;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.MyTextView_rotate;
import com.renrofen.administrator.xiangrongbao.view.browsepicture.ImageWatcher;
import com.renrofen.administrator.xiangrongbao.view.browsepicture.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As MessagePicturesLayout.Callback it sends thumbnail clicks to imageWatcher; as
 * View.OnClickListener it handles the five bottom buttons.
 */
public class MainActivity_new extends BaseActivity implements View.OnClickListener, MessagePicturesLayout.Callback {

    private Fragment_mine fragment_mine;//我的
    private RadioButton rb_home, rb_discover, rb_talk, rb_mine;
    private MyTextView_rotate rb_release;

    private CheckAndUpdataUtils updataUtils;
    private HomePageFragment homePageFragment;
    private Fragment_LiCaiQuan fragment_liCaiQuan;

    private MessageFragment messageFragment;

    /**
     * Fragment tags. showFragment adds each fragment under its tag, and onCreate finds it again by
     * the same tag after the activity is recreated. If the two disagree, a restored fragment is
     * not found, so a second instance is added next to it and goneFragment cannot hide the first.
     */
    private String mTab01Str = "mTab01Str";
    private String mTab02Str = "mTab02Str";
    private String mTab03Str = "mTab03Str";
    private String mTab04Str = "mTab04Str";
    /**
     * The support FragmentManager, kept for every hide, show and add transaction.
     */
    private FragmentManager manager;

    /**
     * Holds the view id of the last tab button passed to selectStyle, not a position. Its start
     * value of -1 matches no resource id, so the first selectStyle call always goes through.
     */
    private int currentIndex = -1;
    public User user;//个人信息
    /**
     * Read from the "secret" key in SPUtils. An empty value means no login, and selectStyle and
     * the popup buttons then send the user to Login_Activity.
     */
    private String token;//登录唯一标识
    private Intent intent;//意图
    private PopupWindow popupWindow;
    private PopupWindow popshare;

    /**
     * The request codes below are matched in onActivityResult to resume the action that needed a
     * login.
     */
    private static final int REQUEST_RELEASE_WEITUO = 1;//发表委托
    private static final int REQUEST_RELEASE_SHUOSHUO = 2;//发表说说
    private static final int REQUEST_RELEASE_WENZHANG = 3;//发表文章
    private static final int REQUEST_GOTOTALK = 4;//点击聊天时去登录

    /**
     * Public codes; a RESULT_OK for either makes onActivityResult reload the token and user.
     * SREQUEST_SHOWMINE also refreshes the mine fragment.
     */
    public static final int SREQUEST_SHOWMINE = 5;//显示我的界面
    public static final int SREQUEST_SHOWHOME = 6;//显示首页
    /**
     * Set to 0–3 by showFragment. It is not changed when the talk tab only leads to the login
     * screen, so it still names the tab that was on screen before.
     */
    private int fragment_index;
    /**
     * Set to true just before Login_Activity is started for a result, so the next onResume skips
     * its token reload and server call and only clears the flag. onActivityResult has already
     * reloaded the token and user from SPUtils by then.
     */
    public boolean isfoResult = false;//判断从result带来的数据并进行处理

    private AnimUtils animUtils;
    /**
     * Holds the three release-popup buttons, rebuilt by each showPup call and passed to animUtils
     * for their open and close animations.
     */
    private List<View> viewList;

    // 图片查看器
    @Bind(R.id.v_image_watcher)
    ImageWatcher imageWatcher;

    /**
     * The dimming overlay. AnimUtils.showAlpha shows it when either popup opens, and the popups'
     * dismiss listeners hide it.
     */
    View viewMask;
    /**
     * Holds the five share buttons in a fixed order. showpopwindow maps position i to
     * shareOperation(i + 1), so the order here picks the platform each button shares to.
     */
    private List<View> listAnim;
    private TextView tvShareWechat;
    private TextView tvShareWechatZero;
    private TextView tvShareWebo;
    private TextView tvShareQq;
    private TextView tvShareQqZero;
    private View shareView;
    /**
     * True while the share popup is up. onKeyDown reads it through getPopState so that back closes
     * the popup first.
     */
    private boolean sharePopWindowflag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Inflated once and reused by every share popup. This lets initView find the share buttons
        // before any popup exists.
        shareView = View.inflate(this, R.layout.pop_detais_share, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_beforePress));
        }

        manager = getSupportFragmentManager();
        //检查更新
        updataUtils = new CheckAndUpdataUtils(this);
        updataUtils.getUpdataInfo(false);
        // The field pickers of the entrust, product, search and adviser screens list GlobalData.lingyus.
        loadFields();
        //处理fragment重叠问题  这个逻辑是监测 之前出现过fragment，然后根据tag值将它找回来
        if (savedInstanceState != null) {
            // Must run before initView. Its selectStyle(rb_home) then shows the restored home
            // fragment instead of adding a second one under the same tag.
            homePageFragment = (HomePageFragment) manager.findFragmentByTag(mTab01Str);// 首页
            fragment_liCaiQuan = (Fragment_LiCaiQuan) manager.findFragmentByTag(mTab02Str);// 发现
            messageFragment = (MessageFragment) manager.findFragmentByTag(mTab03Str);// 消息
            fragment_mine = (Fragment_mine) manager.findFragmentByTag(mTab04Str);// 我的
        }

        // initView selects the home tab at once. setOnclick then creates animUtils and viewList,
        // which showPup uses.
        initView();
        setOnclick();
    }

    @Override
    protected void onResume() {
        Publicmethod.showLogForI(null, "Activity_Main_new onResume");
        super.onResume();
        // A resume that follows a login started here skips the reload once; the next resume
        // reloads as usual.
        if (!isfoResult) {
            //每次进入活动，检测是否登录
            token = (String) SPUtils.get(getApplication(), "secret", "");
            // With no token, the user field and the tabs are left as they are and no request is
            // sent.
            if (!TextUtils.isEmpty(token)) {
                // The cached user is used until getUserInfor's reply replaces it.
                user = SPUtils.getObject(getApplication(), "user", User.class);
                getUserInfor();
            }
        } else {
            isfoResult = false;
        }
    }

    private void initView() {
        listAnim = new ArrayList<>();
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_discover = (RadioButton) findViewById(R.id.rb_discover);
        rb_release = (MyTextView_rotate) findViewById(R.id.rb_release);
        rb_talk = (RadioButton) findViewById(R.id.rb_talk);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);
        viewMask = findViewById(R.id.viewMask);
        // Assigns the same view that the ButterKnife binder binds to this field.
        imageWatcher = (ImageWatcher) findViewById(R.id.v_image_watcher);
        tvShareWechat = (TextView) shareView.findViewById(R.id.tv_wechat_friends);
        tvShareWechatZero = (TextView) shareView.findViewById(R.id.tv_wechat_circle);
        tvShareWebo = (TextView) shareView.findViewById(R.id.tv_webo);
        tvShareQq = (TextView) shareView.findViewById(R.id.tv_qq);
        tvShareQqZero = (TextView) shareView.findViewById(R.id.tv_qzone);
        listAnim.add(tvShareWechat);
        listAnim.add(tvShareWechatZero);
        listAnim.add(tvShareWebo);
        listAnim.add(tvShareQq);
        listAnim.add(tvShareQqZero);
        // currentIndex is still -1 here, so selectStyle hides whatever fragments exist and shows
        // the home fragment.
        selectStyle(R.id.rb_home);
    }

    private void setOnclick() {
        rb_home.setOnClickListener(this);
        rb_discover.setOnClickListener(this);
        rb_release.setOnClickListener(this);
        rb_talk.setOnClickListener(this);
        rb_mine.setOnClickListener(this);
        animUtils = new AnimUtils();
        viewList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // The release button is not a tab. It toggles the release popup and leaves currentIndex
        // and the visible fragment unchanged.
        if (v.getId() == R.id.rb_release) {
            rb_release.setIsfocus(true);
            showPopupWindow(v);
        } else {
            // 选择状态
            selectStyle(v.getId());
        }
    }

    //通过下标展示fragment
    public void showFragment(FragmentTransaction ft, int index) {
        // Adds the fragment under its tag the first time and only shows it on later calls. The
        // caller owns ft and must commit it; see selectStyle and onActivityResult. Any index
        // outside 0–3 changes nothing, fragment_index included.
        switch (index) {
            case 0:
                fragment_index = 0;
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    ft.add(R.id.layout_content, homePageFragment, mTab01Str);
                } else {
                    ft.show(homePageFragment);
                }
                break;
            case 1:
                fragment_index = 1;
                if (fragment_liCaiQuan == null) {
                    fragment_liCaiQuan = new Fragment_LiCaiQuan();
                    ft.add(R.id.layout_content, fragment_liCaiQuan, mTab02Str);
                } else {
                    ft.show(fragment_liCaiQuan);
                }
                break;
            case 2:
                fragment_index = 2;
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    ft.add(R.id.layout_content, messageFragment, mTab03Str);
                } else {
                    ft.show(messageFragment);
                }
                break;
            case 3:
                fragment_index = 3;
                if (fragment_mine == null) {
                    fragment_mine = new Fragment_mine();
                    ft.add(R.id.layout_content, fragment_mine, mTab04Str);
                } else {
                    ft.show(fragment_mine);
                    // Only a re-shown mine fragment is told to refresh from the user here; a newly
                    // created one is just added.
                    fragment_mine.showViewByUser();
                }
                break;
        }
    }

    /**
     * Picking the current tab again usually does nothing. The talk tab is the exception while
     * messageFragment is still null, which happens when an earlier tap only led to the login
     * screen. Example: a tap on talk with no token sets currentIndex to rb_talk, hides every
     * fragment and opens login. A second tap on talk passes the check because messageFragment is
     * null, and it either opens login again or shows the messages.
     */
    private void selectStyle(int ID) {
        if (currentIndex == ID) {
            if (ID != R.id.rb_talk) {
                return;
            } else {
                if (messageFragment != null) {
                    return;
                }
            }
            goneFragment();
            currentIndex = ID;
        } else {
            goneFragment();
            currentIndex = ID;
        }

        // A separate transaction from goneFragment's. Both are committed, the hide first and then
        // this show or add.
        FragmentTransaction ft = manager.beginTransaction();
        switch (ID) {
            case R.id.rb_home:
                showFragment(ft, 0);
                break;
            case R.id.rb_discover:
                showFragment(ft, 1);
                break;
            case R.id.rb_talk:
                // With no token, every fragment stays hidden and this transaction is committed
                // empty. onActivityResult later shows the messages if login succeeds, or restores
                // the earlier tab if it does not.
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getApplication(), Login_Activity.class);
                    startActivityForResult(intent, REQUEST_GOTOTALK);
                    isfoResult = true;
                    Publicmethod.showAnimaForActivity(this);
                } else {
                    showFragment(ft, 2);
                }
                break;
            case R.id.rb_mine:
                showFragment(ft, 3);
                break;
        }
        ft.commit();
    }

    // 隐藏fragment
    private void goneFragment() {
        // Hides each of the four fragments that already exist, in one transaction that uses the
        // animation set by showAnimaForFragment.
        FragmentTransaction ft = manager.beginTransaction();

        Publicmethod.showAnimaForFragment(ft);
        if (homePageFragment != null) {
            ft.hide(homePageFragment);
        }

        if (fragment_liCaiQuan != null) {
            ft.hide(fragment_liCaiQuan);
        }

        if (messageFragment != null) {
            ft.hide(messageFragment);
        }

        if (fragment_mine != null) {
            ft.hide(fragment_mine);
        }
        ft.commit();
    }

    public void showPopupWindow(View parent) {
        // A second tap on the release button while the popup is open runs the close animation
        // instead of opening a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            animUtils.closeAnimation(viewList, popupWindow);
        } else {
            showPup();
        }
    }

    private void showPup() {
        // Each opening inflates a new layout and builds a new PopupWindow. The listeners below are
        // bound to that instance only.
        View view = View.inflate(this, R.layout.layout_show_dialog, null);
        popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的有效焦点
        popupWindow.setFocusable(true);
        // 设置点击PopupWindow弹窗外屏幕空白区域时自动关闭
        popupWindow.setOutsideTouchable(true);
        //动画
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout weituoButton = (LinearLayout) view.findViewById(R.id.ll_weituo);
        LinearLayout wenzhangButton = (LinearLayout) view.findViewById(R.id.ll_wenzhang);
        LinearLayout shuoshuoButton = (LinearLayout) view.findViewById(R.id.ll_shuoshuo);
        // Cleared so that the open and close animations only reach the buttons of this popup.
        viewList.clear();
        viewList.add(weituoButton);
        viewList.add(wenzhangButton);
        viewList.add(shuoshuoButton);
        AnimUtils.showAlpha(viewMask);
        // Anchored to the bottom centre of the root view, with the mask made visible just before.
        popupWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        animUtils.showAnimation(viewList);

        LinearLayout cancleButton = (LinearLayout) view.findViewById(R.id.ll_cancle);

        // 设置ONTOUCH监听窗体
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow.isShowing()) {
                        animUtils.closeAnimation(viewList, popupWindow);
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // 发表委托
        weituoButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View arg0) {
                // With no token, Login_Activity opens with REQUEST_RELEASE_WEITUO, and
                // onActivityResult calls gotoWeiTuo after a successful login. The popup closes in
                // both branches.
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(getApplication(), "您还没有登陆", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getApplication(), Login_Activity.class);
                    startActivityForResult(intent, REQUEST_RELEASE_WEITUO);
                    isfoResult = true;
                    Publicmethod.showAnimaForActivity(MainActivity_new.this);
                } else {
                    gotoWeiTuo();
                }
                animUtils.closeAnimation(viewList, popupWindow);
                popupWindow.dismiss();
            }
        });
        // 发表文章
        wenzhangButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // This button only shows a toast and closes the popup; it starts no screen.
                Publicmethod.showToast(MainActivity_new.this, "此功能暂未开放");
                animUtils.closeAnimation(viewList, popupWindow);
                popupWindow.dismiss();
            }
        });
        // 发表说说
        shuoshuoButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Same login flow as the entrust button, with REQUEST_RELEASE_SHUOSHUO leading to
                // gotoShuoShuo.
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(getApplication(), "您还没有登陆", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getApplication(), Login_Activity.class);
                    startActivityForResult(intent, REQUEST_RELEASE_SHUOSHUO);
                    isfoResult = true;
                    Publicmethod.showAnimaForActivity(MainActivity_new.this);
                } else {
                    gotoShuoShuo();
                }
                animUtils.closeAnimation(viewList, popupWindow);
                popupWindow.dismiss();
            }
        });
        // 取消
        cancleButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                animUtils.closeAnimation(viewList, popupWindow);
                popupWindow.dismiss();
            }
        });
        // Runs on every way the popup can close, so hiding the mask and clearing the release
        // button's focus state are done only here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AnimUtils.hideAlpha(viewMask);
                rb_release.setIsfocus(false);
            }
        });

    }

    /**
     * 通过token获取个人信息
     */
    public void getUserInfor() {
        // Posts the token as "secret". Code 200 parses the user, caches it in SPUtils and
        // refreshes the mine tab if it is showing; code 300 shows a network toast; any other code
        // does nothing. A parse failure or a request error also shows a toast.
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // org.json's getString throws JSONException when "message" is missing, so such
                    // a reply goes to the catch even when its code is 200.
                    jsonObject.getString("message");
                    if (200 == code) {
                        user = JsonToBean.JsonToUser(result);
                        SPUtils.setObject(MainActivity_new.this, "user", user);
                        updateFragmentByuser();
                    } else if (300 == code) {
                        Toast.makeText(MainActivity_new.this, "网络连接异常", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity_new.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(MainActivity_new.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 请求分类信息
     */
    private void loadFields() {
        // Posts empty parameters. Only a reply with code 200 replaces GlobalData.lingyus; any
        // other code or a JSON error keeps the previous list.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getAllFiled.action";
        HttpUtils.Post(url, new HashMap<String, String>(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (200 == new JSONObject(result).getInt("code")) {
                        GlobalData.lingyus = JsonToBean.JsonToLy(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新我的页面
     */
    public void updateFragmentByuser() {
        // Refreshes only when the mine tab was the last one shown. Otherwise showFragment
        // refreshes the mine fragment the next time it is shown again.
        if (fragment_index == 3) {
            fragment_mine.showViewByUser();
        }
    }

    /**
     * 去发表委托
     */
    public void gotoWeiTuo() {
        // Needs user to be loaded. An isFullBasic of 0 sends the user to the personal centre to
        // fill in details; any other value opens the entrust screen.
        if (user.getIsFullBasic() == 0) {
            Toast.makeText(this, "请先完善委托人信息", Toast.LENGTH_SHORT).show();
            intent = new Intent(this, ER_Persion_Center.class);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(this);
        } else {
            intent = new Intent(getApplication(), ER_WeiTuo.class);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(this);
        }
    }

    /**
     * 去发表说说
     */
    public void gotoShuoShuo() {
        // Uses the same isFullBasic check as gotoWeiTuo, but a complete profile opens Post_Shuo.
        if (user.getIsFullBasic() == 0) {
            Toast.makeText(this, "请先完善委托人信息", Toast.LENGTH_SHORT).show();
            intent = new Intent(this, ER_Persion_Center.class);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(this);
        } else {
            intent = new Intent(getApplication(), Post_Shuo.class);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(this);
        }
    }

    /**
     * 去发表文章
     */
    public void gotoWenZhang() {
        // Only a status of exactly 2 may open the article screen; every other status gets a toast.
        if (user.getStatus() == 2) {
            intent = new Intent(getApplication(), Post_Article.class);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(this);
        } else {
            Toast.makeText(getApplication(), "未认证理财师不能发表文章", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in a fixed order: an open share popup is closed first; then, on the
        // discover tab, back goes to the image viewer or the fragment; otherwise it counts toward
        // the double-press exit. Other keys go to the default handling.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getPopState()) {
                    closepopwindow();
                    break;
                }
                if (fragment_index == 1 && fragment_liCaiQuan != null) {// 在发现里面
                    // When onSimulationDown returns false, the discover fragment handles back
                    // itself; otherwise imageWatcher's handleBackPressed takes it.
                    if (!imageWatcher.onSimulationDown()) {
                        fragment_liCaiQuan.onMyBackPressed();
                    } else {
                        imageWatcher.handleBackPressed();
                    }
                } else
                if (Publicmethod.isQuitDoubleClick()) {
                    // 推出所有activity，退出程序。
                    MyActivityManger.getAppManager().finishAllActivity();
                    finish();
                } else {
                    Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Publicmethod.showLogForI(null, "Activity_Main_new onActivityResult");
        // Each OK branch reloads the token and user from SPUtils first, because the login screen
        // stores them there and the follow-up action reads them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_RELEASE_WEITUO:
                    token = (String) SPUtils.get(getApplication(), "secret", "");
                    user = SPUtils.getObject(getApplication(), "user", User.class);
                    gotoWeiTuo();
                    break;
                case REQUEST_RELEASE_SHUOSHUO:
                    token = (String) SPUtils.get(getApplication(), "secret", "");
                    user = SPUtils.getObject(getApplication(), "user", User.class);
                    gotoShuoShuo();
                    break;
                case REQUEST_RELEASE_WENZHANG:
                    token = (String) SPUtils.get(getApplication(), "secret", "");
                    user = SPUtils.getObject(getApplication(), "user", User.class);
                    gotoWenZhang();
                    break;
                case REQUEST_GOTOTALK:
                    token = (String) SPUtils.get(getApplication(), "secret", "");
                    user = SPUtils.getObject(getApplication(), "user", User.class);
                    // currentIndex already equals rb_talk and messageFragment is still null, so
                    // selectStyle goes through. With the new token, it now shows the messages.
                    rb_talk.setChecked(true);
                    selectStyle(R.id.rb_talk);
                    break;
                case SREQUEST_SHOWMINE:
                    token = (String) SPUtils.get(getApplication(), "secret", "");
                    user = SPUtils.getObject(getApplication(), "user", User.class);
                    fragment_mine.showViewByUser();
                    break;
                case SREQUEST_SHOWHOME:
                    token = (String) SPUtils.get(getApplication(), "secret", "");
                    user = SPUtils.getObject(getApplication(), "user", User.class);
                    break;
            }
        } else {
            // Only a login for the talk tab needs a cleanup when it is not OK. fragment_index
            // still names the tab shown before the talk tap, so that tab is checked and shown
            // again in a new transaction. A value of 2 matches no branch, so the empty transaction
            // is committed.
            switch (requestCode) {
                case REQUEST_GOTOTALK:
                    Publicmethod.showLogForI(null, "Activity_Main_new onActivityResult111");
                    FragmentTransaction ft = manager.beginTransaction();
                    if (fragment_index == 0) {
                        rb_home.setChecked(true);
                        showFragment(ft, 0);
                    } else if (fragment_index == 1) {
                        rb_discover.setChecked(true);
                        showFragment(ft, 1);
                    } else if (fragment_index == 3) {
                        rb_mine.setChecked(true);
                        showFragment(ft, 3);
                    }
                    ft.commit();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns the same user field as the public user member.
     */
    public User getUser_2() {

        return user;
    }

    @Override
    public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        imageWatcher.show(i, imageGroupList, urlList);
    }

    /**
     * From Lollipop on, the status and navigation bars are made transparent, content is laid out
     * behind them, and isTranslucentStatus is set. The viewer then gets an offset of 0; below
     * Lollipop it gets Util.calcStatusBarHeight. The v_fit view is fitted to match before the
     * pictures open.
     */
    public void show(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            isTranslucentStatus = true;
        }
        imageWatcher.setTranslucentStatus(isTranslucentStatus ? 0 : Util.calcStatusBarHeight(this));
        Util.fitsSystemWindows(isTranslucentStatus, findViewById(R.id.v_fit));

        onThumbPictureClick(i, imageGroupList, urlList);
    }

    /**
     * Declared after its first use. In this class it is only ever set to true, so the offset stays
     * 0 once show has run on Lollipop or later.
     */
    boolean isTranslucentStatus = false;

    /**
     * The public entry point to the share popup; a call while it is open closes it instead.
     */
    public void SharePopWindow() {
        showpopwindow();
    }

    private void showpopwindow() {
        if (popshare != null && popshare.isShowing()) {
            closepopwindow();
        } else {
            // Each opening builds a new PopupWindow around the single shareView, so the listeners
            // on its children below are bound again every time.
            popshare = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also cleared in onDismiss. Cancel clears it before the dismiss runs.
                    sharePopWindowflag = false;
                    closepopwindow();
                }
            });
            popshare.setAnimationStyle(R.style.popwin_anim_style);
            popshare.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_000000)));
            // The mask click listener stays set after the popup closes and checks isShowing before
            // closing it.
            viewMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popshare.isShowing()) {
                        closepopwindow();
                    }
                }
            });
            popshare.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    sharePopWindowflag = false;
                    // 取消背景变暗
                    AnimUtils.hideAlpha(viewMask);
                }
            });
            AnimUtils.showAlpha(viewMask);

            // finalI fixes each button's position. Example: the button at index 0 calls
            // shareOperation(1) for Wechat, and the one at index 3 calls shareOperation(4) for QQ.
            for (int i = 0; i < listAnim.size(); i++) {
                final int finalI = i;
                listAnim.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closepopwindow();
                        shareOperation(finalI + 1);
                    }
                });
            }
            // The flag is set only after the popup is on screen, which lets onKeyDown send back to
            // closepopwindow.
            popshare.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
            sharePopWindowflag = true;
        }
    }

    public void closepopwindow() {
        // Calls dismiss, which runs onDismiss; that listener clears the flag and hides the mask.
        // popshare must already exist; onKeyDown only reaches this call after the flag was set.
        popshare.dismiss();
    }

    public boolean getPopState() {
        return sharePopWindowflag;
    }

    /**
     * ShareId 1–5 picks Wechat, WechatFavorite, SinaWeibo, QQ or QZone; any other value shares
     * nothing. Cases 1 and 2 set a text share type, case 3 sets only text, and cases 4 and 5 also
     * set a title, links, an image and a site.
     */
    private void shareOperation(int ShareId) {
        Platform.ShareParams sp = new Platform.ShareParams();
        switch (ShareId) {
            case 1:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                sp.setShareType(Platform.SHARE_TEXT);
                //设置分享文本
                sp.setText("DD");
                wechat.setPlatformActionListener(new DefaultPlafromListenter());
                wechat.share(sp);
                break;
            case 2:
                Platform wechatZero = ShareSDK.getPlatform(WechatFavorite.NAME);
                sp.setShareType(Platform.SHARE_TEXT);
                //设置分享文本
                sp.setText("DD");
                wechatZero.setPlatformActionListener(new DefaultPlafromListenter());
                wechatZero.share(sp);
                break;
            case 3:
                Platform webo = ShareSDK.getPlatform(SinaWeibo.NAME);
                //设置分享文本
                sp.setText("DD");
                webo.setPlatformActionListener(new DefaultPlafromListenter());
                webo.share(sp);
                break;
            case 4:
                //QQ
                // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）和人人网等使用.
                sp.setTitle("测试分享的标题");
                // titleUrl仅在QQ空间使用，否则可以不提供
                sp.setTitleUrl("http://sharesdk.cn");
                // text分享文本
                sp.setText("测试分享的文本");
                // imageUrl对于信息、邮箱、印象笔记（需要客户端协助保存）和人人网不起作用.
                sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
                // site分享此内容的网站名称，仅在QQ空间使用
                sp.setSite("发布分享的网站名称");
                // siteUrl分享此内容的网站地址，仅在QQ空间使用，否则可以不提供.
                sp.setSiteUrl("发布分享网站的地址");
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new DefaultPlafromListenter());

                qq.share(sp);
                break;
            case 5:
                //QZone分享
                sp.setTitle("测试分享的标题");
                sp.setTitleUrl("http://sharesdk.cn");
                sp.setText("测试分享的文本");
                sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
                sp.setSite("发布分享的网站名称");
                sp.setSiteUrl("发布分享网站的地址");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new DefaultPlafromListenter());
                qzone.share(sp);
                break;
        }

    }

    /**
     * Turns each share result into a message for myhandler, with arg1 set to 1 on complete, 2 on
     * error and 3 on cancel. The toasts are then shown from the handler's thread rather than from
     * the callback's.
     */
    class DefaultPlafromListenter implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message message = myhandler.obtainMessage();
            message.arg1 = 1;
            myhandler.sendMessage(message);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message message = myhandler.obtainMessage();
            message.arg1 = 2;
            myhandler.sendMessage(message);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Message message = myhandler.obtainMessage();
            message.arg1 = 3;
            myhandler.sendMessage(message);
        }
    }

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity, which
     * is the main thread. arg1 values other than 1–3 show nothing.
     */
    Handler myhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1: {
                    Toast.makeText(MainActivity_new.this, "分享成功", Toast.LENGTH_LONG).show();
                }
                break;
                case 2: {
                    Toast.makeText(MainActivity_new.this, "分享失败", Toast.LENGTH_LONG).show();
                }
                break;
                case 3: {
                    Toast.makeText(MainActivity_new.this, "分享取消", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    };


}
