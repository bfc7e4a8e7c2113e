/*
 * Lets a logged-in user write an article and publish it: a title, a body, an optional price and a
 * field picked from the user's own stored fields. onResume loads the saved token and, when one
 * exists, the stored user whose field list feeds the picker. Picking a field writes its id into
 * the shared request map, and tapping the publish text checks the input and writes the price flags
 * into the same map. fabu then adds the token, the content and the topic type, and posts
 * everything to the server. A response code of 200 shows a success dialog and closes the screen;
 * any other code shows the server's message.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Myfiled;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.SuccessDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发文章界面
 *
 *
 */

public class Activity_Public_articles extends BaseActivity {


    /**
     * These views are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * so none of them can be used before that call.
     */
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.str_title)
    EditText strTitle;
    @Bind(R.id.str_zhenwen)
    EditText strZhenwen;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;
    @Bind(R.id.edit_money)
    EditText editMoney;

    private Intent intent;
    /**
     * The login secret from SPUtils key "secret", refreshed on every resume and sent as the
     * "secret" parameter. It is the empty string when nothing is stored.
     */
    private String token;
    /**
     * The title, body and price text are copied from the edit fields at the moment of the publish
     * tap, and fabu reads them from here.
     */
    private String title;
    private String zhengwen;
    private String money;
    /**
     * Holds the most recently built field picker. showPopupWindow checks it to decide whether a
     * tap should close the picker or open a new one.
     */
    private PopupWindow popupWindow;
    /**
     * The request parameters, created once in onCreate and reused for every publish attempt.
     * filedId comes from a picker click, isFree and price from the publish tap, and the rest from
     * fabu. Each put replaces the value from any earlier attempt.
     */
    Map<String, String> map;
    /**
     * Stays null while there is no token, and in that case tapping the field label does nothing.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks each required
        // view up in it.
        setContentView(R.layout.activity_public_articles);
        map = new HashMap<>();
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发文章");
        tvRight.setText("发布");
        tvRight.setVisibility(View.VISIBLE);
        // The layout-based right button is hidden, and the right-hand text view becomes the
        // publish action instead.
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // The activity is the shared click listener, and onClick tells the three views apart by
        // id.
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvLingyu.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a login finished on another screen is used when the user
        // comes back here.
        token = (String) SPUtils.get(Activity_Public_articles.this, "secret", "");
        if (!TextUtils.isEmpty(token)) {
            user = SPUtils.getObject(this, "user", User.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lingyu:
                // The field list comes from the stored user, and an item click reads its name and
                // id from that same list.
                if (user != null) {
                    showPopupWindow(tvLingyu, user.getFileds());
                }
                break;
            case R.id.btn_back:
                this.finish();
                break;
            // Checks run in order: title, then body, then price. The first failing check shows its
            // own message and stops.
            case R.id.tv_right:
                title = strTitle.getText().toString();
                zhengwen = strZhenwen.getText().toString();
                money = editMoney.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(Activity_Public_articles.this, "文章标题为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(zhengwen)) {
                    Toast.makeText(Activity_Public_articles.this, "文章内容为空", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty field or any value parsing to zero, such as "0" or "0.00", makes
                    // the article free. Text that is not a number is rejected with a message.
                    double price;
                    try {
                        // Example: "12.5" parses to 12.5, giving isFree "1" and price "12.5". The
                        // price is sent as the raw typed text, not as the parsed number.
                        price = TextUtils.isEmpty(money) ? 0 : Double.valueOf(money);
                    } catch (NumberFormatException e) {
                        Toast.makeText(Activity_Public_articles.this, "价格格式错误", Toast.LENGTH_SHORT).show();
                        // Leaves the switch before fabu runs, so nothing is sent.
                        break;
                    }
                    // This is an exact comparison, so "0.001" counts as a paid article.
                    if (price == 0) {
                        map.put("isFree", String.valueOf(0));
                    } else {
                        map.put("isFree", String.valueOf(1));
                        map.put("price", money);
                    }

                    fabu();
                }
                break;
        }

    }

    private void fabu() {
        // Articles and short posts use the same endpoint, and the server tells them apart by
        // topicType ("0" here).
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/saveTopic.action";
        map.put("secret", token);
        map.put("topicType", "0");
        map.put("articleContent", zhengwen);
        map.put("title", title);
        // HttpUtils delivers the response body as a String to onSuccess, and a failed request goes
        // to onError.
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing or of the
                    // wrong type. That lands in the catch below, which shows the generic retry
                    // message.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        SuccessDialog dialog = SuccessDialog.newInstance("发布成功");
                        dialog.show(getFragmentManager(), "SuccessDialog");
                        // The screen finishes right after the dialog is shown, with no delay,
                        // unlike the short-post screen, which waits 1500 ms.
                        Activity_Public_articles.this.finish();
                    } else {
                        Toast.makeText(Activity_Public_articles.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Public_articles.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the exception's own message as the toast text.
                Toast.makeText(Activity_Public_articles.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 显示领域popupwindow
     *
     * @param width
     */
    private void showPup(List List, View width) {
        View view = View.inflate(Activity_Public_articles.this, R.layout.layout_item_rz, null);
        // Applies AutoLayout's screen-based sizing to the freshly inflated popup view before it is
        // shown.
        AutoUtils.auto(view);
        ListView lv_rz = (ListView) view.findViewById(R.id.lv_rz);
        // The adapter and the click handler share the same list, so a row's position is also the
        // index of its field.
        Adapter_Myfiled adapter = new Adapter_Myfiled(List, Activity_Public_articles.this);
        lv_rz.setAdapter(adapter);
        lv_rz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list handed to the adapter, the user's own fields.
                tvLingyu.setText(((LingYu) List.get(position)).getName());
                map.put("filedId", ((LingYu) List.get(position)).getId() + "");
                popupWindow.dismiss();
            }
        });
        // The popup is as wide as the anchor view and 550 px tall. Passing true makes it
        // focusable, so it takes key and touch focus while it is open.
        popupWindow = new PopupWindow(view, width.getWidth(), 550, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal relies on a background drawable being set, so an empty
        // BitmapDrawable is supplied.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup drops down 5 px below the anchor and is left-aligned with it.
        popupWindow.showAsDropDown(width, 0, 5);
    }

    /**
     * 领域的popwindow
     *
     * @param view 弹窗依附的控件
     * @param list 领域列表
     */
    public void showPopupWindow(View view, List list) {
        // Works as a toggle: a tap while the picker is open closes it, and any other tap builds
        // and shows a fresh popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, view);
        }
    }
}
