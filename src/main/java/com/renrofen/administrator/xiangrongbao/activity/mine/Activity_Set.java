/*
 * Settings screen with four actions: opening ChangeNum_Activity, checking for an app update,
 * opening the about page and logging out. onCreate binds the views through the generated
 * ViewBinder, then initViews shows the version name and initEvents routes the four taps to
 * onClick. Logging out needs a confirmation, then clears stored preferences and resets the JPush
 * alias. It then logs out of the Hyphenate chat client, posts a logout_success event over EventBus
 * and closes the screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.ConfirmAndCancelAlertDialog;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.ChangeNum_Activity;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.ApkInfoTool;
import com.renrofen.administrator.xiangrongbao.utils.CheckAndUpdataUtils;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class Activity_Set extends BaseActivity {


    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.btn_change)
    TextView btnChange;
    @Bind(R.id.btn_banben)
    TextView btnBanben;
    @Bind(R.id.btn_abount)
    TextView btnAbount;
    @Bind(R.id.btn_exit)
    TextView btnExit;
    private Intent intent;
    private CheckAndUpdataUtils updataUtils;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_set);
        // Must come before initViews, which uses btnRight and btnBanben.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("设置");
        setTitleRight();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRight.setVisibility(View.GONE);

            // Shows 版本 followed by the installed app's version name.
            btnBanben.setText("版本"+ApkInfoTool.getVersionName(this));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btnChange.setOnClickListener(this);
        btnBanben.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        btnAbount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_exit:
                // Only OnConfirm acts; cancelling closes the dialog and leaves the user on this
                // screen.
                new ConfirmAndCancelAlertDialog(this, getString(R.string.exit_system), new ConfirmAndCancelAlertDialog.OnDialogClickListenter() {
                    @Override
                    public void OnConfirm() {
                        exitButton();
                    }

                    @Override
                    public void OnCencel() {

                    }
                }).show();
                break;
            case R.id.btn_change:
                intent=new Intent(this, ChangeNum_Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_banben:
                // A new update helper is created on every tap of the version row.
                updataUtils = new CheckAndUpdataUtils(this);
                updataUtils.getUpdataInfo(true);
                break;
            case R.id.btn_abount:
                intent=new Intent(this, Activity_About.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * Clears local preferences first, then starts the push and chat logouts, whose results are
     * only logged. The logout event is posted and the screen finishes without waiting for either
     * callback.
     */
    private void exitButton() {
        SPUtils.clear(this);
        // 调用JPush API设置Alias
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, mAliasCallback);
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("tag","退出成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("---", "onError: "+code+"String:"+message );
            }
        });

        // Any subscriber on the default EventBus receives this MyEvent, with a null first argument
        // and the text logout_success.
        MyEvent event = new MyEvent(null,"logout_success");
        EventBus.getDefault().post(event);
        finish();
        // Called right after finish so the closing screen uses this transition.
        Publicmethod.showAnimaForActivity(this);
    }
    /**
     * Handles the JPush alias result: code 0 is logged at info level, while 6002 and every other
     * code write nothing to the log.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.i("----", logs);

                    break;

                case 6002:
                    break;

                default:
                    String logs1 = "Failed with errorCode = " + code;

            }

        }

    };
}
