/*
 * Shows the signed-in user's "mine" page: a header with avatar and name, shortcut rows, and a
 * six-item grid menu, each opening another screen. onCreate finds the views in initViews and then
 * wires click listeners in initEvents. Every onResume re-reads the saved "secret" token and posts
 * it to the login-info endpoint. A successful reply fills the shared user field, stores it in
 * SPUtils and updates the name and avatar. Grid positions 2 and 4 need that user object, so until
 * a reply arrives they only show a wait message.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.WebViewActivity;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.lcs_Recommend;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.CodeDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Mine_Logined_Activity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ImageView btn_back;
    private ImageView min_level;//等级
    private TextView min_name;//昵称
    private LinearLayout min_saving;//储蓄卡
    private RoundImageView head_picture;//头像
    private LinearLayout shuoshuo;//说说
    private LinearLayout caishen;//财神
    private LinearLayout min_reading;//浏览
    private LinearLayout min_evaluation;//评价
    private LinearLayout min_set;//设置
    private LinearLayout my_code;
    private SimpleAdapter simpleAdapter;
    private GridView gridview;
    /**
     * Grid icons, paired by index with iconName; grid position i shows icon[i] with iconName[i]
     * and is handled by case i in onItemClick, so reordering either array means reordering that
     * switch too.
     */
    private int[] icon = {R.mipmap.icon_w_menu05, R.mipmap.icon_w_menu06, R.mipmap.icon_w_menu07,
            R.mipmap.icon_w_menu08, R.mipmap.icon_w_menu09, R.mipmap.icon_w_menu10};
    private String[] iconName = {"我的委托", "我的评价", "我的钱包", "我的推荐", "积分商城", "设置"};
    private List<Map<String, Object>> data_list;
    private int followamount;
    /**
     * Stays null until the first response with code 200 arrives, and the wallet and points-shop
     * items check it before opening.
     */
    private User user;
    private Context context;
    /**
     * Refreshed from SPUtils key "secret" (default "") on every onResume, before the user-info
     * request and the points-shop URL use it.
     */
    private String token;
    private View mView;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_logined);
        // Must run before initEvents, which sets listeners on the views found here; reversing the
        // two calls would throw a NullPointerException.
        initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each view registered here has its own case in onClick; this activity is the listener,
        // routed through the base class's onClick.
        head_picture.setOnClickListener(this);
        min_saving.setOnClickListener(this);
        shuoshuo.setOnClickListener(this);
        caishen.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        my_code.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btn_back = (ImageView) findViewById(R.id.btn_back);
        min_level = (ImageView) findViewById(R.id.min_level);
        min_name = (TextView) findViewById(R.id.min_name);
        min_saving = (LinearLayout) findViewById(R.id.min_saving);
        head_picture = (RoundImageView) findViewById(R.id.head_picture);
        // Sets the default avatar as the background; getUserInfor later loads the server image
        // into the same view when a head URL is present.
        head_picture.setBackground(getResources().getDrawable(R.mipmap.icon_min_head));
        shuoshuo = (LinearLayout) findViewById(R.id.shuoshuo);
        caishen = (LinearLayout) findViewById(R.id.caishen);
        gridview = (GridView) findViewById(R.id.gridview);
        my_code = (LinearLayout) findViewById(R.id.my_code);
        // Created before getData runs, because getData appends to this list instead of creating
        // its own.
        data_list = new ArrayList<Map<String, Object>>();
        String[] from = {"image", "text"};
        // The "image" and "text" keys that getData writes are bound, in that order, to R.id.image
        // and R.id.text in each gridview_item cell.
        simpleAdapter = new SimpleAdapter(this, getData(),
                R.layout.gridview_item, from, new int[]{R.id.image,
                R.id.text});
        gridview.setAdapter(simpleAdapter);
        gridview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below then run for the same view.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_picture:
                //头像
                Intent intent1 = new Intent(this, ER_Persion_Center.class);
                startActivity(intent1);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.shuoshuo:
                //说说
                Intent intent2 = new Intent(this, ShuoShuo.class);
                startActivity(intent2);
                break;
            case R.id.caishen:
                //财神
                Intent intent3 = new Intent(this, CaiShen.class);
                startActivity(intent3);
                break;
            case R.id.min_saving:
                //储蓄卡
                Intent intent4 = new Intent(this, Activity_Min_Saving.class);
                startActivity(intent4);
                break;
            case R.id.my_code:
                CodeDialogFragment  dialogFragment = new CodeDialogFragment();
                dialogFragment.show(getFragmentManager(),"code");
                break;
            default:
                // Reached for any clicked view whose id is not listed above.
                Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a token saved by another screen takes effect on return without
        // recreating this activity.
        token = (String) SPUtils.get(this, "secret", "");
        getUserInfor();
    }

    /**
     * 根据数组返回一个List集合
     */
    public List<Map<String, Object>> getData() {
        // Each call appends another icon.length entries (six here), so the list is built once,
        // from initViews; iconName must be at least as long as icon.
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        return data_list;
    }

    public void getUserInfor() {
        // Posts form field "secret" to the login-info endpoint under GlobalData.URL.
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String data = jsonObject.getString("message");
                    // Only code 200 updates the page; any other code leaves user and the header as
                    // they were, and shows nothing.
                    if (200 == code) {
                        // The whole response text, not only a nested object, is handed to
                        // JsonToBean to build the User.
                        user = JsonToBean.JsonToUser(result);
                        // Saved under "user" with the application context, so other screens can
                        // read the same object without another request.
                        SPUtils.setObject(getApplication(), "user", user);
                        min_name.setText(user.getName());
                        // An empty or null head URL keeps the default avatar; otherwise, for a
                        // headUrl such as "/a.png", the image loads from GlobalData.URL +
                        // "/xiangrongpai-web/resources/a.png".
                        if (!TextUtils.isEmpty(user.getHeadUrl())) {
                            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(), head_picture);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Covers a missing "code" or "message" field or text that is not JSON, as well
                    // as parse failures inside the code-200 branch.
                    Toast.makeText(getApplication(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplication(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of icon and iconName: 0 entrust, 1 reviews, 2 wallet, 3
        // recommend, 4 points shop, 5 settings.
        switch (position) {
            case 0:
                //我的委托
                Intent intent1 = new Intent(this, ER_activity_eiTuo.class);
                // The entrust screen receives the extra "question" as the string "1".
                intent1.putExtra("question", "1");
                startActivity(intent1);
                break;
            case 1:
                //我的评价
                Intent intent3 = new Intent(this, Activity_PJ.class);
                startActivity(intent3);
                break;
            case 2:
                //我的钱包
                if (user != null) {
                    Intent intent5 = new Intent(this, Activity_Gold.class);
                    startActivity(intent5);
                    Publicmethod.showAnimaForActivity(this);
                } else {
                    Publicmethod.showToast(this, "获取用户信息中，请稍后");
                }
                break;
            case 3:
                //我的推荐
                Intent intent4 = new Intent(this, lcs_Recommend.class);
                startActivity(intent4);
                break;
            case 4:
                //积分商城
                if (user != null) {
                    Intent intent6 = new Intent(this, WebViewActivity.class);
                    // For token "abc" and user id 7 this gives GlobalData.URL +
                    // "/xiangrongpai-web/html/goods/index.action?secret=abc&topicId=7"; the values
                    // are appended unencoded.
                    String url = GlobalData.URL + "/xiangrongpai-web/html/goods/index.action" + "?secret=" + token
                            + "&topicId=" + user.getId();
                    Publicmethod.showLogForI(null, "url==>" + url);
                    intent6.putExtra("url", url);
                    // The "hidebutton" extra is passed as the boolean true.
                    intent6.putExtra("hidebutton",true);
                    startActivity(intent6);
                    Publicmethod.showAnimaForActivity(this);
                } else {
                    Publicmethod.showToast(this, "获取用户信息中，请稍后");
                }
                break;
            case 5:
                //设置
                Intent intent2 = new Intent(this, Activity_Set.class);
                startActivity(intent2);
                break;
        }
    }
}
