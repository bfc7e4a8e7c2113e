/*
 * Drives the user's "mine" page inside MainActivity_new. onCreateView binds the views, registers
 * with EventBus and gives every clickable view one listener. onClick then dispatches on the view
 * id, and most cases open an activity followed by Publicmethod.showAnimaForActivity.
 * showViewByUser sets what is visible and enabled from two sources, the saved "secret" preference
 * and the activity's getUser_2. It runs on every onResume and on a "logout_success" event. The
 * token field is shared: it is refreshed in those places and read by the click handlers.
 * onDestroyView undoes the binding and EventBus registration made in onCreateView.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.WebViewActivity;
import com.renrofen.administrator.xiangrongbao.activity.certification.CertificationSplashActivity;
import com.renrofen.administrator.xiangrongbao.activity.goldcoins.GoldcoinsActivity;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Min_Saving;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_MyPhotos;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_PJ;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Set;
import com.renrofen.administrator.xiangrongbao.activity.mine.CaiShen;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_activity_eiTuo;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.ShuoShuo;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.lcs_Recommend;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Ms;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Msg;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.CodeDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.CircleImageView;

import de.greenrobot.event.EventBus;

/**
 * 描述：主页右边
 */
public class Fragment_mine extends BaseFragment {

    @Bind(R.id.layout_title)
    RelativeLayout layout_title;//标题的位置

    @Bind(R.id.iv_email)
    ImageView iv_email;//右上角邮件

    @Bind(R.id.ib_login)
    ImageButton ib_login;//登陆按钮

    @Bind(R.id.layout_usermessage)
    LinearLayout layout_usermessage;//用头像姓名和认证状况背景

    @Bind(R.id.head_picture)
    CircleImageView head_picture;//头像

    @Bind(R.id.iv_dairenzheng)
    ImageView iv_dairenzheng;//待认证

    @Bind(R.id.tv_nologin)
    TextView tv_nologin;//未登陆

    @Bind(R.id.tv_usercount)
    TextView tv_usercount;//用户昵称

    @Bind(R.id.ib_renzhengjingliren)
    ImageButton ib_renzhengjingliren;//点击去认证经理人

    @Bind(R.id.iv_jingliren)
    ImageView iv_jingliren;//已认证讲经理人

    @Bind(R.id.btn_option)
    Button btn_option;//我的说说

    @Bind(R.id.btn_attention)
    Button btn_attention;//我的关注

    @Bind(R.id.btn_collect)
    Button btn_collect;//民生收藏

    @Bind(R.id.btn_photos)
    Button btn_photos;//我的相册

    @Bind(R.id.btn_twocode)
    Button btn_twocode; //生成二维码

    @Bind(R.id.btn_weituo)
    Button btn_weituo;//e托
    @Bind(R.id.btn_renwu)
    Button btn_renwu;//任务中心
    @Bind(R.id.btn_qianbao)
    Button btn_qianbao;//我的钱包
    @Bind(R.id.btn_market)
    Button btn_market;//购物

    @Bind(R.id.btn_tuijian)
    Button btn_tuijian;//我的推荐

    @Bind(R.id.btn_comment)
    Button btn_comment; //我的评价

    @Bind(R.id.btn_receiveraddress)
    Button btn_receiveraddress;//收货地址

    @Bind(R.id.btn_set)
    Button btn_set;//设置

    /**
     * Root of the inflated layout, kept from onCreateView; the bound fields point into this
     * hierarchy.
     */
    private View rootview;
    /**
     * Cached copy of the "secret" preference read through SPUtils with default "". An empty value
     * is treated as logged out, both by showViewByUser and by the layout_usermessage click. The
     * market and receiver-address URLs embed whatever value was last read.
     */
    private String token;
    /**
     * The host activity, supplying the current User through getUser_2, the login flag isfoResult
     * and the fragment manager.
     */
    private MainActivity_new mainActivity_new;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Publicmethod.showLogForI(null, "Fragment_mine==>onCreateView");
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type, so this page only works inside MainActivity_new.
        mainActivity_new = (MainActivity_new) activity;
        // Inflating with a null parent means layout parameters on the XML root are not resolved
        // against a container.
        rootview = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before initEvent, which dereferences the bound fields and would fail
        // on nulls otherwise.
        ButterKnife.bind(this, rootview);
        // Registration is paired with unregister in onDestroyView; registering twice without that
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        initViews(rootview);
        initEvent();
        return rootview;
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * Every listener is this fragment, so onClick must have a case for each id registered here.
     * The header, avatar, text labels and iv_jingliren get no listener and do nothing when tapped.
     */
    public void initEvent() {
        iv_email.setOnClickListener(this);
        ib_login.setOnClickListener(this);
        layout_usermessage.setOnClickListener(this);
        ib_renzhengjingliren.setOnClickListener(this);

        btn_option.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_photos.setOnClickListener(this);
        btn_twocode.setOnClickListener(this);
        btn_weituo.setOnClickListener(this);
        btn_renwu.setOnClickListener(this);
        btn_qianbao.setOnClickListener(this);
        btn_market.setOnClickListener(this);
        btn_tuijian.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        btn_receiveraddress.setOnClickListener(this);
        btn_set.setOnClickListener(this);
    }

