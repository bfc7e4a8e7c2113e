/*
 * Runs a certification form. On creation it loads the saved user, fills the profile views from it,
 * shows the names from user.getFileds() as tags, and requests the certificates for the user's job
 * id. The user picks a certificate from a drop-down popup and may add an ID-card photo, taken with
 * the camera or chosen from the gallery, which is cropped into a file on external storage. Commit
 * checks the number field and the agreement box, then uploads the shared parameter map, attaching
 * the photo only after a crop has finished. The screen closes when the server answers with code
 * 200.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Rz;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_adapter_two;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.ZiGeZheng;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.ChooseImageFragmentDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;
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

public class RenZheng_Two_Activity extends BaseActivity implements ChooseImageFragmentDialog.ChooseDialogCallback {


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They must
     * stay distinct so each result reaches its own branch.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.select_flowlayout)
    TagFlowLayout selectFlowlayout;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_idCard)
    TextView tvIdCard;
    @Bind(R.id.img_cardID)
    ImageView imgCardID;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_zy)
    TextView tvZy;
    @Bind(R.id.tv_zigezhengshu)
    TextView tvZigezhengshu;
    @Bind(R.id.layout_zigezhengshu)
    LinearLayout layoutZigezhengshu;
    @Bind(R.id.edit_num)
    EditText editNum;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.checkbox_xieyi)
    CheckBox checkboxXieyi;
    /**
     * Backs the tag adapter; getStringList fills it in place and then refreshes the adapter, so
     * this list object must not be replaced once the adapter has been built.
     */
    private List<String> tags;
    private Tag_adapter_two adapter;
    private User user;
    private List<ZiGeZheng> ziGeZhengs;
    /**
     * Passed to Adapter_Rz and checked in showPup's item handler; the value 3 selects the branch
     * that records a certificate choice.
     */
    private static int TAG_ZGZ = 3;
    private PopupWindow popupWindow;
    private String zgNum;
    /**
     * Upload parameters collected across onClick (status, number) and rengzheng (secret, type,
     * certificate id, photo). The map lives as long as the activity, so keys put by an earlier
     * submit are still present on later ones.
     */
    private Map<String, Object> map;
    /**
     * The certificate picked in the popup; it stays null until a choice is made, and rengzheng
     * refuses to send while it is null.
     */
    private ZiGeZheng ziGeZheng_sec;
    private File file;
    /**
     * Target file for both the camera output and the crop output. callback sets it, and so does
     * the camera-result branch when it is still null.
     */
    private File tempFile;
    private String fileName;
    /**
     * Set when a crop returns RESULT_OK; rengzheng reads it to decide whether to attach tempFile.
     */
    private boolean photoCropped;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng__two);
        // Must run before initViews and initEvents, which use the bound views straight away.
        ButterKnife.bind(this);
        map = new HashMap<>();
        // The user saved in preferences under "user"; getZgz, initViews and the commit flow all
        // read from this object.
        user = SPUtils.getObject(this, "user", User.class);
        // The request is asynchronous, so ziGeZhengs is assigned only later, when the reply
        // arrives with code 200.
        getZgz(user.getJobId());
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("认证理财师");
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        tags = new ArrayList<>();
        name.setText(user.getRealname());
        sex.setText(user.getGender());
        // An empty id-card path leaves the upload prompt text on tvIdCard. Otherwise the stored
        // path is appended directly after the resources prefix, so a path such as "/a.jpg" gives
        // ".../resources/a.jpg".
        if (TextUtils.isEmpty(user.getIdCard())) {
            tvIdCard.setText("上传");
        } else {
            ImageLoader.getInstance().displayImage(GlobalData.URL + "xiangrongpai-web/resources" + user.getIdCard(), imgCardID);
        }
        tvCompany.setText(user.getGongsi());
        tvJob.setText(user.getProfessionName());
        tvZy.setText(user.getJobName());
        adapter = new Tag_adapter_two(this, tags, selectFlowlayout);
        selectFlowlayout.setAdapter(adapter);
        getStringList(user.getFileds());

    }

    /**
     * Appends each name in list order and then refreshes once; an empty list simply refreshes with
     * no tags.
     */
    private void getStringList(List<LingYu> fileds) {
        for (LingYu lingYu : fileds) {
            tags.add(lingYu.getName());
        }
        adapter.notifyDataChanged();
    }

    @Override
    protected void initEvents() {
        // Only these four views get listeners; every tap lands in onClick, which dispatches on the
        // view id.
        btnBack.setOnClickListener(this);
        layoutZigezhengshu.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvIdCard.setOnClickListener(this);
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
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.tv_commit://提交
                // The text is trimmed, so input that is only spaces counts as empty. The number is
                // checked before the agreement box, and each failure shows a toast and leaves
                // through break without touching map.
                zgNum = editNum.getText().toString().trim();
                if (TextUtils.isEmpty(zgNum)) {
                    Toast.makeText(this, "资格号码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!checkboxXieyi.isChecked()) {
                    Toast.makeText(this, "请阅读协议", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only status and the number are put here; rengzheng adds the remaining keys and
                // sends nothing if no certificate has been picked.
                map.put("status", "1");
                map.put("zg_number", zgNum);
                rengzheng();
                break;
            case R.id.layout_zigezhengshu: //资格证书
                // Tapping the row while the popup is open closes it instead of opening a second
                // one.
                showPopupWindow(layoutZigezhengshu, TAG_ZGZ, ziGeZhengs);
                break;
            case R.id.tv_idCard://身份证
                ChooseImageFragmentDialog imageFragmentDialog = ChooseImageFragmentDialog.newInstance();
                imageFragmentDialog.show(getFragmentManager(), "idcard");
                // The dialog reports its choice back through callback(int).
                imageFragmentDialog.setCallback(this);
                break;
        }
    }


    /**
     * 申请认证
     */
    private void rengzheng() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/registAccountant.action";
        // A missing secret is sent as the empty string, since that is the default passed to
        // SPUtils.get.
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        map.put("type", "3");
        if (ziGeZheng_sec != null) {
            map.put("certificate_id", String.valueOf(ziGeZheng_sec.getId()));
            // tempFile is set as soon as the chooser dialog callback runs, so the photo is
            // attached only once a crop has finished.
            if (tempFile != null && photoCropped) {
                map.put("upload", tempFile);
                map.put("uploadFileName", fileName);
            }
            // The map holds a File under "upload" only when a crop has finished; otherwise only
            // string values are sent.
            HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Code 200 shows the server message and closes the screen; any other code
                        // shows the message and keeps the form. A reply that is not the expected
                        // JSON shows a generic toast.
                        if (200 == code) {
                            Toast.makeText(RenZheng_Two_Activity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(RenZheng_Two_Activity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RenZheng_Two_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(RenZheng_Two_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(this, "请选择资格证书", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示下拉列表
     *
     * @param parent
     */
    public void showPopupWindow(View parent, int tag, List list) {
        // Acts as a toggle: a showing popup is dismissed, otherwise a new one is built.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, parent, tag);
        }
    }

    /**
     * Builds a new popup on every call, inflating the list layout and wrapping the given list in
     * Adapter_Rz with the tag. For tag 3 a click copies the item's name into tvZigezhengshu,
     * stores the item as the chosen certificate and dismisses; tags 1 and 2 only dismiss.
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
                if (1 == tag) {
                    popupWindow.dismiss();
                } else if (2 == tag) {
                    popupWindow.dismiss();
                } else if (3 == tag) {
                    tvZigezhengshu.setTextColor(getResources().getColor(R.color.color_323232));
                    tvZigezhengshu.setText(((ZiGeZheng) list.get(position)).getName());
                    ziGeZheng_sec = ((ZiGeZheng) list.get(position));
                    popupWindow.dismiss();
                }
            }

        });
        // The popup is as wide as the anchor view and is focusable from construction.
        popupWindow = new PopupWindow(view, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup; on older
        // platform versions PopupWindow ignores outside touches without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown 5 pixels below the anchor's bottom edge, aligned with its left edge.
        popupWindow.showAsDropDown(parent, 0, 5);
    }

    /**
     * 根据职业获取资格证书
     *
     * @param id
     */
    private void getZgz(int id) {
        // Posts the profession id and, on code 200, rebuilds ziGeZhengs from certificateList,
        // copying certificateName and certificateId into each item in order.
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
                        // Each successful reply replaces the whole list. If a later entry fails to
                        // parse, the entries read before it remain and a generic toast is shown.
                        ziGeZhengs = new ArrayList<ZiGeZheng>();
                        for (int i = 0; i < jszgz.length(); i++) {
                            JSONObject jb_zgz = jszgz.getJSONObject(i);
                            ZiGeZheng ziGeZheng = new ZiGeZheng();
                            ziGeZheng.setName(jb_zgz.getString("certificateName"));
                            ziGeZheng.setId(jb_zgz.getInt("certificateId"));
                            ziGeZhengs.add(ziGeZheng);
                        }
                    } else {
                        Toast.makeText(RenZheng_Two_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RenZheng_Two_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Toast.makeText(RenZheng_Two_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void callback(int id) {

        // Without mounted external storage nothing is prepared and no camera or gallery request
        // starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile",
                    "SD card is not avaiable/writeable right now.");
            return;
        }

        // The directory and file are set up before the switch so that the camera output and the
        // later crop output share one path. The result of mkdirs is not checked.
        file = new File("/sdcard/xiangrongpai/");
        file.mkdirs();// 创建文件夹名称 ，如果不存在这个文件夹就创建一个
        fileName = "renzheng_photo.jpg";
        tempFile = new File(file, fileName);

        switch (id) {

            // Choice 0 only shows a toast; choice 1 has the camera write straight into tempFile,
            // and choice 2 lets the user pick any image, whose Uri is sent to the crop step.
            case 0:
                Toast.makeText(this, "查看大图", Toast.LENGTH_SHORT).show();


                break;
            case 1:
                Toast.makeText(this, "拍照", Toast.LENGTH_SHORT).show();
                Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                break;
            case 2:
                Toast.makeText(this, "相册", Toast.LENGTH_SHORT).show();
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);

                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 300 by 300, written to tempFile and
     * also returned as data. Its result comes back under PHOTO_REQUEST_CUT.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// 已经选择的图片Uri
        intent.putExtra("crop", "true");
        // 使图片处于可裁剪状态
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪框的比例（根据需要显示的图片比例进行设置）
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // 设置是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);//非人脸识别

        intent.putExtra("output", Uri.fromFile(tempFile));

        System.out.println("22================");
        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled crop leaves photoCropped and
        // the preview as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PHOTO_REQUEST_TAKEPHOTO:
                    // Rebuilds the same path that callback uses when tempFile is null, so the crop
                    // reads the file the camera was given.
                    if (tempFile == null) {
                        file = new File("/sdcard/xiangrongpai/");
                        fileName = "renzheng_photo.jpg";
                        tempFile = new File(file, fileName);
                    }
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;

                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        System.out.println("11================");
                        startPhotoZoom(data.getData());
                    } else {
                        System.out.println("================");
                    }
                    break;

                case PHOTO_REQUEST_CUT:
                    // The flag is set before the data check, so the file is attached on the next
                    // submit even when the crop returns no intent.
                    photoCropped = true;
                    if (data != null) {
                        try {
                            // The preview is decoded from tempFile rather than from the returned
                            // data; if the file cannot be opened, the error is printed and the
                            // image is left unchanged.
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempFile)));
                            imgCardID.setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }

                    break;
            }
        }
    }

}
