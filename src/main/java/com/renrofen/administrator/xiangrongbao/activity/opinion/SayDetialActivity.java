/*
 * Shows a topic's detail page in a WebView and answers calls that the page makes through a bridge
 * object named "jsObj". The page URL is built from the stored secret and the "id" extra. Comment
 * results reload the page and show a toast. A subscribe call compares the price from the page with
 * the balance of the user loaded in onCreate, then either opens a top-up dialog or starts
 * Activity_Pay_opin with the launching intent plus "money". The page is reloaded on every resume,
 * so it reflects changes made on other screens.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Topup_Center;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.BottomDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

public class SayDetialActivity extends BaseActivity {
    @Bind(R.id.detailWeb)
    WebView detailWeb;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Reused for navigation: subscribe points it at the launching intent, and the recharge button
     * replaces it with a new one.
     */
    private Intent intent;
    private String token;
    /**
     * Loaded once in onCreate and not refreshed on resume, so balance checks use the value read at
     * creation.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_detial);
        ButterKnife.bind(this);
        // This may be null; subscribe then only logs and does nothing.
        user = SPUtils.getObject(this, "user", User.class);
        initViews();
        initEvents();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        token = (String) SPUtils.get(this, "secret", "");
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("详情");
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        String id = getIntent().getStringExtra("id");
        // The bridge is registered before loadUrl, because WebView exposes added interfaces only
        // to pages loaded afterwards.
        detailWeb.addJavascriptInterface(getHtmlObject(), "jsObj");
        String url = GlobalData.URL + "/xiangrongpai-web/html/opinion/getTopicDetails.action" +
                "?secret=" + token +
                "&topicId=" + id;
        // The logged URL leaves out the secret query parameter that the loaded URL carries.
        Publicmethod.showLogForI(null, "url==>" + GlobalData.URL
                + "/xiangrongpai-web/html/opinion/getTopicDetails.action?topicId=" + id);
        detailWeb.loadUrl(url);
        detailWeb.getSettings().setJavaScriptEnabled(true);
        detailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (user == null) {
            Log.e("money", "null");
        }
    }

    // Bridge the detail page calls through "jsObj"
    private Object getHtmlObject() {
        // Only the methods marked @JavascriptInterface can be called from the page on newer
        // Android versions.
        Object insertObj = new Object() {
            @JavascriptInterface
            public void showToast() {
                // Bridge calls arrive on a WebView background thread, so reloading and toasting
                // are posted to the UI thread.
                SayDetialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailWeb.reload();
                        Toast.makeText(SayDetialActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @JavascriptInterface
            public void showToastFaile() {
                SayDetialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailWeb.reload();
                        Toast.makeText(SayDetialActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @JavascriptInterface
            public void subscribe(final String money) {

                SayDetialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("money", money);
                        if (!isServerPage(detailWeb.getUrl())) {
                            return;
                        }
                        if (user != null) {
                            // With a balance of 5.0 and money "8", 5.0 < 8.0 opens the recharge
                            // dialog; a balance equal to the price goes on to payment.
                            if (user.getMoney() < Double.valueOf(money)) {
                                goToRecharge();
                            } else {
                                // The launching intent is reused, so its extras, including "id",
                                // reach the payment screen together with "money".
                                intent = getIntent();
                                intent.setClass(SayDetialActivity.this, Activity_Pay_opin.class);
                                intent.putExtra("money", money);
                                startActivity(intent);
                            }
                        } else {
                            Log.e("money", "null");
                        }
                    }
                });
            }
        };
        return insertObj;
    }

    /**
     * A null URL counts as not a server page.
     */
    private boolean isServerPage(String pageUrl) {
        return pageUrl != null && pageUrl.startsWith(GlobalData.URL + "/");
    }

    /**
     * Only called when user is non-null, because the message reads the balance from it; the
     * positive button opens the top-up centre and the negative button only closes the dialog.
     */
    private void goToRecharge() {
        CustomDialog dialog = new CustomDialog.Builder(SayDetialActivity.this)
                .setTitle("金币余额不足")
                .setMessage("您当前的金币余额为" + user.getMoney() + "请先充值后在订阅")
                .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        intent = new Intent(SayDetialActivity.this, Activity_Topup_Center.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the page after returning from payment or top-up; the cached
        // user is not reloaded.
        detailWeb.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Opens the bottom dialog for the same topic id that was used to build the page
                // URL.
                BottomDialogFragment fragment = BottomDialogFragment.newInstance(getIntent().getStringExtra("id"));
                fragment.show(getFragmentManager(), "bottom");
                break;
        }
    }
}