    /**
     * Runs each time the page returns to the foreground, for example after the login activity
     * finishes, so the header and enabled buttons follow the current stored token.
     */
    @Override
    public void onResume() {
        super.onResume();
        showViewByUser();
        Publicmethod.showLogForI(null, "Fragment_mine==>onResume");
        token = (String) SPUtils.get(mainActivity_new, "secret", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // e-托 entry; the extra "question" is sent as the string "1", not a number, so the
            // receiver must read it as a string.
            case R.id.btn_weituo:
                Intent intent1 = new Intent(mainActivity_new, ER_activity_eiTuo.class);
                intent1.putExtra("question", "1");
                startActivity(intent1);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.iv_email:
                // Navigation is handed to animateClickViewEnd as a callback instead of running
                // directly, so it happens inside that helper's ClickAnimation.onClick.
                Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
                    @Override
                    public void onClick(View v) {
                        // An approved adviser gets the adviser's notices, everyone else the system messages.
                        if (mainActivity_new.getUser_2() == null) return;
                        startActivity(new Intent(mainActivity_new, mainActivity_new.getUser_2().getStatus() == 2 ? Activity_Ms.class : Activity_Msg.class));
                    }
                });

                break;
            case R.id.layout_usermessage:
                // Only a stored token opens the personal center. When logged out this view is also
                // disabled by showViewByUser, so the check covers a click that arrives before that
                // runs.
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mainActivity_new, ER_Persion_Center.class);
                    startActivity(intent);
                    Publicmethod.showAnimaForActivity(mainActivity_new);
                }
                break;
            case R.id.ib_login:
                Intent intent = new Intent(mainActivity_new, Login_Activity.class);
                // The login screen is started from the activity with request code 5, so its result
                // reaches MainActivity_new's onActivityResult rather than this fragment.
                // isfoResult is set on the activity after the start call.
                mainActivity_new.startActivityForResult(intent, 5);
                mainActivity_new.isfoResult = true;
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.ib_renzhengjingliren:
                // Only values 0 and 1 of getIsFullBasic lead anywhere; any other value does
                // nothing. getUser_2 is null-checked here, as in showViewByUser.
                if (mainActivity_new.getUser_2() == null) break;
                switch (mainActivity_new.getUser_2().getIsFullBasic()) {
                    case 0:
                        // Confirming opens the personal center with extra "tag" = 0; cancelling
                        // does nothing.
                        Publicmethod.showPromptDialogTwoTitle(mainActivity_new, "您还没有完善个人信息", "是否现在去完善", "现在去", "再说吧", new Publicmethod.DialogListener() {
                            @Override
                            public void confirm() {
                                Intent intent = new Intent(mainActivity_new, ER_Persion_Center.class);
                                intent.putExtra("tag", 0);
                                startActivity(intent);
                                Publicmethod.showAnimaForActivity(mainActivity_new);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case 1:
                        // Reached when getIsFullBasic is 1; goes straight to certification with no
                        // prompt.
                        Intent certIntent = new Intent(mainActivity_new, CertificationSplashActivity.class);
                        startActivity(certIntent);
                        Publicmethod.showAnimaForActivity(mainActivity_new);
                        break;
                }
                break;
            case R.id.btn_option:
                Intent intent2 = new Intent(mainActivity_new, ShuoShuo.class);
                startActivity(intent2);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.btn_attention:
                Intent intent3 = new Intent(mainActivity_new, CaiShen.class);
                startActivity(intent3);
                Publicmethod.showAnimaForActivity(mainActivity_new);

                break;
            case R.id.btn_collect:
                Intent intent4 = new Intent(mainActivity_new, Activity_Min_Saving.class);
                startActivity(intent4);
                Publicmethod.showAnimaForActivity(mainActivity_new);

                break;
            case R.id.btn_photos:
                Intent intent5 = new Intent(mainActivity_new, Activity_MyPhotos.class);
                startActivity(intent5);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.btn_twocode:
                // The QR code dialog is shown through the activity's framework fragment manager
                // under the tag "code".
                CodeDialogFragment dialogFragment = new CodeDialogFragment();
                dialogFragment.show(mainActivity_new.getFragmentManager(), "code");
                break;

            case R.id.btn_renwu:
                // The checks run in order: basic info not filled comes first, then status 0 or 3
                // leads to certification, status 1 means under review, and status 2 (approved)
                // opens the adviser's workspace.
                if (mainActivity_new.getUser_2() == null) break;
                if (mainActivity_new.getUser_2().getIsFullBasic() == 0) {
                    Publicmethod.showPromptDialogTwoTitle(mainActivity_new, "您还没有完善个人信息", "是否现在去完善", "现在去", "再说吧", new Publicmethod.DialogListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(mainActivity_new, ER_Persion_Center.class);
                            intent.putExtra("tag", 0);
                            startActivity(intent);
                            Publicmethod.showAnimaForActivity(mainActivity_new);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else if (mainActivity_new.getUser_2().getStatus() == 0 || mainActivity_new.getUser_2().getStatus() == 3) {
                    Publicmethod.showPromptDialogTwoTitle(mainActivity_new, "您还没有认证经理人", "是否现在去完善", "现在去", "再说吧", new Publicmethod.DialogListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(mainActivity_new, CertificationSplashActivity.class);
                            startActivity(intent);
                            Publicmethod.showAnimaForActivity(mainActivity_new);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else if (mainActivity_new.getUser_2().getStatus() == 1) {
                    Publicmethod.showPromptDialog(mainActivity_new, "您的认证经理人正在审核中，请稍后再试", "好的", null, null);
                    // return here has the same effect as break, since nothing runs after the
                    // switch.
                    return;
                } else if (mainActivity_new.getUser_2().getStatus() == 2) {
                    startActivity(new Intent(mainActivity_new, Mine_Lcs_Activity.class));
                    Publicmethod.showAnimaForActivity(mainActivity_new);
                }
                break;
            case R.id.btn_qianbao:
                Intent intent6 = new Intent(mainActivity_new, GoldcoinsActivity.class);
                startActivity(intent6);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.btn_market:
                // The market URL needs the user's id as topicId, so without a loaded user the
                // click does nothing.
                if (mainActivity_new.getUser_2() == null) break;
                Intent intent7 = new Intent(mainActivity_new, WebViewActivity.class);
                // Example: with GlobalData.URL as the base, token "abc" and user id 7, the path
                // gets "?secret=abc&topicId=7" appended. Both values are concatenated as they are,
                // without URL encoding.
                String url = GlobalData.URL + "/xiangrongpai-web/html/goods/index.action?secret=" + token + "&topicId=" + mainActivity_new.getUser_2().getId();
                intent7.putExtra("url", url);
                // hidebutton = true is sent with the URL to WebViewActivity, here and for the
                // receiver-address page.
                intent7.putExtra("hidebutton", true);
                startActivity(intent7);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.btn_tuijian:
                Intent intent8 = new Intent(mainActivity_new, lcs_Recommend.class);
                startActivity(intent8);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.btn_comment:
                Intent intent9 = new Intent(mainActivity_new, Activity_PJ.class);
                startActivity(intent9);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;

            case R.id.btn_receiveraddress:
                Intent intent10 = new Intent(mainActivity_new, WebViewActivity.class);
                // Unlike the market link this URL uses only the token, so no user check is made
                // first.
                String url2 = GlobalData.URL + "/xiangrongpai-web/html/goods/receiptIndex.action?secret=" + token;
                intent10.putExtra("url", url2);
                intent10.putExtra("hidebutton", true);
                startActivity(intent10);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;

            case R.id.btn_set:
                Intent intent11 = new Intent(mainActivity_new, Activity_Set.class);
                startActivity(intent11);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
        }
    }

    /**
     * unbind nulls the bound fields and unregister ends event delivery. After this a late
     * "logout_success" event no longer reaches showViewByUser with null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds a global-layout listener that pushes layout_title down by the status bar height. The
     * cast requires layout_title's parent to be a LinearLayout. The listener stays attached and
     * repeats this on each layout pass.
     */
    private void setViewTreeObserver() {
        ViewTreeObserver swipeRefreshLayoutVTO = layout_title.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int statusBarH = getStatusBarHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_title.getLayoutParams();
                lp.topMargin = statusBarH;
                layout_title.requestLayout();
            }
        });
    }

    /**
     * Reads the platform dimension "status_bar_height" by name. getIdentifier returns 0 when no
     * such resource exists, and the height then stays 0, giving no top margin.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sets the whole header and button state from the stored token and the activity's user. With
     * no token it hides user details, shows the login button and "not logged in" text, disables
     * every click target and resets the avatar. With a token it enables the targets, and fills in
     * the details only once getUser_2 is non-null. Until then the login button and text keep their
     * previous visibility.
     */
    public void showViewByUser() {
        Publicmethod.showLogForI(null, "Fragment_mine==>showViewByUser");
        token = (String) SPUtils.get(mainActivity_new, "secret", "");
        if (TextUtils.isEmpty(token)) {
            Publicmethod.showLogForI(null, "Fragment_mine==>token wei kong");
            tv_usercount.setVisibility(View.GONE);
            iv_dairenzheng.setVisibility(View.GONE);
            tv_usercount.setVisibility(View.GONE);
            ib_renzhengjingliren.setVisibility(View.GONE);
            iv_jingliren.setVisibility(View.GONE);
            ib_login.setVisibility(View.VISIBLE);
            tv_nologin.setVisibility(View.VISIBLE);
            iv_email.setEnabled(false);
            layout_usermessage.setEnabled(false);
            btn_option.setEnabled(false);
            btn_attention.setEnabled(false);
            btn_collect.setEnabled(false);
            btn_photos.setEnabled(false);
            btn_twocode.setEnabled(false);
            btn_weituo.setEnabled(false);
            btn_renwu.setEnabled(false);
            btn_qianbao.setEnabled(false);
            btn_market.setEnabled(false);
            btn_tuijian.setEnabled(false);
            btn_comment.setEnabled(false);
            btn_receiveraddress.setEnabled(false);
            btn_set.setEnabled(false);
            head_picture.setImageResource(R.mipmap.icon_tx01);
        } else {
            Publicmethod.showLogForI(null, "Fragment_mine==>token bu wei kong");
            iv_email.setEnabled(true);
            layout_usermessage.setEnabled(true);
            btn_option.setEnabled(true);
            btn_attention.setEnabled(true);
            btn_collect.setEnabled(true);
            btn_photos.setEnabled(true);
            btn_twocode.setEnabled(true);
            btn_weituo.setEnabled(true);
            btn_renwu.setEnabled(true);
            btn_qianbao.setEnabled(true);
            btn_market.setEnabled(true);
            btn_tuijian.setEnabled(true);
            btn_comment.setEnabled(true);
            btn_receiveraddress.setEnabled(true);
            btn_set.setEnabled(true);
            if (mainActivity_new.getUser_2() != null) {
                ib_login.setVisibility(View.GONE);
                tv_nologin.setVisibility(View.GONE);
                User user = mainActivity_new.getUser_2();
                // The avatar URL is GlobalData.IMG_URL followed by the user's head path. A
                // 10%-size thumbnail shows first, and a failed load falls back to the default
                // icon_tx01 image.
                Glide.with(mainActivity_new)
                        .load(GlobalData.IMG_URL + user.getHeadUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(.1f)
                        .error(R.mipmap.icon_tx01)
                        .crossFade()
                        .into(head_picture);
                // iv_dairenzheng is shown exactly when getIsFullBasic is 0, the same value that
                // makes the click handlers prompt to complete personal info.
                if (user.getIsFullBasic() == 0) {
                    iv_dairenzheng.setVisibility(View.VISIBLE);
                } else {
                    iv_dairenzheng.setVisibility(View.GONE);
                }
                // An empty name leaves tv_usercount as it was, so it keeps whatever visibility an
                // earlier pass gave it.
                if (!TextUtils.isEmpty(user.getName())) {
                    tv_usercount.setVisibility(View.VISIBLE);
                    tv_usercount.setText(user.getName());
                }
                // is_accountant takes precedence over status. Status 0 or 3 shows the
                // certification button and status 1 hides both views. Any other status, such as 2,
                // leaves both views as a previous pass set them.
                if (user.is_accountant()) {
                    iv_jingliren.setVisibility(View.VISIBLE);
                    ib_renzhengjingliren.setVisibility(View.GONE);
                } else {
                    if (user.getStatus() == 0 || user.getStatus() == 3) {
                        iv_jingliren.setVisibility(View.GONE);
                        ib_renzhengjingliren.setVisibility(View.VISIBLE);
                    } else if (user.getStatus() == 1) {
                        iv_jingliren.setVisibility(View.GONE);
                        ib_renzhengjingliren.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread, so the view updates in
     * showViewByUser can run directly here.
     */
    public void onEventMainThread(MyEvent event) {
        // The message must be non-null, since equals is called on it; every message other than
        // "logout_success" is ignored.
        if (event.getMsg().equals("logout_success")) {
            token = (String) SPUtils.get(mainActivity_new, "secret", "");
            showViewByUser();
        }
    }
}
