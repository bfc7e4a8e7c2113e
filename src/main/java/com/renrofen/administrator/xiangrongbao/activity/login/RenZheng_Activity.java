/*
 * Runs a form screen that collects a name, company, number, gender, region, up to five tags and
 * one image, then sends them all with HttpUtils.UpLoadFile. Three lists cascade: getDataHy loads
 * the first when the screen is created, a pick from it calls getZhiye for the second list and a
 * page of tags, and a pick from the second calls getZgz for the third. The *_sec fields hold the
 * current pick from each list. The map field gathers region, status and form values across clicks.
 * tempFile is the single image path shared by the chooser callback, the camera and crop
 * round-trips, the preview and the upload. A province must be chosen before a city, and a
 * first-list item before the second list opens.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.renrofen.administrator.xiangrongbao.adapter.Tag_select_adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.City;
import com.renrofen.administrator.xiangrongbao.bean.HangYe;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.ZhiYe;
import com.renrofen.administrator.xiangrongbao.bean.ZiGeZheng;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.ChooseImageFragmentDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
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
 * The views registered in initEvents pass this object as their click listener, so all their taps
 * arrive in onClick. The image chooser dialog reports the option the user picked through
 * callback(int).
 */
public class RenZheng_Activity extends BaseActivity implements ChooseImageFragmentDialog.ChooseDialogCallback {
    /**
     * idFlowlayout shows the current page of candidate tags held in tags, and selectFlowlayout
     * shows the picked ones held in selectTag.
     */
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.select_flowlayout)
    TagFlowLayout selectFlowlayout;
    @Bind(R.id.btn_change)
    TextView btnChange;

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    /**
     * Visible only while selectTag holds at least one item; the tag click handler switches it.
     */
    @Bind(R.id.tag_line)
    View tagLine;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    @Bind(R.id.layout_hangye)
    LinearLayout layoutHangye;
    @Bind(R.id.commit)
    TextView commit;
    @Bind(R.id.tv_zhiye)
    TextView tvZhiye;
    @Bind(R.id.layout_zhiye)
    LinearLayout layoutZhiye;
    @Bind(R.id.tv_zigezhengshu)
    TextView tvZigezhengshu;
    @Bind(R.id.layout_zigezhengshu)
    LinearLayout layoutZigezhengshu;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.edit_gs)
    EditText editGs;
    @Bind(R.id.layout_lingyu)
    LinearLayout layoutLingyu;
    @Bind(R.id.lgyout_tishi)
    LinearLayout lgyoutTishi;
    @Bind(R.id.edit_num)
    EditText editNum;
    @Bind(R.id.upload)
    TextView upload;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;

    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.title_renzheng)
    TextView titleRenzheng;
    @Bind(R.id.layout_name)
    LinearLayout layoutName;
    @Bind(R.id.layout_sex)
    LinearLayout layoutSex;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.layout_pro)
    RelativeLayout layoutPro;
    @Bind(R.id.layout_upload)
    RelativeLayout layoutUpload;
    @Bind(R.id.xing)
    TextView xing;
    @Bind(R.id.img_cardID)
    ImageView imgCardID;
    @Bind(R.id.layout_cardID)
    RelativeLayout layoutCardID;
    @Bind(R.id.tv_gongsimingchen)
    LinearLayout tvGongsimingchen;
    @Bind(R.id.layout_zigezhengshuNum)
    LinearLayout layoutZigezhengshuNum;
    @Bind(R.id.checkbox_xieyi)
    CheckBox checkboxXieyi;
    @Bind(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    @Bind(R.id.tv_city1)
    TextView tvCity1;

    /**
     * Used only to open MainActivity_new after a successful send.
     */
    private Intent intent;
    /**
     * Holds the request parameters across the whole screen. showCity adds "province" and "city"
     * when the user picks a region, and onClick sets "status" before each send. Picking a province
     * removes any earlier city; other entries stay until they are overwritten.
     */
    private Map<String, Object> map;
    /**
     * Request codes that pair each startActivityForResult call with its case in onActivityResult.
     * They only need to differ from each other.
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;

    /**
     * The same list object is cleared and refilled by getZhiye and getLingyuMore, and adapter is
     * then told to refresh.
     */
    private List<LingYu> tags;
    private Tag_adapter adapter;
    /**
     * Trimmed text read from the three EditTexts in onClick just before rengzheng puts them into
     * map.
     */
    private String name;
    private String gs;
    private String zgNum;

    private Tag_select_adapter select_adapter;
    /**
     * Picked tags, at most five through the click handler. getStringFromList turns them into the
     * comma-joined id value sent as "filed".
     */
    private List<LingYu> selectTag;
    private LayoutInflater mInflater;
    /**
     * Holds the window from showPup so that the item listener and showPopupWindow can dismiss it.
     * showCity uses its own local window instead.
     */
    private PopupWindow popupWindow;
    //专业  行业 资格证书
    private static int TAG_ZY = 2, TAG_HY = 1, TAG_ZGZ = 3;
    /**
     * datas is filled by getDataHy, zhiYes by getZhiye and ziGeZhengs by getZgz. Each stays null
     * until its response arrives with code 200, and every later success replaces the list with a
     * new one.
     */
    private List<HangYe> datas;
    private List<ZhiYe> zhiYes;
    private List<ZiGeZheng> ziGeZhengs;
    /**
     * Current picks from the three popups. rengzheng sends nothing unless all three are non-null.
     */
    private HangYe hangYe_sec;
    private ZhiYe zhiYe_sec;
    private ZiGeZheng ziGeZheng_sec;
    /**
     * page starts at 1 and is raised by the change button. filedPageCount is its upper limit, read
     * from the latest getZhiye response.
     */
    private int page = 1;
    private int filedPageCount;
    /**
     * The default matches rbMan, which initViews checks. The RadioGroup listener keeps the value
     * current afterwards.
     */
    private String sex = "男";
    /**
     * callback sets all three: a directory, a fixed file name and the file inside it. tempFile is
     * the camera output, the crop output, the preview source and the uploaded file.
     */
    private File file;
    private String fileName;
    private File tempFile;


    /**
     * ButterKnife.bind must run after setContentView and before any view is touched. map is
     * created before initEvents, so every click path and showCity can write to it. initData only
     * starts the first-list request, and datas stays null until its success callback runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng);
        ButterKnife.bind(this);
        map = new HashMap<>();
        initData();
        initViews();
        initEvents();
    }


    private void initData() {
        getDataHy();
    }


    /**
     * Creates the tag lists and both tag adapters. The tag click listener indexes tags by
     * position, so it depends on tags being the list behind adapter.
     */
    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        rbMan.setChecked(true);
        tvTitle.setText("认证理财师");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tags = new ArrayList<>();
        selectTag = new ArrayList<>();
        adapter = new Tag_adapter(this, tags, idFlowlayout);
        idFlowlayout.setAdapter(adapter);
        select_adapter = new Tag_select_adapter(this, selectTag, selectFlowlayout);
        selectFlowlayout.setAdapter(select_adapter);
        //选中
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the tapped candidate. If it is already picked it is removed, and the
                // line hides when the count reaches 0. Otherwise it is added unless five are
                // already picked; with five picked, a sixth tap only shows a toast and leaves the
                // count at 5. contains and remove rely on how LingYu compares items.
                if (selectTag.contains(tags.get(position))) {
                    selectTag.remove(tags.get(position));
                    if (selectTag.size() == 0) {
                        tagLine.setVisibility(View.GONE);
                    }
                } else {
                    if (selectTag.size() >= 5) {
                        Toast.makeText(RenZheng_Activity.this, "只能选择1-5个领域", Toast.LENGTH_SHORT).show();
                    } else {
                        selectTag.add(tags.get(position));
                        if (selectTag.size() > 0) {
                            tagLine.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs on every tap, including a rejected one, so the picked-tag view is redrawn
                // each time.
                select_adapter.notifyDataChanged();
                return false;
            }
        });

    }


    @Override
    protected void initEvents() {
        btnChange.setOnClickListener(this);
        tvHangye.setOnClickListener(this);
        layoutZhiye.setOnClickListener(this);
        commit.setOnClickListener(this);
        layoutZigezhengshu.setOnClickListener(this);
        upload.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvCity1.setOnClickListener(this);
        // rb_man's id maps to one value and any other checked id maps to the other.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    sex = "男";
                } else {
                    sex = "女";
                }
            }
        });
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
        switch (v.getId()) {
            // Checks run in order: name, company, number, agreement checkbox, image file, region.
            // The first one that fails shows a toast and breaks out without sending.
            case R.id.commit://提交认证

                name = editName.getText().toString().trim();
                gs = editGs.getText().toString().trim();
                zgNum = editNum.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(gs)) {
                    Toast.makeText(this, "公司名字不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(zgNum)) {
                    Toast.makeText(this, "资格号码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!checkboxXieyi.isChecked()) {
                    Toast.makeText(this, "请阅读协议", Toast.LENGTH_SHORT).show();
                    break;
                }
                // "status" is written before the image and region checks, so it stays in map even
                // when they stop the send. Both send paths write it again before calling
                // rengzheng.
                map.put("status", "0");
                // tempFile becomes non-null as soon as the image dialog callback runs with storage
                // mounted, whichever option was picked, so the file must also exist and hold data.
                if (tempFile == null || !tempFile.exists() || tempFile.length() == 0) {
                    Toast.makeText(this, "tempFile为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Both keys are needed. showCity removes "city" whenever a province is picked, so
                // a city must be picked after the latest province.
                if (!map.containsKey("province") || !map.containsKey("city")) {
                    Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
                    break;
                }
                rengzheng();
                break;
            // The parent id "1" requests the top-level list, and showCity stores the pick under
            // "province".
            case R.id.tv_city://省
                //获取省
                getCity("1", tvCity, "province");
                break;
            // Reads the same three fields but skips every check that commit makes, and sends
            // status "1". Only rengzheng's own selection check still applies.
            case R.id.btn_save://保存


                name = editName.getText().toString().trim();
                gs = editGs.getText().toString().trim();
                zgNum = editNum.getText().toString().trim();
                map.put("status", "1");
                rengzheng();
                break;
            // The popup shows datas as it stands when tapped.
            case R.id.tv_hangye://行业
                showPopupWindow(layoutHangye, TAG_HY, datas);
                break;
            case R.id.layout_zhiye://专业
                if (zhiYes == null) {
                    Toast.makeText(this, "请先选择行业", Toast.LENGTH_SHORT).show();
                    break;
                }
                showPopupWindow(layoutZhiye, TAG_ZY, zhiYes);
                break;
            // page is raised before the comparison. Example: with filedPageCount 3, two taps
            // request pages 2 and 3. A third tap makes page 4 and only shows the toast, and page
            // keeps rising on later taps.
            case R.id.btn_change://换一换
                if (hangYe_sec == null) {
                    Toast.makeText(this, "请先选择行业", Toast.LENGTH_SHORT).show();
                    break;
                }
                page++;
                if (page <= filedPageCount) {
                    getLingyuMore();
                } else {
                    Toast.makeText(this, "没有更多", Toast.LENGTH_SHORT).show();
                }
                break;
            // Uses the stored province id as the parent id, so the city list belongs to that
            // province. Without a province in map the tap does nothing.
            case R.id.tv_city1://市
                if (map.containsKey("province")) {
                    getCity(map.get("province").toString(), tvCity1, "city");
                }
                break;
            // The dialog reports which option was picked to callback(int), which prepares tempFile
            // and starts the chosen action.
            case R.id.upload://上传身份证
                ChooseImageFragmentDialog imageFragmentDialog = ChooseImageFragmentDialog.newInstance();
                imageFragmentDialog.show(getFragmentManager(), "idcard");
                imageFragmentDialog.setCallback(this);
                break;
            case R.id.layout_zigezhengshu://资格证书
                if (ziGeZhengs == null || ziGeZhengs.size() == 0) {
                    Toast.makeText(this, "资格证书暂无数据", Toast.LENGTH_SHORT).show();
                    break;
                }
                showPopupWindow(layoutZigezhengshu, TAG_ZGZ, ziGeZhengs);
                break;

        }
    }

    /**
     * 认证信息
     */
    private void rengzheng() {
        // Reads hangYe_sec, zhiYe_sec and ziGeZheng_sec through getId. If any of the three has not
        // been chosen in its popup, a toast is shown and nothing is sent.
        if (hangYe_sec == null || zhiYe_sec == null || ziGeZheng_sec == null) {
            Toast.makeText(this, "请选择行业、职业和资格证书", Toast.LENGTH_SHORT).show();
            return;
        }
        // Adds the fields on top of the status and region already in map. "upload" is the File
        // object itself, "uploadFileName" is the fixed name set in callback, and "filed" is the
        // comma-joined ids of selectTag. On code 200 the server message is shown, the main screen
        // opens and this activity finishes. Any other code only shows the message.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/registAccountant.action";
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        map.put("type", "3");
        map.put("name", name); //姓名
        map.put("company", gs);//公司
        map.put("profession", String.valueOf(hangYe_sec.getId()));//行业
        map.put("job", String.valueOf(zhiYe_sec.getId()));//职业
        map.put("filed", String.valueOf(getStringFromList(selectTag)));//领域
        Log.e("zzn", String.valueOf(getStringFromList(selectTag)));
        map.put("certificate_id", String.valueOf(ziGeZheng_sec.getId()));//证书
        map.put("zg_number", zgNum);//号码
        map.put("gender", sex);//性别
        map.put("upload", tempFile);
        map.put("uploadFileName", fileName);
        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                        intent = new Intent(RenZheng_Activity.this, MainActivity_new.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RenZheng_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 换一换
     */
    private void getLingyuMore() {
        // The local map hides the field of the same name, so these keys never reach the submit
        // request. The request sends the current first-level pick and page. On code 200 tags is
        // cleared and refilled in place with that page, while selectTag keeps the items already
        // picked.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/filedReload.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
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
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RenZheng_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 获取职业
     */
    private void getZhiye(int id) {
        // Uses a local map like getLingyuMore. On code 200 it replaces zhiYes with a new list,
        // takes filedPageCount from this response, and refills tags with the first page. The
        // change button's limit therefore follows the latest first-level pick.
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
                        filedPageCount = jsonObject.getInt("filedPageCount");
                        JSONArray jobJa = jsonObject.getJSONArray("jobList");
                        for (int i = 0; i < jobJa.length(); i++) {
                            JSONObject jb_zhiye = jobJa.getJSONObject(i);
                            ZhiYe zhiYe = new ZhiYe();
                            zhiYe.setId(jb_zhiye.getInt("professionId"));
                            zhiYe.setName(jb_zhiye.getString("professionName"));
                            zhiYes.add(zhiYe);
                        }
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
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RenZheng_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 获取行业
     */
    private void getDataHy() {
        // Fills datas, the list behind the first popup. It runs once from initData, and the popup
        // shows whatever datas holds when it is tapped.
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
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RenZheng_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取资格证书
     */
    private void getZgz(int id) {
        // Sends the given id under the key "profession". On code 200 it builds a new ziGeZhengs
        // list. showPup passes a second-list item's id here.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/jobChange.action";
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
                    if (200 == code) {
                        JSONArray jszgz = jsonObject.getJSONArray("certificateList");
                        ziGeZhengs = new ArrayList<ZiGeZheng>();
                        for (int i = 0; i < jszgz.length(); i++) {
                            JSONObject jb_zgz = jszgz.getJSONObject(i);
                            ZiGeZheng ziGeZheng = new ZiGeZheng();
                            ziGeZheng.setName(jb_zgz.getString("certificateName"));
                            ziGeZheng.setId(jb_zgz.getInt("certificateId"));
                            ziGeZhengs.add(ziGeZheng);
                        }
                    } else {
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RenZheng_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * list is a raw List, and each branch casts its items by tag: 1 for HangYe, 2 for ZhiYe, 3 for
     * ZiGeZheng. Each pick colours and sets the field's text, stores the pick and dismisses the
     * window.
     */
    private void showPup(final List list, View parent, final int tag) {
        View view = View.inflate(this, R.layout.layout_item_rz, null);
        AutoUtils.auto(view);
        ListView listView = (ListView) view.findViewById(R.id.lv_rz);
        final Adapter_Rz adapterRz = new Adapter_Rz(list, this, tag);
        listView.setAdapter(adapterRz);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (1 == tag) {
                    // getZhiye is called before the change check below, so zhiYes and tags are
                    // reloaded even when the same item is picked again.
                    getZhiye(((HangYe) list.get(position)).getId());
                    tvHangye.setTextColor(getResources().getColor(R.color.color_323232));
                    tvHangye.setText(((HangYe) list.get(position)).getName());
                    // Compares references. Picking the very object already stored keeps the second
                    // and third picks. Any other item clears them, along with the third list and
                    // both texts.
                    if (hangYe_sec != list.get(position)) {
                        zhiYe_sec = null;
                        ziGeZheng_sec = null;
                        ziGeZhengs = null;
                        tvZhiye.setText("");
                        tvZigezhengshu.setText("");
                    }
                    hangYe_sec = (HangYe) list.get(position);
                    popupWindow.dismiss();
                } else if (2 == tag) {
                    // Only the second pick is replaced here. The third pick stays until the user
                    // picks again from the new third list.
                    getZgz(((ZhiYe) list.get(position)).getId());
                    tvZhiye.setTextColor(getResources().getColor(R.color.color_323232));
                    tvZhiye.setText(((ZhiYe) list.get(position)).getName());
                    zhiYe_sec = (ZhiYe) list.get(position);
                    popupWindow.dismiss();
                } else if (3 == tag) {
                    tvZigezhengshu.setTextColor(getResources().getColor(R.color.color_323232));
                    tvZigezhengshu.setText(((ZiGeZheng) list.get(position)).getName());
                    ziGeZheng_sec = (ZiGeZheng) list.get(position);
                    popupWindow.dismiss();
                }
            }
        });

        // The window is as wide as the field it drops below, and it is focusable.
        popupWindow = new PopupWindow(view, parent.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Gives the window a background along with outside-touchable, so that a tap outside it can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 5);
    }

    /**
     * Works as a toggle. If any window from showPup is open, the tap only closes it, even when the
     * tap comes from a different field, and a second tap is needed to open the new list.
     */
    public void showPopupWindow(View parent, int tag, List list) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, parent, tag);
        }
    }

    /**
     * 领域列表转成逗号分隔的id字符串
     */
    private String getStringFromList(List<LingYu> list) {
        // Joins the ids with commas and no comma at the end. Example: ids 4, 7, 9 give "4,7,9",
        // and one id 4 gives "4". With no picked items the loop does not run and the initial value
        // is returned.
        String lingYustr = "";
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                lingYustr += list.get(i).getId() + ",";
            } else {
                lingYustr += list.get(i).getId();
            }
        }
        return lingYustr.toString();
    }

    /**
     * When external storage is not mounted the method only logs, and tempFile keeps its earlier
     * value. Otherwise tempFile is set before the switch for every option. Option 0 only shows a
     * toast. Option 1 asks the camera to write straight to tempFile. Option 2 opens an image
     * picker. Both of the last two continue through onActivityResult into startPhotoZoom.
     */
    @Override
    public void callback(int id) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile",
                    "SD card is not avaiable/writeable right now.");
        } else {
            file = new File("/sdcard/xiangrongpai/");
            file.mkdirs();
            fileName = "renzheng_photo.jpg";
            tempFile = new File(file, fileName);
            switch (id) {
                case 0://查看大图
                    Toast.makeText(this, "查看大图", Toast.LENGTH_SHORT).show();
                    break;
                case 1://相机
                    Toast.makeText(this, "拍照", Toast.LENGTH_SHORT).show();
                    Intent cameraintent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                    startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                    break;
                case 2://相册
                    Toast.makeText(this, "相册", Toast.LENGTH_SHORT).show();
                    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum.setType("image/*");
                    startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
                    break;
            }

        }
    }


    /**
     * Asks a crop activity for a square 300 by 300 result with its output set to tempFile. The
     * result comes back as PHOTO_REQUEST_CUT.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        System.out.println("22================");
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, picker or crop step leaves the preview and
     * tempFile unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // Rebuilds the same path that callback uses, so the crop reads the file the
                    // camera was told to write.
                    if (tempFile == null) {
                        file = new File("/sdcard/xiangrongpai/");
                        fileName = "renzheng_photo.jpg";
                        tempFile = new File(file, fileName);
                    }
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // The picked image's Uri becomes the crop source. The crop output still goes
                    // to tempFile.
                    if (data != null) {
                        System.out.println("11================");
                        startPhotoZoom(data.getData());
                    } else {
                        System.out.println("================");
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // Requires returned data but decodes the image from tempFile rather than from
                    // the returned extras. A FileNotFoundException is only printed, and the
                    // preview stays as it was.
                    if (data != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver()
                                    .openInputStream(Uri.fromFile(tempFile)));
                            imgCardID.setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 展示城市
     */
    private void showCity(final TextView tv1, final List<City> lists, final String type) {
        // The window has a fixed height of 500 px and drops below tv1. A pick writes the item's
        // name to tv1 and its id into the shared map under type. A province pick also removes
        // "city" and clears the city text, so an old city never stays paired with a new province.
        View view = getLayoutInflater().inflate(R.layout.popuwindow_zhpx, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        final Adapter_city adapter_city = new Adapter_city(lists, this);
        listView.setAdapter(adapter_city);
        final PopupWindow popupWindow = new PopupWindow(view, tv1.getWidth(), 500, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tv1, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv1.setText(lists.get(position).getName());
                map.put(type, lists.get(position).getId());
                if ("province".equals(type)) {
                    map.remove("city");
                    tvCity1.setText("");
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 获取城市列表
     */
    private void getCity(String id, final TextView tv1, final String type) {
        // Uses its own local map holding only parentId. On code 200 the whole response is turned
        // into a City list by JsonToBean, and that list is shown under tv1 for the given type.
        String url = GlobalData.URL + "/xiangrongpai-web/client/regionIndex/getRegionByParId.action";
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
                        Toast.makeText(RenZheng_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RenZheng_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
