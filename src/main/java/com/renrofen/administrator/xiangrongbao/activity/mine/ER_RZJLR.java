/*
 * Collects a manager certification form and passes it on to the ID card screen. On creation it
 * fetches the industry list and fills city and phone from the stored user. Choosing an industry
 * from a drop-down fetches that industry's fields, which replace the tags shown in idFlowlayout.
 * The user toggles one to three of those tags into selectTag. City choices come from a region
 * request and a drop-down that writes the chosen id into the shared map field. The save button
 * checks the agreement toggle and each input in order, then starts IDCardActivity with the values
 * as extras and finishes.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Rz;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_city;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.City;
import com.renrofen.administrator.xiangrongbao.bean.HangYe;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ER_RZJLR extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @Bind(R.id.et_city)
    TextView tvCity;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.select_flowlayout)
    TagFlowLayout selectFlowlayout;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_company)
    EditText editCompany;
    @Bind(R.id.btn_zhiye_save)
    Button btnZhiyeSave;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.et_jianjie)
    EditText et_jianjie;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.img_other)
    ImageView img_other;
    @Bind(R.id.et_idcard)
    EditText et_idcard;

    @Bind(R.id.tag_line)
    View tagLine;

    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    @Bind(R.id.layout_hangye)
    LinearLayout layoutHangye;
    /**
     * Although the name suggests an EditText, the field is a TextView and is only given the stored
     * mobile number.
     */
    @Bind(R.id.et_phonenumber)
    TextView et_phonenumber;

    private static final String IMAGE_FILE_NAME = "faceImage.jpg";

    /**
     * TAG_HY is the value passed to showPup for the industry list; the value 2 (TAG_ZY) makes a
     * row click only close the popup.
     */
    private static int TAG_HY = 1;
    private static int TAG_ZY = 2;
    private static int TAG_ZGZ = 3;


    /**
     * The industry last chosen in the drop-down; save refuses to continue while it is null.
     */
    private HangYe hangYe_sec;
    /**
     * Holds the industry list built by getDataHy and stays null until that request succeeds.
     */
    private List<HangYe> datas;
    private int filedPageCount;
    /**
     * Starts at 1 and counts up on each btn_change click, which is compared against
     * filedPageCount.
     */
    private int page = 1;
    private LinearLayout min_address;
    private List<City> pro;
    String province;

    private RelativeLayout btn_back;
    private ImageView iv;
    private View view_gone;
    private LinearLayout ll_nickname;
    private PopupWindow popupWindow;


    private String appKey = "";
    String nickName;
    private String token;
    private Tag_adapter adapter;
    private List<LingYu> selectTag; //选中领域列表
    private User user;
    private LinearLayout choose_professional;
    private LinearLayout choose_industry;
    private File tempFile;
    private File file;
    private String path = Environment.getExternalStorageDirectory() + "/11.jpeg";
    public final int SIZE = 2048;
    /**
     * Taken from the launching intent's "tag" extra, with a default of 0.
     */
    private int tag = 0;
    protected SelectPicPopupWindow menuWindow;

    private String fileName;

    private List<LingYu> tags;
    private ArrayList<String> list_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_rzjlr);
        // Binding must happen before any method below reads the @Bind fields.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("经理人认证");
        setTitleRight();

        // The industry request is asynchronous, so datas may still be null when initViews and
        // initEvents run.
        getDataHy();
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The secret is read from preferences on every resume, so a value saved elsewhere is
        // picked up on return.
        token = (String) SPUtils.get(this, "secret", "");
        if (user.getProfessionId() != 0) {
            // Each call replaces the contents of tags with the server's field list, so every
            // resume with a profession set reloads the same fields.
            getZhiye(user.getProfessionId());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRight.setVisibility(View.GONE);
        // The copy keeps GlobalData.lingyus itself unchanged when getZhiye clears and refills
        // tags.
        tags = new ArrayList<>(GlobalData.lingyus);

        selectTag = new ArrayList<>();

        // Loads user, which onResume reads right after onCreate finishes.
        jibenxinxi();

        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the company name is longer than 15 characters the text size drops to 12,
                // and nothing here sets it back if the text is shortened.
                if (s.length() > 15) {
                    editCompany.setTextSize(12);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        // The adapter keeps the same tags list that getZhiye refills, which is why
        // notifyDataChanged there is enough to redraw.
        adapter = new Tag_adapter(this, tags, idFlowlayout);
        idFlowlayout.setAdapter(adapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags are matched to earlier picks by name rather than by id or identity, so a
                // refreshed LingYu with the same name still counts as selected.
                LingYu delet = null;
                for (LingYu lingYu : selectTag) {
                    if (TextUtils.equals(tags.get(position).getName(), lingYu.getName())) {
                        delet = lingYu;
                        break;
                    }
                }


                // A tap toggles the tag. A selected tag is removed, and the divider is hidden once
                // nothing is left. With three already picked, a new tag is refused with a toast;
                // otherwise it is added. For example, with picks A, B and C, tapping D shows the
                // toast and tapping B removes it.
                if (delet != null) {
                    selectTag.remove(delet);
                    if (selectTag.size() == 0) {
                        tagLine.setVisibility(View.GONE);
                    }
                }else if (selectTag.size() >= 3) {
                    Toast.makeText(ER_RZJLR.this, "只能选择1-3个领域", Toast.LENGTH_SHORT).show();
                } else {
                    selectTag.add(tags.get(position));
                }







                // Returning false leaves the click for TagFlowLayout to handle as well.
                return false;
            }
        });

    }


    @Override
    protected void initEvents() {
        // Each of these views sends its clicks to onClick below.
        layoutHangye.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        img.setOnClickListener(this);
        img_other.setOnClickListener(this);
        btnZhiyeSave.setOnClickListener(this);
    }


    public void jibenxinxi() {
        // Loads the User object saved under "user" in preferences; the city and phone lines below
        // read from it.
        user = SPUtils.getObject(ER_RZJLR.this, "user", User.class);

        if (getIntent() != null) {
            tag = getIntent().getIntExtra("tag", 0);
        }
        tvCity.setText(user.getCityName());
        et_phonenumber.setText(user.getMobile());
    }

    /**
     * Tracks the agreement toggle and starts as true. Tapping img sets it to true, tapping
     * img_other sets it to false, and save only proceeds while it is true.
     */
    private boolean boo_choose = true;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent i = new Intent();
        switch (v.getId()) {
            // The two images act as one checkbox: only one of them is visible at a time.
            case R.id.img:
                img_other.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                boo_choose = true;
                break;
            case R.id.et_city:
                // A city list is requested only when the shared map already holds a "province" id.
                if (map.containsKey("province")) {
                    getCity(map.get("province").toString(), tvCity, "city");
                }
                break;
            case R.id.layout_hangye:
                showPopupWindow(layoutHangye, TAG_HY, datas);
                break;
            case R.id.btn_change:
                if (hangYe_sec == null) {
                    Toast.makeText(ER_RZJLR.this, "请先选择行业", Toast.LENGTH_SHORT).show();
                    return;
                }
                page++;
                if (page > filedPageCount) {
                    Toast.makeText(this, "没有更多", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_zhiye_save:
                // Clearing the map drops any province or city ids chosen through showCity before
                // the form is checked.
                map.clear();
                if (boo_choose) {
                    // A length of 0 is also below 15, so an empty or out-of-range introduction
                    // always shows the toast and returns. For example, 10 characters is rejected
                    // and 30 is accepted.
                    if (TextUtils.isEmpty(et_jianjie.getText().toString()) || et_jianjie.getText().toString().length() < 15 || et_jianjie.getText().toString().length() > 50) {
                        if (et_jianjie.getText().toString().length() < 15 || et_jianjie.getText().toString().length() > 50) {
                            Toast.makeText(ER_RZJLR.this, "个人简介内容应在15-50个字符之间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }

                    // The checks that follow run in order: name, ID number, industry, company and
                    // fields. The first one that fails shows its toast and returns without
                    // starting the activity.
                    Intent intent = new Intent(this, IDCardActivity.class);

                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        Toast.makeText(ER_RZJLR.this, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("name", editName.getText().toString());

                    if (TextUtils.isEmpty(et_idcard.getText().toString())) {
                        Toast.makeText(ER_RZJLR.this, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("id_card_number", et_idcard.getText().toString());

                    if (hangYe_sec == null) {
                        Toast.makeText(ER_RZJLR.this, "请选择行业", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The industry is sent as its numeric id in string form.
                    intent.putExtra("profession", String.valueOf(hangYe_sec.getId()));
                    if (TextUtils.isEmpty(editCompany.getText().toString())) {
                        Toast.makeText(ER_RZJLR.this, "请输入您的公司名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("company", editCompany.getText().toString());

                    //领域
                    if (TextUtils.isEmpty(getStringFromList(selectTag))) {
                        Toast.makeText(ER_RZJLR.this, "请选择领域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends the selected field ids as a comma-joined string, for example "4,7,9".
                    intent.putExtra("filed", getStringFromList(selectTag));

                    if (TextUtils.isEmpty(et_jianjie.getText().toString())) {
                        Toast.makeText(ER_RZJLR.this, "请输入简介", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("introduction", et_jianjie.getText().toString());


                    // finish removes this screen, so going back from IDCardActivity does not
                    // return here.
                    startActivity(intent);
                    finish();


                } else {
                    Toast.makeText(this, "请同意经理人服务使用协议", Toast.LENGTH_SHORT).show();
                }
                break;
            // Switches the toggle to the unchecked image and disagreement.
            case R.id.img_other:
                img.setVisibility(View.VISIBLE);
                img_other.setVisibility(View.GONE);
                boo_choose = false;
                break;
            default:
                break;
        }
    }


    /**
     * Posts the current token and, on code 200, parses the reply into a User and saves it under
     * "user" in preferences.
     */
    public void getUserInfor() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<String, String>();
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
                        SPUtils.setObject(ER_RZJLR.this, "user", user);

                    } else {
                        Toast.makeText(ER_RZJLR.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_RZJLR.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });

    }

    /**
     * 提交经理人认证申请
     */
    private void save() {
        // Sends the shared map, with the secret added, as an upload request.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/accSubmitApply.action";

        map.put("secret", token);

        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");


                    // getUserInfor is asynchronous, so the User read right after it comes from
                    // what preferences held before that request finishes.
                    if (200 == code) {

                        //更新用户信息
                        getUserInfor();
                        user = SPUtils.getObject(ER_RZJLR.this, "user", User.class);
                        Toast.makeText(ER_RZJLR.this, "保存成功 ", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ER_RZJLR.this, MainActivity_new.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ER_RZJLR.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_RZJLR.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", "onError: " + ex.getMessage());

            }
        });
    }


    /**
     * 获取行业数据
     */
    private void getDataHy() {
        // Requests every industry with the stored secret and rebuilds datas from professionList.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/getAllProfession.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("secret", String.valueOf(SPUtils.get(ER_RZJLR.this, "secret", "")));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    if (200 == code) {
                        Log.e("hangye", result);
                        // A new list is built for every successful response, so a popup opened
                        // earlier keeps the previous list.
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
                        Toast.makeText(ER_RZJLR.this, message, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_RZJLR.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ER_RZJLR.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * 显示popupWindow
     *
     * @param parent
     * @param tag
     * @param list
     */
    public void showPopupWindow(View parent, int tag, List list) {
        // Calling this again while the popup is open closes it instead of opening a second one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, parent, tag);
        }
    }


    private void showPup(final List list, View parent, final int tag) {
        View view = View.inflate(this, R.layout.layout_item_rz, null);
        // Scales the inflated layout through AutoUtils before it is shown.
        AutoUtils.auto(view);
        ListView listView = ((ListView) view.findViewById(R.id.lv_rz));
        Adapter_Rz adapterRz = new Adapter_Rz(list, this, tag);
        listView.setAdapter(adapterRz);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For an industry row, the code fetches its fields, shows its name in tvHangye,
                // records it as hangYe_sec and closes the popup.
                if (1 == tag) {
                    getZhiye(((HangYe) list.get(position)).getId());
                    tvHangye.setTextColor(getResources().getColor(R.color.color_323232));
                    tvHangye.setText(((HangYe) list.get(position)).getName());
                    hangYe_sec = ((HangYe) list.get(position));
                    popupWindow.dismiss();

                } else if (2 == tag) {
                    popupWindow.dismiss();
                }
            }

        });
        // The popup is as wide as its anchor view, sizes its height to the content, and appears 5
        // pixels below the anchor.
        popupWindow = new PopupWindow(view, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable is set together with outside-touchable, so a tap outside the
        // popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 5);

    }


    /**
     * 专业数据
     */

    private void getZhiye(int id) {
        // Posts the industry id and refills tags from filedList. The existing entries of selectTag
        // are left as they are.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/professionChange.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", String.valueOf(SPUtils.get(ER_RZJLR.this, "secret", "")));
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

                        // Fields replace the contents of the shared tags list, the same one bound
                        // to idFlowlayout, and the layout is then told to redraw.
                        JSONArray fileja = jsonObject.getJSONArray("filedList");
                        tags.clear();
                        for (int j = 0; j < fileja.length(); j++) {
                            JSONObject jb_ly = fileja.getJSONObject(j);
                            LingYu lingYu = new LingYu();
                            lingYu.setId(jb_ly.getInt("filedId"));
                            lingYu.setName(jb_ly.getString("filedName"));
                            tags.add(lingYu);
                        }
                        adapter.notifyDataChanged();
                    } else {
                        Toast.makeText(ER_RZJLR.this, message, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_RZJLR.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Toast.makeText(ER_RZJLR.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 将选中领域的id拼成逗号分隔的字符串
     */

    private String getStringFromList(List<LingYu> list) {
        // Joins the ids with commas and no trailing comma. For example, ids 4, 7 and 9 give
        // "4,7,9", and an empty list gives "", which save treats as no fields chosen.
        String lingYustr = "";
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                lingYustr = lingYustr + list.get(i).getId() + ",";
            } else {
                lingYustr = lingYustr + list.get(i).getId();
            }

        }
        return lingYustr.toString();
    }


    private void showCity(final TextView tv, final List<City> lists, final String type) {

        View view = getLayoutInflater().inflate(R.layout.popuwindow_zhpx, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        Adapter_city adapter_city = new Adapter_city(lists, ER_RZJLR.this);
        listView.setAdapter(adapter_city);


        // A local popup with a fixed height of 500, separate from the popupWindow field, so
        // showPopupWindow's toggle does not see it.
        final PopupWindow popupWindow = new PopupWindow(view, tv.getWidth(), 500, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tv, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(lists.get(position).getName());
                // The chosen id is stored in the shared map under the given type, "province" or
                // "city".
                map.put(type, lists.get(position).getId());
                // Choosing a new province resets the city label and removes any city id, so the
                // map never pairs a new province with an old city.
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
     * Shared between onClick, which checks it for a province and clears it on save, showCity,
     * which writes chosen ids into it, and save, which adds the secret and uploads it.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * 获取省市数据
     */
    private void getCity(String id, final TextView tv, final String type) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/regionIndex/getRegionByParId.action";
        // This local map hides the map field, so the region request sends only parentId.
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
                        // Shows the returned regions under tv, and the type is passed through so
                        // showCity knows which map key to write.
                        showCity(tv, JsonToBean.jsonToCityList(result), type);
                    } else {
                        Toast.makeText(ER_RZJLR.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_RZJLR.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ER_RZJLR.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
