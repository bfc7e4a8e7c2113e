/*
 * Shows and edits the signed-in user's profile on two tabs: basic details (nickname, gender,
 * region, address, avatar) and career details (real name, company, industry, job, chosen tags,
 * introduction). The user is read from SPUtils storage under "user". Form values collect in the
 * shared map field across clicks until save() posts them with the stored secret; a successful save
 * then calls getUserInfor, which refreshes the stored user. Industries load in getDataHy at
 * start-up; picking one calls getZhiye, which fills the job list and the first page of tags, and
 * btn_change pages through later tag pages with getLingyuMore. An avatar change runs the camera or
 * the gallery, then the system crop screen, and puts the cropped file into map for the next save.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.RenZheng_Two_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Rz;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_city;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_adapter;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_select_adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.City;
import com.renrofen.administrator.xiangrongbao.bean.HangYe;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.ZhiYe;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.MyProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, which supplies the title helpers called in onCreate and an onClick that
 * this class calls first. initEvents registers this activity as the click listener for its
 * buttons.
 */
public class Activity_Personal_center extends BaseActivity {
    @Bind(R.id.tv_zhanghao)
    TextView tvZhanghao;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.edit_adress)
    EditText editAdress;
    @Bind(R.id.touxiang)
    RoundImageView touxiang;
    @Bind(R.id.btn_change)
    TextView btnChange;
    @Bind(R.id.tv_zhiye)
    TextView tvZhiye;
    @Bind(R.id.layout_zhiye)
    LinearLayout layoutZhiye;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.select_flowlayout)
    TagFlowLayout selectFlowlayout;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_company)
    EditText editCompany;
    @Bind(R.id.btn_zhiye_save)
    Button btnZhiyeSave;
    @Bind(R.id.btn_rz)
    LinearLayout btnRz;
    @Bind(R.id.tv_rz)
    TextView tvRz;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tag_line)
    View tagLine;
    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    @Bind(R.id.layout_hangye)
    LinearLayout layoutHangye;

    /**
     * Request codes passed to startActivityForResult for the camera, gallery and crop steps; the
     * RESULT_OK branch of onActivityResult switches on them.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    private RelativeLayout btn_back;
    private LinearLayout change_head_pic;
    private LinearLayout ll_nickname;
    private TextView tv_nickname;
    private TextView gender;
    private LinearLayout choose_gender;
    private List<City> pro;
    private TextView Province;
    /**
     * Current tag page for getLingyuMore. getZhiye resets it to 1, and btn_change increments it
     * before comparing it with filedPageCount.
     */
    private int page = 1;
    /**
     * Stored user loaded by jibenxinxi. onResume, zhiyexinxi and the btn_rz and btn_zhiye_save
     * branches all read it, so jibenxinxi has to run first, which initViews does during onCreate.
     */
    private User user;
    private Tag_adapter adapter;
    /**
     * Tags the user has chosen, shown in selectFlowlayout. The tag click handler caps the list at
     * five, and the career save sends it as comma-joined ids.
     */
    private List<LingYu> selectTag;
    /**
     * The current page of offered tags shown in idFlowlayout. getZhiye and getLingyuMore clear and
     * refill this same instance, because the adapter was built on it and would not see a
     * replacement list.
     */
    private List<LingYu> tags;
    /**
     * Industry list built by getDataHy; it stays null until that request succeeds.
     */
    private List<HangYe> datas;
    private Tag_select_adapter select_adapter;
    /**
     * Industry picked in the popup. btn_change refuses to page without it, and the career save
     * sends its id.
     */
    private HangYe hangYe_sec;
    /**
     * Jobs for the most recently loaded industry, rebuilt by getZhiye. It is null until the first
     * successful call, and the layout_zhiye click checks for that.
     */
    private List<ZhiYe> zhiYes;
    private ZhiYe zhiYe_sec;
    /**
     * Popup modes passed through showPopupWindow to showPup and Adapter_Rz: 1 for the industry
     * list, 2 for the job list.
     */
    private static int TAG_HY = 1;
    private static int TAG_ZY = 2;
    private static int TAG_ZGZ = 3;
    /**
     * Total number of tag pages reported by the last successful getZhiye response; btn_change
     * compares page against it.
     */
    private int filedPageCount;
    /**
     * Secret read in onResume; save and getUserInfor send it with their requests.
     */
    private String token;
    private LinearLayout min_address;
    private LinearLayout jianjie;
    private TextView zhiyexinxi_et_jianjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Must run before initViews, which uses btnRight, both flow layouts, tagLine and other
        // bound fields.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("个人中心");
        setTitleRight();
        // The industry request answers through a callback, and datas is assigned only when it
        // succeeds.
        getDataHy();
        initViews();
        initEvents();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the secret again on every resume, so save and getUserInfor use the current stored
        // value.
        token = (String) SPUtils.get(this, "secret", "");
        // user was loaded by jibenxinxi during onCreate. When the stored user already has an
        // industry, its jobs and first tag page are reloaded; this also resets page to 1 and sets
        // filedPageCount.
        if (user.getProfessionId() != 0) {
            getZhiye(user.getProfessionId());
        }

    }


    @Override
    protected void initViews() {
        super.initViews();
        btnRight.setVisibility(View.GONE);
        // Both lists must exist before the adapters below wrap them; later code changes these same
        // instances instead of replacing them.
        tags = new ArrayList<>();
        selectTag = new ArrayList<>();
        jibenxinxi = (ScrollView) findViewById(R.id.jibenxinxi);
        zhiyexinxi = (ScrollView) findViewById(R.id.zhiyexinxi);
        lin_right = (LinearLayout) findViewById(R.id.lin_right);
        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1.setSelected(true);
        lin_left.setSelected(true);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        gender = (TextView) findViewById(R.id.gender);
        // Left tab: shows the basic section, marks its headers selected and reloads the basic
        // fields from storage. This also seeds the region ids in map again.
        lin_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jibenxinxi.setVisibility(View.VISIBLE);
                zhiyexinxi.setVisibility(View.GONE);
                tv1.setSelected(true);
                lin_left.setSelected(true);
                lin_right.setSelected(false);
                tv2.setSelected(false);
                jibenxinxi();
            }
        });
        // Right tab: shows the career section and refills it from user, reapplying the status
        // locks each time.
        lin_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jibenxinxi.setVisibility(View.GONE);
                zhiyexinxi.setVisibility(View.VISIBLE);
                lin_right.setSelected(true);
                lin_left.setSelected(false);
                tv1.setSelected(false);
                tv2.setSelected(true);
                zhiyexinxi();
            }
        });

        adapter = new Tag_adapter(this, tags, idFlowlayout);
        idFlowlayout.setAdapter(adapter);
        select_adapter = new Tag_select_adapter(this, selectTag, selectFlowlayout);
        selectFlowlayout.setAdapter(select_adapter);
        // Toggles an offered tag by name, not by object identity. Example: with five tags chosen,
        // tapping a new tag shows the limit toast and adds nothing; tapping one already chosen
        // removes it, and removing the last one hides tagLine.
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                //如果已经选择的包含这个
                LingYu delet = null;
                // Matching by name finds a chosen tag even when it came from user.getFileds and is
                // a different object from the one in tags.
                for (LingYu lingYu : selectTag) {
                    if (TextUtils.equals(tags.get(position).getName(), lingYu.getName())) {
                        delet = lingYu;
                        break;
                    }
                }
                if (delet != null) {
                    selectTag.remove(delet);
                    if (selectTag.size() == 0) {
                        tagLine.setVisibility(View.GONE);
                    }
                } else {
                    // The cap is checked before adding, so the list holds at most five tags;
                    // removal is always allowed.
                    if (selectTag.size() >= 5) {
                        Toast.makeText(Activity_Personal_center.this, "只能选择1-5个领域", Toast.LENGTH_SHORT).show();
                    } else {
                        selectTag.add(tags.get(position));
                        if (selectTag.size() > 0) {
                            tagLine.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs in every branch, including the refused sixth add, so the chosen-tag layout
                // is always redrawn.
                select_adapter.notifyDataChanged();
                return false;
            }
        });
        // `tag` selects the starting tab: 0 means the basic tab, anything else means the career
        // tab. jibenxinxi reads it from the intent (and loads the user), so it runs first.
        jibenxinxi();
        if (tag != 0) {
            jibenxinxi.setVisibility(View.GONE);
            zhiyexinxi.setVisibility(View.VISIBLE);
            lin_right.setSelected(true);
            lin_left.setSelected(false);
            tv1.setSelected(false);
            tv2.setSelected(true);
            zhiyexinxi();
        }
    }

    /**
     * Sends these views' clicks to this activity's onClick. jibenxinxi and zhiyexinxi register
     * further views, and zhiyexinxi removes some of these listeners for users with status 1 or 2.
     */
    @Override
    protected void initEvents() {
        btnSave.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        layoutHangye.setOnClickListener(this);
        layoutZhiye.setOnClickListener(this);
        btnRz.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
    }

    /**
     * Reloads user from storage and fills the basic tab. It also reads the starting tab from the
     * intent into tag, and seeds map with the stored province and city ids.
     */
    public void jibenxinxi() {
        user = SPUtils.getObject(this, "user", User.class);
        gender.setText(user.getGender());
        if (getIntent() != null) {
            tag = getIntent().getIntExtra("tag", 0);
        }
        // Falls back to the mobile number when no name is stored.
        if (!TextUtils.isEmpty(user.getName())) {
            tv_nickname.setText(user.getName());
        } else {
            tv_nickname.setText(user.getMobile());
        }
        editAdress.setText(user.getAddress());
        tvProvince.setText(user.getProvinceName());
        tvCity.setText(user.getCityName());
        tvNum.setText(user.getMobile());
        // Seeding the ids lets a save pass the region check without a fresh pick, and lets tv_city
        // open the city list for the stored province.
        if (!TextUtils.isEmpty(user.getProvinceId())) {
            map.put("province", user.getProvinceId());
        }
        if (!TextUtils.isEmpty(user.getCityId())) {
            map.put("city", user.getCityId());
        }
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);
        ll_nickname.setOnClickListener(this);

        min_address = (LinearLayout) findViewById(R.id.min_address);
        // Province and the bound tvProvince are the same tv_province view; btn_save reads its
        // text.
        Province = (TextView) findViewById(R.id.tv_province);
        // The stored head path is appended to the server base URL and resources path to build the
        // image URL; with no stored path, the view keeps its current image.
        if (!TextUtils.isEmpty(user.getHeadUrl())) {
            //用imageLoader显示网络缓存头像
            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(), touxiang);
        }
        change_head_pic = (LinearLayout) findViewById(R.id.change_head_pic);
        change_head_pic.setOnClickListener(this);
        choose_gender = (LinearLayout) findViewById(R.id.choose_gender);
        choose_gender.setOnClickListener(this);
        gender.setOnClickListener(this);

    }

    /**
     * Fills the career tab from user and locks inputs by review status. Status 2 hides
     * certification, tag choice and tag paging, and stops edits to name, company, industry and
     * job. Status 1 shows the in-review text and applies the same locks, and also removes the
     * certification click. Any other status locks nothing.
     */
    public void zhiyexinxi() {
        jianjie = (LinearLayout) findViewById(R.id.jianjie);
        zhiyexinxi_et_jianjie = (TextView) findViewById(R.id.zhiyexinxi_et_jianjie);
        btnZhiyeSave.setOnClickListener(this);
        // Opens the introduction editor with request code 0; onActivityResult matches its reply by
        // result code 0.
        jianjie.setOnClickListener(new View.OnClickListener() {//进入简介的页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), Activity_JianJie.class);
                startActivityForResult(intent, 0x000000);
            }
        });
        if (user != null) {
            editName.setText(user.getRealname());
            editCompany.setText(user.getGongsi());
            // The introduction view is made visible whenever a user is loaded, even when the text
            // is empty.
            zhiyexinxi_et_jianjie.setVisibility(View.VISIBLE);
            zhiyexinxi_et_jianjie.setText(user.getIntroduction());

            tvHangye.setText(user.getProfessionName());
            tvZhiye.setText(user.getJobName());
            // Chosen tags are replaced by the stored ones only when the user has a list; otherwise
            // the current picks stay.
            if (user.getFileds() != null) {
                selectTag.clear();
                selectTag.addAll(user.getFileds());
                select_adapter.notifyDataChanged();
            }
            if (user.getStatus() == 2) {
                btnRz.setVisibility(View.GONE);
                idFlowlayout.setVisibility(View.GONE);
                layoutHangye.setOnClickListener(null);
                layoutZhiye.setOnClickListener(null);
                // A null key listener stops typing while leaving the current text on screen.
                editName.setKeyListener(null);
                editCompany.setKeyListener(null);
                btnChange.setOnClickListener(null);
                btnChange.setVisibility(View.GONE);
            } else if (user.getStatus() == 1) {
                // Under review, the certification row stays visible with this text but no longer
                // responds to clicks.
                tvRz.setText("理财师认证中...");
                btnRz.setOnClickListener(null);
                layoutHangye.setOnClickListener(null);
                layoutZhiye.setOnClickListener(null);
                editName.setKeyListener(null);
                editCompany.setKeyListener(null);
                zhiyexinxi_et_jianjie.setOnClickListener(null);
                btnChange.setOnClickListener(null);
                btnChange.setVisibility(View.GONE);
                idFlowlayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Tab containers and headers found in initViews; they are null until then.
     */
    private ScrollView jibenxinxi;
    private TextView tv1;
    private TextView tv2;
    private LinearLayout lin_right;
    private LinearLayout lin_left;
    private ScrollView zhiyexinxi;

    /**
     * Handles every click registered with this activity, after BaseActivity's handler has run.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // Request code 1; onActivityResult takes the new nickname when the result code is 1.
            case R.id.ll_nickname:
                intent.setClass(this, Activity_NickName.class);
                startActivityForResult(intent, 1);
                break;
            // Both picker modes send their button clicks to itemsOnClick: 1 here for the photo
            // source, 2 below for gender.
            case R.id.change_head_pic:
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick, 1);
                menuWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.choose_gender:
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick, 2);
                menuWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_province:
                // "1" is the parent id sent to getCity for the province list; the pick is stored
                // in map under "province".
                getCity("1", tvProvince, "province");
                break;
            case R.id.tv_city:
                // The city list needs a province id in map, set from the stored user or by a pick.
                // Without one, the click does nothing.
                if (map.containsKey("province"))
                    getCity(map.get("province").toString(), tvCity, "city");
                break;
            // Checks the nickname and region text first, then adds the basic fields to map.
            // Entries already in map stay and are sent too, such as the region ids and a pending
            // avatar upload. type, nick_name and gender are put before the region-id check, so
            // they are still in map if that check refuses the save.
            case R.id.btn_save:
                nickName = tv_nickname.getText().toString();
                province = Province.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(province)) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                map.put("type", String.valueOf(1));
                map.put("nick_name", nickName);
                map.put("gender", gender.getText().toString());
                // Both ids are required. Picking a province in showCity removes city, so a new
                // province needs a new city pick before saving.
                if (!map.containsKey("province") || !map.containsKey("city")) {
                    Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
                    return;

                }
                // An empty address is left out rather than sent blank.
                if (!TextUtils.isEmpty(editAdress.getText().toString())) {
                    map.put("address", editAdress.getText().toString());
                }
                save();
                break;
            case R.id.layout_hangye:
                showPopupWindow(layoutHangye, TAG_HY, datas);
                break;
            case R.id.layout_zhiye:
                // zhiYes is set only by a successful getZhiye, which runs after an industry is
                // picked or on resume for a user with a stored industry.
                if (zhiYes == null) {
                    Toast.makeText(this, "请先选择行业", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPopupWindow(layoutZhiye, TAG_ZY, zhiYes);
                break;
            case R.id.btn_change:
                if (hangYe_sec == null) {
                    Toast.makeText(this, "请先选择行业", Toast.LENGTH_SHORT).show();
                    return;
                }
                // page advances before the check. Example: with filedPageCount 3 and page reset to
                // 1, two taps fetch pages 2 and 3; the third tap makes page 4 and shows the
                // no-more toast, and later taps keep showing it until getZhiye resets page.
                page++;
                if (page <= filedPageCount) {
                    getLingyuMore();
                } else {
                    Toast.makeText(Activity_Personal_center.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_rz:
                // Values 1 and 2 name the section still to complete, 3 opens certification, and
                // any other value does nothing.
                switch (user.getIsRZ()) {
                    case 1:
                        //请完善并保存基本信息
                        Toast.makeText(Activity_Personal_center.this, "请完善并保存基本信息", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        //请完善并保存职业信息
                        Toast.makeText(Activity_Personal_center.this, "请完善并保存职业信息", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        //点击去认证
                        Intent intent1 = new Intent(this, RenZheng_Two_Activity.class);
                        startActivity(intent1);
                        break;
                }
                break;
            case R.id.btn_zhiye_save:
                // Clearing drops the basic-tab entries, region ids and any pending upload, so a
                // later basic save needs a region pick, or a left-tab click that seeds the ids
                // again.
                map.clear();
                map.put("type", String.valueOf(2));
                if (!TextUtils.isEmpty(zhiyexinxi_et_jianjie.getText().toString())) {
                    map.put("introduction", zhiyexinxi_et_jianjie.getText().toString());
                }
                // For status 2 only type, the introduction (if any) and the secret are sent;
                // otherwise name, company, job and industry are added and status is sent as 0.
                if (user.getStatus() != 2) {
                    map.put("status", String.valueOf(0));
                    map.put("name", editName.getText().toString());
                    map.put("company", editCompany.getText().toString());
                    //status为1   审核中   2通过   默认0
                    if (user.getStatus() != 1 && user.getStatus() != 2) {
                        Log.e("filed", "add");
                        // The outer test already excludes status 2, so this branch runs for every
                        // status except 1 and sends the chosen tags as comma-joined ids.
                        map.put("filed", getStringFromList(selectTag));
                    } else {
                        Log.e("filed", "Noadd");
                    }

                    // Job and industry ids are sent only if they were picked in the popups during
                    // this visit; values shown from the stored user alone are not sent.
                    if (zhiYe_sec != null) {
                        map.put("job", String.valueOf(zhiYe_sec.getId()));
                    }
                    if (hangYe_sec != null) {
                        map.put("profession", String.valueOf(hangYe_sec.getId()));
                    }
                }
                save();
                break;

        }

    }

    /**
     * Fetches the logged-in user with the secret. On code 200 it replaces both the user field and
     * the stored copy; other codes show the server message, and a parse failure shows a retry
     * toast.
     */
    public void getUserInfor() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        // A local map that hides the field map, so this request carries only the secret and leaves
        // the form map unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        user = JsonToBean.JsonToUser(result);
                        SPUtils.setObject(Activity_Personal_center.this, "user", user);
                    } else {
                        Toast.makeText(Activity_Personal_center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Activity_Personal_center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Personal_center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a progress dialog, adds the secret to the shared map and posts every entry through
     * UpLoadFile, including a File under "upload" if one is set. The dialog is dismissed on both
     * success and error.
     */
    private void save() {
        dialog1 = new MyProgressDialog(this, "正在加载中", R.drawable.loading);
        dialog1.show();
        Window window = dialog1.getWindow();
        //宽度为屏幕的4/5
        window.setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);    //设置透明背景
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/registAccountant.action";
        // Put last so it goes out with every save, whichever branch built the map.
        map.put("secret", token);

        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dialog1.dismiss();
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        getUserInfor();
                        user = SPUtils.getObject(Activity_Personal_center.this, "user", User.class);
                        Toast.makeText(Activity_Personal_center.this, "保存成功 ", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Activity_Personal_center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Activity_Personal_center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only closes the dialog and logs the message; no toast is shown.
                dialog1.dismiss();
                Log.e("error", "onError: " + ex.getMessage());
            }
        });


    }

    /**
     * Launches the system crop action on uri with a square, fixed-size output. It asks both for
     * returned data and for the output to be written to tempFile. The crop result branch decodes
     * tempFile, so tempFile must be set before this runs.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
// 设置裁剪
        intent.putExtra("crop", "true");
// aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
// outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        // The output path is built from tempFile here, so a null tempFile at this point would fail
        // before the crop starts.
        intent.putExtra("output", Uri.fromFile(tempFile));
        System.out.println("22================");
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Branches are tried in order and the first match wins: result code 0 brings the introduction
     * text, result code 1 the nickname, and request code 1000 is tested next. Photo request codes
     * are handled only in the last branch, when the result is RESULT_OK (-1), which differs from 0
     * and 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0x000000) {//简介
            if (data != null) {
                zhiyexinxi_et_jianjie.setVisibility(View.VISIBLE);
                String s = data.getExtras().getString("string_jianjie");
                zhiyexinxi_et_jianjie.setText(s);
            }
        } else if (1 == resultCode) {
            if (data != null) {
                String string_nickname = data.getExtras().getString("string_nickname");
                tv_nickname.setText(string_nickname);
            }
        } else if (1000 == requestCode) {
            String string_nickname = data.getExtras().getString("string_nickname");
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO://拍照
                    // If itemsOnClick did not set tempFile, it is rebuilt at the same folder and
                    // file name so the crop step reads the camera output.
                    if (tempFile == null) {
                        file = new File("/sdcard/xiangrongpai/");
                        fileName = "user_photo.jpg";
                        tempFile = new File(file, fileName);
                    }
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                // 2 is PHOTO_REQUEST_GALLERY; the picked image's uri goes to the crop screen.
                case 2://从相册中选取
                    if (data != null) {
                        System.out.println("11================");
                        startPhotoZoom(data.getData());
                    } else System.out.println("================");
                    break;
                case PHOTO_REQUEST_CUT:
                    if (data != null) {
                        try {
                            // The cropped image is read back from tempFile, not from the returned
                            // extras; a missing file is caught and only logged.
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempFile)));
                            touxiang.setImageBitmap(bitmap);
                            if (tempFile != null) {
                                // The File object itself goes into map, so the next save uploads
                                // it along with its file name.
                                map.put("upload", tempFile);
                                map.put("uploadFileName", fileName);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the industry list once from onCreate, turning each professionList entry's professionId
     * and professionName into a HangYe.
     */
    private void getDataHy() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/getAllProfession.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A non-200 code shows the server message and leaves datas unchanged, which on
                    // the first load means null.
                    if (200 == code) {
                        Log.e("hangye", result);
                        datas = new ArrayList<HangYe>();
                        JSONArray ja = jsonObject.getJSONArray("professionList");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject hangye_jb = ja.getJSONObject(i);
                            HangYe hangYe = new HangYe();
                            hangYe.setId(hangye_jb.getInt("professionId"));
                            hangYe.setName(hangye_jb.getString("professionName"));
                            datas.add(hangYe);
                        }
                    } else {
                        Toast.makeText(Activity_Personal_center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Personal_center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Personal_center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Industry or job popup. showPopupWindow uses it to decide whether a click should close the
     * open popup or build a new one.
     */
    private PopupWindow popupWindow;

    /**
     * A click while the last popup is showing only closes it; the next click builds a fresh popup.
     */
    public void showPopupWindow(View view, int tag, List list) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, view, tag);
        }
    }

    /**
     * Inflates the list, scales it with AutoUtils and shows it 5 pixels below parent at parent's
     * width. list is a raw List, so each item is cast according to tag when picked.
     */
    private void showPup(final List list, View parent, final int tag) {
        View view = View.inflate(this, R.layout.layout_item_rz, null);
        AutoUtils.auto(view);
        ListView listView = (ListView) view.findViewById(R.id.lv_rz);
        Adapter_Rz adapterRz = new Adapter_Rz(list, this, tag);
        listView.setAdapter(adapterRz);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TAG_HY == tag) {
                    // Picking an industry loads its jobs and tags but leaves zhiYe_sec and the job
                    // text as they were until another job is chosen.
                    getZhiye(((HangYe) list.get(position)).getId());
                    tvHangye.setTextColor(getResources().getColor(R.color.color_323232));
                    tvHangye.setText(((HangYe) list.get(position)).getName());
                    hangYe_sec = (HangYe) list.get(position);
                    popupWindow.dismiss();
                } else if (TAG_ZY == tag) {
                    // The job text turns to the selected colour, and the choice is kept in
                    // zhiYe_sec for the career save.
                    tvZhiye.setTextColor(getResources().getColor(R.color.color_323232));
                    tvZhiye.setText(((ZhiYe) list.get(position)).getName());
                    zhiYe_sec = (ZhiYe) list.get(position);
                    popupWindow.dismiss();
                }
            }
        });
        // A focusable popup with outside touch enabled closes when the user taps outside it,
        // together with the background set below.
        popupWindow = new PopupWindow(view, parent.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//这里如果不设置背景的话，无法取消弹窗
        popupWindow.showAsDropDown(parent, 0, 5);
    }

    /**
     * Fetches tag page page for hangYe_sec and replaces tags with its filedList. Chosen tags in
     * selectTag are a separate list and stay as they are.
     */
    private void getLingyuMore() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/filedReload.action";
        Map<String, String> map = new HashMap<>();

        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        // hangYe_sec must be non-null here; btn_change checks this before calling.
        map.put("profession", hangYe_sec.getId() + "");
        map.put("currPage", String.valueOf(page));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        Log.e("getLingyuMore", result);
                        tags.clear();
                        JSONArray LyJa = jsonObject.getJSONArray("filedList");
                        for (int i = 0; i < LyJa.length(); i++) {
                            JSONObject lyjb = LyJa.getJSONObject(i);
                            LingYu lingYu = new LingYu();
                            lingYu.setId(lyjb.getInt("filedId"));
                            lingYu.setName(lyjb.getString("filedName"));
                            tags.add(lingYu);
                        }
                        adapter.notifyDataChanged();
                    } else {
                        Toast.makeText(Activity_Personal_center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Personal_center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Personal_center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the industry id. On code 200 it rebuilds zhiYes from jobList (read with the
     * professionId and professionName keys), stores filedPageCount, resets page and replaces tags
     * with page one of filedList.
     */
    private void getZhiye(int id) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/professionChange.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        map.put("profession", String.valueOf(id));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    Log.e("tag", result);
                    if (200 == code) {
                        zhiYes = new ArrayList<ZhiYe>();
                        //领域总页数
                        filedPageCount = jsonObject.getInt("filedPageCount");
                        // Reset so that btn_change paging for a newly loaded industry starts at
                        // page 2.
                        page = 1;
                        JSONArray jobJa = jsonObject.getJSONArray("jobList");
                        for (int i1 = 0; i1 < jobJa.length(); i1++) {
                            JSONObject jb_zhiye = jobJa.getJSONObject(i1);
                            ZhiYe zhiYe = new ZhiYe();
                            zhiYe.setId(jb_zhiye.getInt("professionId"));
                            zhiYe.setName(jb_zhiye.getString("professionName"));
                            zhiYes.add(zhiYe);
                        }
                        // Cleared in place, after jobList has parsed, so the offered tags are
                        // replaced only by a response that carried jobs.
                        tags.clear();
                        JSONArray fileja = jsonObject.getJSONArray("filedList");
                        for (int j = 0; j < fileja.length(); j++) {
                            JSONObject jb_ly = fileja.getJSONObject(j);
                            LingYu lingYu = new LingYu();
                            lingYu.setId(jb_ly.getInt("filedId"));
                            lingYu.setName(jb_ly.getString("filedName"));
                            tags.add(lingYu);
                        }
                        adapter.notifyDataChanged();
                    } else {
                        Toast.makeText(Activity_Personal_center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Personal_center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Personal_center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins the ids with commas and no trailing comma. Example: ids 4, 9 and 12 give "4,9,12", and
     * a single id 7 gives "7".
     */
    private String getStringFromList(List<LingYu> selectTag) {
        String lingYustr = "";
        for (int i = 0; i < selectTag.size(); i++) {
            if (i != selectTag.size() - 1) {
                lingYustr += selectTag.get(i).getId() + ",";
            } else {
                lingYustr += selectTag.get(i).getId();
            }
        }
        return lingYustr.toString();
    }

    /**
     * Shows a 500-pixel-tall list under tv1 at tv1's width. A pick sets tv1's text and stores the
     * region id in map under type.
     */
    private void showCity(final TextView tv1, final List<City> lists, final String type) {
        View view = getLayoutInflater().inflate(R.layout.popuwindow_zhpx, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        Adapter_city adapter_city = new Adapter_city(lists, this);
        listView.setAdapter(adapter_city);
        // A local popup, separate from the popupWindow field, so the toggle in showPopupWindow
        // never closes it.
        final PopupWindow popupWindow = new PopupWindow(view, tv1.getWidth(), 500, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //这里如果不设置背景的话，无法取消弹窗
        popupWindow.showAsDropDown(tv1, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv1.setText(lists.get(position).getName());
                map.put(type, lists.get(position).getId());
                // A new province resets the city text and removes the city id, so save's region
                // check fails until a city is picked again.
                if (TextUtils.equals(type, "province")) {
                    tvCity.setText("请选择城市");
                    if (map.containsKey("city")) {
                        map.remove("city");
                    }
                }
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Requests the child regions of id and, on code 200, passes the parsed list to showCity. type
     * is the map key under which the pick is stored.
     */
    private void getCity(String id, final TextView tv1, final String type) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/regionIndex/getRegionByParId.action";
        // A local map holding only parentId, so the shared form map is not sent here, and no
        // secret goes with it.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", id);
        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        showCity(tv1, JsonToBean.jsonToCityList(result), type);
                    } else {
                        Toast.makeText(Activity_Personal_center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Activity_Personal_center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Personal_center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private MyProgressDialog dialog1;
    private String fileName;
    private File file;
    String nickName;
    String province;
    /**
     * The last picker shown; itemsOnClick dismisses it before acting.
     */
    protected SelectPicPopupWindow menuWindow;
    /**
     * Photo file in the xiangrongpai folder on external storage. It is set in itemsOnClick or in
     * the camera result, and read back after the crop.
     */
    private File tempFile;
    private ImageView iv;
    private LinearLayout choose_industry;
    private LinearLayout choose_professional;
    private View view_gone;
    private ArrayList<String> list_string;

    private String appKey = "";
    private String path = Environment.getExternalStorageDirectory() + "/11.jpeg";
    public final int SIZE = 2 * 1024;

    /**
     * Shared form map. Region ids, basic fields, the upload file and the secret collect here
     * across clicks and are all sent by save; the career save clears it first. Values are Object
     * so a File can sit beside strings.
     */
    Map<String, Object> map = new HashMap<String, Object>();
    private int tag = 0;


    /**
     * Handles the buttons of both picker modes. Every click first closes the picker.
     */
    private android.view.View.OnClickListener itemsOnClick = new android.view.View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            // When external storage is not mounted only a log line is written, so even the gender
            // buttons have no effect.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile", "SD card is not avaiable/writeable right now.");
            } else {
                // Creates the folder and resets tempFile before any button is handled, so the
                // camera output, the crop output and the upload all use the same path.
                file = new File(
                        "/sdcard/xiangrongpai/");
                file.mkdirs();
                fileName = "user_photo.jpg";
                tempFile = new File(file, fileName);// 用来保存拍照成功后的照片

                switch (v.getId()) {
                    // 拍照
                    case R.id.btn_take_photo:
                        Intent cameraintent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);  // 打开系统拍照程序
                        // The camera writes the full image into tempFile; the camera result branch
                        // then sends that file to crop.
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    // 图库
                    case R.id.btn_pick_photo:
                        Intent intent1 = new Intent();
                        intent1.setType("image/*");//选择图片
                        intent1.setAction(Intent.ACTION_GET_CONTENT);//得到图片的地址
                        // The gallery returns the image uri in data, which the
                        // PHOTO_REQUEST_GALLERY branch sends to crop.
                        startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
                        break;
                    case R.id.boy:
                        // Only changes the shown gender; btn_save reads it back from this text.
                        gender.setText("男");
                        break;
                    case R.id.girle:
                        gender.setText("女");
                        break;
                    default:
                        break;
                }
            }
        }
    };


}
