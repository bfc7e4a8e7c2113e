/*
 * Collects the parameters of a new task in the shared map and uploads them, in one of three modes
 * stored as tasktype "1", "2" or "3". onCreate binds views, initViews picks the mode from the
 * launch extra, and initEvents routes clicks to onClick. onClick starts picker screens whose
 * results come back through onActivityResult and put ids into map. Choosing a field also calls
 * filedChange, which loads the cycle, rate and start-amount lists that the three investment
 * pickers need. Photos and recordings pass a permission check and a dialog before their File is
 * added to map, and commit validates the current mode before addTask posts everything.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.media.AudioManager;
import com.renrofen.administrator.xiangrongbao.activity.mine.media.MediaManager;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Cycle;
import com.renrofen.administrator.xiangrongbao.bean.InvestmentStart;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.Rate;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.ChooseImageFragmentDialog;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.SavaSoundDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the image dialog callback (callback(int)) and the permission callbacks, so both
 * dialog choices and permission results return to this activity.
 */
public class Activity_Weituo extends BaseActivity
        implements ChooseImageFragmentDialog.ChooseDialogCallback, EasyPermissions.PermissionCallbacks {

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
    @Bind(R.id.btn_paizhao)
    ImageView btnPaizhao;
    @Bind(R.id.layout_wt)
    LinearLayout layoutWt;
    @Bind(R.id.btn_paizhao_01)
    ImageView btnPaizhao01;
    @Bind(R.id.layout_licai)
    LinearLayout layoutLicai;
    @Bind(R.id.img_01)
    ImageView img01;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_sound)
    LinearLayout layoutSound;
    @Bind(R.id.tv_time_01)
    TextView tvTime01;
    @Bind(R.id.layout_sound_01)
    LinearLayout layoutSound01;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.edit_01)
    EditText edit01;
    @Bind(R.id.tv_num_01)
    TextView tvNum01;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;
    @Bind(R.id.layout_lingyu)
    RelativeLayout layoutLingyu;
    @Bind(R.id.tv_renwuType)
    TextView tvRenwuType;
    @Bind(R.id.layout_renwuType)
    RelativeLayout layoutRenwuType;
    @Bind(R.id.tv_edit_title)
    TextView tvEditTitle;
    @Bind(R.id.layout_img)
    LinearLayout layoutImg;
    @Bind(R.id.tv_zq)
    TextView tvZq;
    @Bind(R.id.layout_Zq)
    RelativeLayout layoutZq;
    @Bind(R.id.tv_hb)
    TextView tvHb;
    @Bind(R.id.layout_hb)
    RelativeLayout layoutHb;
    @Bind(R.id.tv_qsje)
    TextView tvQsje;
    @Bind(R.id.layout_qsje)
    RelativeLayout layoutQsje;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.edit_money)
    EditText editMoney;
    @Bind(R.id.btn_ly)
    ImageView btnLy;
    @Bind(R.id.btn_ly_01)
    ImageView btnLy01;
    @Bind(R.id.img)
    ImageView img;

    private MediaManager manager;
    private AudioManager audioManager;

    /**
     * The launch extra "WEITUO_TYPE" carries one of these values. initViews and the type-picker
     * result compare against the literals 0, 1 and 2, which equal these constants, and map them to
     * tasktype "1", "2" and "3".
     */
    public static int WEITUO_TYPE_WD = 0;
    public static int WEITUO_TYPE_LC = 1;
    public static int WEITUO_TYPE_DB = 2;

    /**
     * A single Intent field is reassigned before every launch. Its value is only meaningful right
     * after it is built.
     */
    private Intent intent;
    /**
     * Request codes 4 to 8 identify picker results. They differ from the photo codes 1 to 3, so
     * one switch in onActivityResult can tell every result apart.
     */
    private static final int CODE_LINGYU = 4;
    private static final int CODE_RENWULEIXING = 5;
    private static final int CODE_ZQ = 6;
    private static final int CODE_HB = 7;
    private static final int CODE_JE = 8;

    private File file;//拍摄相册文件夹
    private File tempFile;//拍照后照片文件
    /**
     * Whenever it is set, fileName is the fixed "renwu_photo.jpg", so each new capture or crop
     * overwrites the previous photo file.
     */
    private String fileName;

    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * The value 3 here is a request code and has nothing to do with PHOTO_LC, which is also 3 but
     * selects a form section.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Selects which form section gets a photo or recording. PHOTO_LC (3) targets the layoutLicai
     * views (img01, layoutSound01) and PHOTO_WD (4) the layoutWt views (img, layoutSound). The
     * switches compare against the literals 3 and 4.
     */
    public static int PHOTO_LC = 3;
    public static int PHOTO_WD = 4;

    /**
     * Set by showDialogForPhoto and read only when the crop result arrives. It remembers which
     * section asked for the photo across the camera or gallery round trip.
     */
    private int type_photo;

    /**
     * Permission request codes. onPermissionsGranted maps each one back to the matching dialog and
     * section: 9 and 10 are audio, 11 and 12 are camera.
     */
    private static final int RC_RADIO = 9;
    private static final int RC_RADIO_LC= 10;
    private static final int RC_CAMERA = 11;
    private static final int RC_CAMERA_LC = 12;

    /**
     * Holds the latest recording. Both sound rows' long-press handlers delete this same file.
     */
    private File soundFile;
    /**
     * Set during commit and read again in addTask's success callback, where it decides between the
     * pay screen and the success screen.
     */
    private String money;
    private String str;
    /**
     * These three lists stay null until filedChange succeeds. onClick treats null as "no field
     * chosen yet" and refuses to open the matching picker.
     */
    private ArrayList<Cycle> cycles;
    private ArrayList<Rate> rates;
    private ArrayList<InvestmentStart> starts;

    /**
     * Shared by every handler and uploaded as-is by addTask. Values are mostly Strings, but
     * recordUpload and photoUpload hold File objects.
     */
    Map<String, Object> map; //创建任务参数

    //任务类型:1问答  2理财  3代办
    //filedId	领域id
