/*
 * Gives each app screen the same setup, title-bar helpers and back behaviour. onCreate caches the
 * application object, the default display's metrics and the default shared preferences, then
 * registers the activity with MyActivityManger. The hardware back key and the title back button
 * both finish the screen and then call Publicmethod.showAnimaActivity. The empty hooks and
 * callbacks are there for subclasses to override, and onDestroy releases ButterKnife bindings.
 */
package com.renrofen.administrator.xiangrongbao.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.renrofen.administrator.xiangrongbao.MyActivityManger;
import com.renrofen.administrator.xiangrongbao.MyApplication;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 专门用来继承的父类 以方便功能扩展
 */
public class BaseActivity extends AutoLayoutActivity implements View.OnClickListener
        , EasyPermissions.PermissionCallbacks {
    public MyApplication ma;
    /**
     * Null until onCreate, which creates it and fills it from the default display.
     */
    public DisplayMetrics dm;

    public AMapLocationClient mLocationClient = null;
    private List<Activity> activityList = new ArrayList<Activity>();

    //输入法管理器
    private InputMethodManager im;
    // 提示框
    private Toast mToast;
    //自己的数据存储 xml文件
    public SharedPreferences myPreference;
    /**
     * Never created here; subclasses assign it, and dismissDialog closes it only when it is set
     * and showing.
     */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ma = (MyApplication) getApplication();
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Taken from the application context, so every screen gets the same default preferences
        // file.
        myPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        MyActivityManger.getAppManager().addActivity(this);

    }

    /**
     * Nothing here calls initViews or initEvents, so a subclass must both override them and invoke
     * them itself.
     */
    protected void initViews() {
    }

    protected void initEvents() {
    }

    /**
     * 实现EasyPermissions.PermissionCallbacks 接口方法
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Empty, so a denied permission has no effect unless a subclass overrides this.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run and the
        // screen closes through finish() and the custom transition; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();//按返回键，回退到上一个活动界面
            Publicmethod.showAnimaActivity(this);
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() to release views a subclass bound with ButterKnife.
        ButterKnife.unbind(this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        // Looked up in the current layout, so call this after setContentView; without tv_title the
        // call does nothing.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(text);
        }
    }


    protected void showShortToast(int strId) {
        // One Toast is reused: the first call creates it, and later calls only change its text and
        // duration before showing it again.
        if (mToast == null) {
            mToast = Toast.makeText(this, getString(strId),
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(getString(strId));
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Shares mToast with showShortToast, so this can turn a toast first made short into a long
     * one.
     */
    protected void showLongToast(int strId) {
        if (mToast == null) {
            mToast = Toast.makeText(this, getString(strId),
                    Toast.LENGTH_LONG);
        } else {
            mToast.setText(getString(strId));
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    /**
     * 初始化标题返回按钮
     */
    public void setTitleBack() {
        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        if (btn_back != null) {
            if (btn_back.getVisibility() != View.VISIBLE) {
                btn_back.setVisibility(View.VISIBLE);
            }
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The closing work runs in the callback given to
                    // Publicmethod.animateClickViewEnd, not directly in the click.
                    Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // The keyboard is hidden before finish() because this needs the
                            // focused view's window token; with no focus the step is skipped.
                            if (im != null && getCurrentFocus() != null) {
                                im.hideSoftInputFromWindow(getCurrentFocus()
                                                .getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            finish();
                            Publicmethod.showAnimaActivity(BaseActivity.this);
                        }
                    });
                }
            });
        }
    }

    /**
     * Unlike the other helpers this has no null check, so the layout must contain both tv_right
     * and img_btn.
     */
    public void setTitleRight() {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        ImageView img_btn = (ImageView) findViewById(R.id.img_btn);
        img_btn.setVisibility(View.GONE);
    }

    /**
     * 设置右边文字
     */
    public void setTitleRight(String text, View.OnClickListener listener) {
        // Shows the right text if hidden, sets it and replaces any earlier listener; does nothing
        // without tv_right.
        TextView tv_right = (TextView) findViewById(R.id.tv_right);

        if (tv_right != null) {
            if (tv_right.getVisibility() != View.VISIBLE) {
                tv_right.setVisibility(View.VISIBLE);
            }
            tv_right.setText(text);
            tv_right.setOnClickListener(listener);
        }
    }

    public void dismissDialog() {
        // The isShowing() check skips dismiss for a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