//    remarks	描述（只有理财用）
//    describe	详细描述
//    rateId	投资回报率id
//    cycleId	投资周期id
//    investmentstartId	投资起投金额id
//    moneyreward	悬赏金额
//    accountantId	委托会计id
//    recordUpload	音频文件
//    photoUpload	图片文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__weituo);

        // Must come after setContentView so the views exist, and before initViews and initEvents,
        // which dereference the bound fields.
        ButterKnife.bind(this);

        manager = MediaManager.getInstance();
        audioManager = new AudioManager();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {

        // Created here, so any handler that touches map can only run after initViews.
        map = new HashMap<>();

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("委托任务");
        imgBtn.setBackgroundResource(R.mipmap.icon_help);
        btnRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        // Both counters start at 150, the same limit the text watchers subtract from.
        tvNum.setText(Html.fromHtml("还可以输入<font color=red>150</font>字"));
        tvNum01.setText(Html.fromHtml("还可以输入<font color=red>150</font>字"));


        // With no extra the default WEITUO_TYPE_WD selects mode 0. A value outside 0 to 2 leaves
        // tasktype unset, and commit then shows the missing-type toast until a type is picked.
        switch (getIntent().getIntExtra("WEITUO_TYPE", WEITUO_TYPE_WD)) {
            case 0:
                tvRenwuType.setText("问答");
                tvRenwuType.setTextColor(getResources().getColor(R.color.color_323232));
                layoutWt.setVisibility(View.VISIBLE);
                layoutLicai.setVisibility(View.GONE);
                tvEditTitle.setText("请描述你的问题");
                // tasktype is stored as a String because commit switches on its string form and
                // addTask parses it back to an int.
                map.put("tasktype", "1");
                break;
            case 1:
                tvRenwuType.setText("理财");
                tvRenwuType.setTextColor(getResources().getColor(R.color.color_323232));
                layoutWt.setVisibility(View.GONE);
                layoutLicai.setVisibility(View.VISIBLE);
                map.put("tasktype", "2");
                break;
            case 2:
                tvRenwuType.setText("代办");
                tvRenwuType.setTextColor(getResources().getColor(R.color.color_323232));
                layoutWt.setVisibility(View.VISIBLE);
                layoutLicai.setVisibility(View.GONE);
                tvEditTitle.setText("请描述你的任务");
                map.put("tasktype", "3");
                break;
        }
    }

    @Override
    protected void initEvents() {
        // Each of these views sends taps to onClick, which dispatches on the view id.
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnPaizhao.setOnClickListener(this);
        btnPaizhao01.setOnClickListener(this);
        btnLy.setOnClickListener(this);
        btnLy01.setOnClickListener(this);
        layoutLingyu.setOnClickListener(this);
        layoutRenwuType.setOnClickListener(this);
        layoutZq.setOnClickListener(this);
        layoutHb.setOnClickListener(this);
        layoutQsje.setOnClickListener(this);
        commit.setOnClickListener(this);
        // A long press hides the recording row, deletes the recorded file and removes it from the
        // upload parameters. It returns false, reporting the long press as not consumed.
        layoutSound.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                layoutSound.setVisibility(View.GONE);
                soundFile.delete();
                if (map.containsKey("recordUpload")){
                    map.remove("recordUpload");
                }
                return false;
            }
        });
        // Both sound rows share soundFile and the single "recordUpload" key, so at most one
        // recording is uploaded, whichever section recorded it.
        layoutSound01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                layoutSound01.setVisibility(View.GONE);
                soundFile.delete();
                if (map.containsKey("recordUpload")){
                    map.remove("recordUpload");
                }

                return false;
            }
        });
        // img and img01 share tempFile and the "photoUpload" key, so removing either preview drops
        // the one photo that would be uploaded.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                img.setVisibility(View.GONE);
                tempFile.delete();
                if (map.containsKey("photoUpload")){
                    map.remove("photoUpload");
                }
                return false;
            }
        });
        img01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                img01.setVisibility(View.GONE);
                tempFile.delete();
                if (map.containsKey("photoUpload")){
                    map.remove("photoUpload");
                }
                return false;
            }
        });


        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter is 150 minus the current length and is not clamped. For example, 20
                // characters shows 130 and 160 characters shows -10.
                tvNum.setText(Html.fromHtml("还可以输入<font color=red>" + (150 - s.toString().length()) + "</font>字"));
            }
        });
        edit01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tvNum01.setText(Html.fromHtml("还可以输入<font color=red>" + (150 - s.toString().length()) + "</font>字"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_lingyu:
                // The current label goes along as "lingyu" so the picker can show the present
                // choice. The result comes back under CODE_LINGYU.
                intent = new Intent(this, Activity_ChooseLingyu.class);
                intent.putExtra("lingyu", tvLingyu.getText().toString());
                startActivityForResult(intent, CODE_LINGYU);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_renwuType:
                intent = new Intent(this, Activity_ChooseType.class);
                intent.putExtra("type", tvRenwuType.getText().toString());
                startActivityForResult(intent, CODE_RENWULEIXING);
                break;
            case R.id.btn_ly:
                // If audio is already granted, the dialog opens immediately. Otherwise the request
                // uses RC_RADIO, and onPermissionsGranted later opens the same dialog for
                // PHOTO_WD.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)){
                    showDialogForSaveSound(PHOTO_WD);
                }else {
                    //没有语音权限，则申请权限
                    EasyPermissions.requestPermissions(this, "app将使用您的麦克风录音", RC_RADIO, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.btn_paizhao:
                // Only the camera permission is checked here. When it is missing, camera and
                // storage are requested together under RC_CAMERA.
                if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)){
                    showDialogForPhoto(PHOTO_WD);
                }else {
                    String [] perms = {android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //没有照相权限 则申请权限
                    EasyPermissions.requestPermissions(this, "app将使用您的相机或者相册", RC_CAMERA, perms);
                }

                break;
            case R.id.layout_Zq:
                // cycles is filled only by a successful filedChange, so this picker works only
                // after a field has been chosen.
                if (cycles != null){
                    intent = new Intent(this, Activity_ChooseZq.class);
                    intent.putExtra("type", tvZq.getText().toString());
                    // The list is passed as a Serializable extra. The choice returns under CODE_ZQ
                    // with the key "ZQ".
                    intent.putExtra("list", cycles);
                    startActivityForResult(intent, CODE_ZQ);
                }else {
                    Toast.makeText(this, "请先选择领域",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_hb:
                if (rates != null){
                    intent = new Intent(this, Activity_ChooseHb.class);
                    intent.putExtra("type", tvHb.getText().toString());
                    intent.putExtra("list", rates);
                    startActivityForResult(intent, CODE_HB);
                }else {
                    Toast.makeText(this, "请先选择领域",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_qsje:
                if (starts != null){
                    intent = new Intent(this, Activity_ChooseJE.class);
                    intent.putExtra("type", tvQsje.getText().toString());
                    intent.putExtra("list", starts);
                    startActivityForResult(intent, CODE_JE);
                }else {
                    Toast.makeText(this, "请先选择领域",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_ly_01:
                //语音按钮
                if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)){
                    showDialogForSaveSound(PHOTO_LC);
                }else {
                    //没有语音权限，则申请权限
                    EasyPermissions.requestPermissions(this, "app将使用您的麦克风录音", RC_RADIO_LC, Manifest.permission.RECORD_AUDIO);
                }

                break;
            case R.id.btn_paizhao_01:
                if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)){
                    showDialogForPhoto(PHOTO_LC);
                }else {
                    String [] perms = {android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //没有照相权限 则申请权限
                    EasyPermissions.requestPermissions(this, "app将使用您的相机或者相册", RC_CAMERA_LC, perms);
                }
                break;

            case R.id.commit:
                // The reward is added only when it is non-empty and not zero. Any reward from an
                // earlier attempt is cleared first. Text that is not a number is reported and
                // nothing is submitted.
                money = null;
                map.remove("moneyreward");
                try {
                    // isEmpty checks the untrimmed text, and parsing uses the trimmed text. For
                    // example, "0" or "0.00" adds no reward, "12.5" stores "12.5", and "   "
                    // passes isEmpty, trims to "", fails to parse and shows the toast.
                    if (!TextUtils.isEmpty(editMoney.getText().toString()) && Double.valueOf(editMoney.getText().toString().trim()) != 0){
                        money = editMoney.getText().toString();
                        map.put("moneyreward", String.valueOf(money));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的悬赏金额", Toast.LENGTH_SHORT).show();
                    break;
                }

                // tasktype can only be missing if the launch extra was outside 0 to 2 and no type
                // was picked afterwards.
                if (TextUtils.isEmpty((String)map.get("tasktype"))){

                    Toast.makeText(this, "请任务类型", Toast.LENGTH_SHORT).show();

                }else {
                    String describe;
                    switch  (String.valueOf(map.get("tasktype"))){
                        case "1":

                            // Modes 1 and 3 read the edit field and send it as "describe". Mode 2
                            // reads edit01 and sends it as "remarks".
                            describe = edit.getText().toString();
                            if (!map.containsKey("filedId")){
                                Toast.makeText(this, "请选择领域", Toast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(describe)){
                                Toast.makeText(this, "请填写描述信息", Toast.LENGTH_SHORT).show();
                            }else {

                                // describe is written only when validation passes, right before
                                // the upload. A later commit overwrites it.
                                map.put("describe", describe);

                                addTask();

                            }
                            break;
                        case "2":
                            String remarks = edit01.getText().toString();

                            // Checks run in order: field, text, cycle, rate, start amount. Only
                            // the first missing item is reported.
                            if (!map.containsKey("filedId")){
                                Toast.makeText(this, "请选择领域", Toast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(remarks)){
                                Toast.makeText(this, "请填写描述信息", Toast.LENGTH_SHORT).show();
                            }else if (!map.containsKey("cycleId")){
                                Toast.makeText(this, "请选择投资周期", Toast.LENGTH_SHORT).show();
                            }else if (!map.containsKey("rateId")){
                                Toast.makeText(this, "请选择投资回报率", Toast.LENGTH_SHORT).show();
                            }else if (!map.containsKey("investmentstartId")){
                                Toast.makeText(this, "请选择投资金额", Toast.LENGTH_SHORT).show();
                            }else {

                                map.put("remarks", remarks);
                                addTask();
                            }
                            break;
                        case "3":

                            describe = edit.getText().toString();
                            if (!map.containsKey("filedId")){
                                Toast.makeText(this, "请选择领域", Toast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(describe)){
                                Toast.makeText(this, "请填写描述信息", Toast.LENGTH_SHORT).show();
                            }else {

                                map.put("describe", describe);
                                addTask();
                            }

                            break;
                    }
                }


                break;
            // The help button opens the help screen after showing a short toast.
            case R.id.btn_right:
                // 查看帮助
                Toast.makeText(this, "help", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, Activity_help.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 提交委托任务
     */

    private void addTask() {
        // When no secret is stored, the login screen is started and nothing is uploaded.
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/addTask.action";
        // SPUtils is read with "" as the default, so a missing or empty secret counts as not
        // logged in.
        if (TextUtils.isEmpty((String) SPUtils.get(this,"secret",""))){

            //未登陆  跳转登陆界面

            intent = new Intent(this, Login_Activity.class);
            startActivity(intent);
            return;

        }else {
            // The secret is sent as one of the upload parameters, next to the task fields.
            map.put("secret",SPUtils.get(this,"secret",""));
        }
        // accountantId comes from the launching intent and is added only when it is non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("accountantId"))){

            map.put("accountantId", getIntent().getStringExtra("accountantId"));

        }

        // The map is uploaded with both String values and the File values under recordUpload and
        // photoUpload.
        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    int code = jsonObject.getInt("code");
                    String message =jsonObject.getString("message");

                    // Only code 200 is success. If taskcode or taskid is then missing, getString
                    // or getInt throws, and the user sees the retry toast even though the server
                    // reported success.
                    if (200 == code){
                        String taskcode = jsonObject.getString("taskcode");
                        int taskid = jsonObject.getInt("taskid");

                        Toast.makeText(Activity_Weituo.this, message, Toast.LENGTH_SHORT).show();

                        // Uses the same rule as commit: a non-empty, non-zero money means the task
                        // needs payment, so the pay screen opens. Otherwise the success screen
                        // opens.
                        if (!TextUtils.isEmpty(money) && Double.valueOf(money) != 0){
                            //跳转支付

                            intent = new Intent(Activity_Weituo.this, Activity_Pay.class);
                            intent.putExtra("taskcode", taskcode);
                            intent.putExtra("taskid", taskid);
                            // tasktype is parsed back from its stored String, for example "2" to
                            // 2.
                            intent.putExtra("tasktype", Integer.valueOf((String)map.get("tasktype")));
                            intent.putExtra("money", Double.valueOf(money));
                            intent.putExtra("type", Activity_Pay.RENWU_PAY);
                            startActivity(intent);

                        }else {
                            //跳转完成
                            intent = new Intent(Activity_Weituo.this, Activity_Success.class);
                            intent.putExtra("taskcode", taskcode);
                            intent.putExtra("taskid", taskid);
                            intent.putExtra("tasktype", Integer.valueOf((String)map.get("tasktype")));
                            intent.putExtra("filed", tvLingyu.getText().toString());

                            startActivity(intent);
                        }
                        // The form is finished after either screen starts, so Back does not return
                        // to a submitted form.
                        finish();
                    }else {
                        Toast.makeText(Activity_Weituo.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Weituo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors show only the exception message. map keeps everything, so a later
                // commit resends the same parameters.
                Toast.makeText(Activity_Weituo.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showDialogForPhoto(int photoWd) {

        // Recorded before the dialog opens. The crop result reads it later to choose img or img01.
        type_photo = photoWd;

        ChooseImageFragmentDialog Dialog = ChooseImageFragmentDialog.newInstance();
        Dialog.show(getFragmentManager(),"photo");
        // The activity itself is the callback, so the chosen option arrives in callback(int).
        Dialog.setCallback(this);
    }

    private void showDialogForSaveSound(final int type) {

        SavaSoundDialogFragment savaSoundDialogFragment = SavaSoundDialogFragment.newInstance();
        savaSoundDialogFragment.show(getFragmentManager(), "saveSound");

        savaSoundDialogFragment.setCallback(new SavaSoundDialogFragment.ChooseDialogCallback() {
            @Override
            public void callback(String path, String time) {

                // An empty path means nothing was recorded, so map and the rows stay as they were.
                if (!"".equals(path)){

                    soundFile = new File(path);
                    // Replaces any earlier recording under the same key.
                    map.put("recordUpload", soundFile);

                    // type 4 (PHOTO_WD) reveals layoutSound and type 3 (PHOTO_LC) reveals
                    // layoutSound01. Each shows the reported duration text.
                    switch (type){
                        case 4:
                            layoutSound.setVisibility(View.VISIBLE);
                            tvTime.setText(time);
                            break;
                        case 3:
                            layoutSound01.setVisibility(View.VISIBLE);
                            tvTime01.setText(time);
                            break;
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void callback(int id) {

        // When external storage is not mounted, the choice is only logged and nothing opens,
        // whichever option was picked.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile", "SD card is not avaiable/writeable right now.");
        } else {

            // The folder and file name are fixed, and tempFile is set before the switch. The
            // camera and the crop both write to this one path.
            file = new File("/sdcard/xiangrongpai/");//新建文件夹
            file.mkdirs();
            fileName = "renwu_photo.jpg";

            tempFile = new File(file,fileName);

            switch (id) {
                // Option 0 only shows a toast.
                case 0:
                    // 查看大图
                    Toast.makeText(this, "查看大图", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // 拍照
                    Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera is told to write its full image to tempFile through a file Uri.
                    // The result then comes back without data and goes to the crop step.
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                    break;
                case 2:
                    // 选择相册
                    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any image type can be picked. The returned content Uri goes straight to the
                    // crop step.
                    getAlbum.setType("image/*");
                    startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
                    break;

            }
        }
    }

    /**
     * 命名照片文件名
     * @return
     */
    private String getPhotoFileName() {

        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, followed by the date and time to the second and then
        // ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 裁剪
     * @param uri
     */

    private void startPhotoZoom(Uri uri){

        // The crop returns under PHOTO_REQUEST_CUT. Its output is also written to tempFile, which
        // the result handler reads from.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A cancelled camera, gallery, crop or picker leaves map and
        // the form unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case PHOTO_REQUEST_TAKEPHOTO:
                    // Rebuilds the same fixed path when tempFile is null, so the crop reads the
                    // file the camera was told to write.
                    if (tempFile == null) {
                        file = new File("/sdcard/xiangrongpai/");
                        fileName = "renwu_photo.jpg";
                        tempFile = new File(file, fileName);
                    }
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // A gallery result without data skips the crop, so no photo is added.
                    if(data!=null){
                        startPhotoZoom(data.getData());
                    }else{
                        System.out.println("================");
                    }

                    break;
                case PHOTO_REQUEST_CUT:
                    if (data != null) {

                        // photoUpload is set before decoding, so the file is uploaded even if the
                        // preview fails to load.
                        map.put("photoUpload",tempFile);

                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeStream(getContentResolver()
                                            .openInputStream(Uri.fromFile(tempFile)));
                            // type_photo 3 shows the bitmap in img01 and 4 in img. Any other value
                            // shows nothing, but the photo stays in map.
                            switch (type_photo){
                                case 3:
                                    img01.setVisibility(View.VISIBLE);
                                    img01.setImageBitmap(bitmap);
                                    break;
                                case 4:
                                    img.setVisibility(View.VISIBLE);
                                    img.setImageBitmap(bitmap);
                                    break;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }



                    }
                    break;

                // Choosing a field also reloads the dependent lists. Ids chosen for an earlier
                // field are dropped, and their rows shown unpicked again.
                case CODE_LINGYU:

                    //选择领域
                    LingYu lingYu = (LingYu) data.getSerializableExtra("result");
                    tvLingyu.setText(lingYu.getName());
                    tvLingyu.setTextColor(getResources().getColor(R.color.color_323232));
                    // The stored filedId is a String, so the new id is compared in the same form.
                    // For example, with "7" stored, picking 7 again keeps the chosen cycle, rate
                    // and amount, while picking 8 clears them.
                    if (!String.valueOf(lingYu.getId()).equals(map.get("filedId"))) {
                        map.remove("cycleId");
                        map.remove("rateId");
                        map.remove("investmentstartId");
                        tvZq.setText("请选择投资周期");
                        tvZq.setTextColor(getResources().getColor(R.color.color_999999));
                        tvHb.setText("请选择期望回报");
                        tvHb.setTextColor(getResources().getColor(R.color.color_999999));
                        tvQsje.setText("请选择起始金额");
                        tvQsje.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                    map.put("filedId",String.valueOf(lingYu.getId()));

                    // Called on every field choice, even the same one, so the three lists are
                    // always reloaded from the server.
                    filedChange(lingYu.getId());
                    break;
                case CODE_RENWULEIXING:
                    // Uses the same 0 to 2 mapping as initViews. Unlike initViews, tvEditTitle is
                    // left as it was.
                    switch (data.getIntExtra("WEITUO_TYPE", WEITUO_TYPE_WD)) {
                        case 0:
                            tvRenwuType.setText("问答");
                            tvRenwuType.setTextColor(getResources().getColor(R.color.color_323232));
                            layoutWt.setVisibility(View.VISIBLE);
                            layoutLicai.setVisibility(View.GONE);
                            map.put("tasktype", "1");
                            break;
                        case 1:
                            tvRenwuType.setText("理财");
                            tvRenwuType.setTextColor(getResources().getColor(R.color.color_323232));
                            layoutWt.setVisibility(View.GONE);
                            layoutLicai.setVisibility(View.VISIBLE);
                            map.put("tasktype", "2");
                            break;
                        case 2:
                            tvRenwuType.setText("代办");
                            tvRenwuType.setTextColor(getResources().getColor(R.color.color_323232));
                            layoutWt.setVisibility(View.VISIBLE);
                            layoutLicai.setVisibility(View.GONE);
                            map.put("tasktype", "3");
                            break;
                    }
                    break;

                case CODE_ZQ:
                    //周期的返回
                    Cycle cycle = (Cycle) data.getSerializableExtra("ZQ");
                    tvZq.setText(cycle.getName());
                    tvZq.setTextColor(getResources().getColor(R.color.color_323232));

                    // The cycle id is stored as getId returns it, without turning it into a String
                    // as filedId is.
                    map.put("cycleId", cycle.getId());
                    break;
                case CODE_HB:
                    //回报率的返回
                    Rate rate = (Rate) data.getSerializableExtra("HB");
                    tvHb.setText(rate.getName());
                    tvHb.setTextColor(getResources().getColor(R.color.color_323232));

                    map.put("rateId", rate.getId());
                    break;
                case CODE_JE:
                    //金额的返回
                    InvestmentStart start = (InvestmentStart) data.getSerializableExtra("JE");
                    tvQsje.setText(start.getName());
                    tvQsje.setTextColor(getResources().getColor(R.color.color_323232));

                    map.put("investmentstartId", start.getId());
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        // On denial the user gets only this toast. The dialog that asked for the permission is not
        // opened.
        Toast.makeText(this, "拒绝该权限将导致部分功能不能使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Each request code reopens the dialog and section it was asked for, so granting
        // permission finishes the tap that started it.
        if (requestCode == RC_RADIO_LC){
            showDialogForSaveSound(PHOTO_LC);
        }else if (requestCode == RC_RADIO){
            showDialogForSaveSound(PHOTO_WD);
        }else if (requestCode == RC_CAMERA){
            showDialogForPhoto(PHOTO_WD);
        }else if (requestCode == RC_CAMERA_LC){
            showDialogForPhoto(PHOTO_LC);
        }

    }


    //领域对应对应的金额、回报率、周期的联动
    public void filedChange(final int filedId) {

        String url = GlobalData.URL + "/xiangrongpai-web/client/taskIndex/filedChange.action";
        // This local map shadows the field, so the task parameters are not touched by this
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("filedId",String.valueOf(filedId));
        Log.e("TAG","filedId"+String.valueOf(filedId));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    int code = jsonObject.getInt("code");
                    String message =jsonObject.getString("message");

                    if (200 == code){

                        // All three lists come from the same response. On a non-200 code or a
                        // parse error they keep their previous values, which are null before the
                        // first success.
                        Activity_Weituo.this.rates = (ArrayList<Rate>) JsonToBean.jsonToRateList(result);
                        Activity_Weituo.this.cycles = (ArrayList<Cycle>) JsonToBean.jsonToCycleList(result);
                        Activity_Weituo.this.starts = (ArrayList<InvestmentStart>) JsonToBean.jsonToInvestmentStartList(result);

                    }else {
                        Toast.makeText(Activity_Weituo.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Weituo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Weituo.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
