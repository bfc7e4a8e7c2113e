/*
 * Shows and edits the signed-in user's profile: head picture, nickname, gender, province and city.
 * onCreate reads the stored token and requests the login info. That callback caches the User,
 * fills the views and attaches the head-picture and gender listeners. The province and city
 * pickers, the camera or gallery pick followed by a crop, and the save button all write into the
 * shared field map. save() posts that map with the token, and after a successful save the profile
 * is fetched again and the screen finishes.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_city;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.City;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class ER_Persion_Center extends BaseActivity {
    private LinearLayout change_head_pic, ll_nickname, choose_gender, min_address;
    protected SelectPicPopupWindow menuWindow;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private TextView gender;
    private EditText tv_nickname;
    /**
     * tempFile is the one jpg under /sdcard/xiangrongpai/ that the camera writes, the crop
     * overwrites and save uploads; fileName is its name.
     */
    private File tempFile;
    private String fileName;
    private File file;
    private User user;
    private String token;
    /**
     * Parameters gathered across the screen and posted by save(): province and city ids (from
     * jibenxinxi or the picker), type, nick_name and gender (from the save button), upload and
     * uploadFileName (after a crop), and secret (in save). getCity and getUserInfor use their own
     * local maps and leave this one unchanged.
     */
    Map<String, Object> map = new HashMap<>();
    @Bind(R.id.touxiang)
    RoundImageView touxiang;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    String nickName;
    String province;

    @Bind(R.id.btn_save)
    Button btnSave;


    /**
     * One click handler serves the SelectPicPopupWindow buttons, both the picture choices and the
     * gender choices.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            // 判断SD卡是否可用
            String storageState = Environment.getExternalStorageState();
            // Returns before the switch when external storage is not mounted, and that early
            // return also applies to the gender buttons.
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {

            } else {
                Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }
            // The directory and target file are set up on every click, so the camera has a path to
            // write to before its result comes back.
            file = new File("/sdcard/xiangrongpai/");
            file.mkdirs();
            fileName = "user_photo.jpg";
            tempFile = new File(file, fileName);
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    // 启动相机程序
                    Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the picture to tempFile, so
                    // onActivityResult reads the file and not the returned Intent.
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(cameraintent,
                            PHOTO_REQUEST_TAKEPHOTO);
                    break;
                case R.id.btn_pick_photo:
                    // 从文件中选择图片
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    /* 使用Intent.ACTION_GET_CONTENT这个Action */
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen image comes back as a Uri in the result Intent's data.
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                    break;
                // Gender is only changed on screen here; it enters the request map when save is
                // tapped.
                case R.id.boy:
                    gender.setText("男");
                    break;
                case R.id.girle:
                    gender.setText("女");
                    break;

                default:
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_persion_center);
        ButterKnife.bind(this);
        setTitleBack();//设置标题栏返回
        setTitleRight();//设置右边按钮
        setTitleText("个人中心");
        // The request goes out before onResume, so the token is read here for it.
        token = (String) SPUtils.get(this, "secret", "");
        // The callback calls jibenxinxi, which uses gender and tv_nickname from initViews, so it
        // depends on initViews having run by the time the response arrives.
        getUserInfor();
        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        super.initViews();
        gender = (TextView) findViewById(R.id.gender);
        tv_nickname = (EditText) findViewById(R.id.tv_nickname);
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);

    }

    @Override
    protected void initEvents() {
        // The activity itself is the listener, and onClick dispatches on view id. The head-picture
        // and gender rows are wired in jibenxinxi, after the profile loads, and not here.
        btnSave.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
    }


    //加载基本信息
    public void jibenxinxi() {
        //电话
        if (!TextUtils.isEmpty(user.getMobile())) {
            // Each view is written only when its User value is non-empty; otherwise the layout's
            // own text stays.
            tvNum.setText(user.getMobile());
        }
        //性别
        if (!TextUtils.isEmpty(user.getGender())) {
            gender.setText(user.getGender());
        }
        //名字
        if (!TextUtils.isEmpty(user.getName())) {
            tv_nickname.setText(user.getName());
        } else {
            // With no name, the mobile number is shown as the nickname, so the empty-nickname
            // check in save passes unless the user clears it.
            tv_nickname.setText(user.getMobile());
        }
        if (!TextUtils.isEmpty(user.getProvinceName())) {
            tvProvince.setText(user.getProvinceName());
        }
        if (!TextUtils.isEmpty(user.getCityName())) {
            tvCity.setText(user.getCityName());
        }
        // Seeding the stored region ids lets save go through without reopening the pickers, and
        // gives the city picker a province id to query.
        if (!TextUtils.isEmpty(user.getProvinceId())) {
            map.put("province", user.getProvinceId());
        }
        if (!TextUtils.isEmpty(user.getCityId())) {
            map.put("city", user.getCityId());
        }
        min_address = (LinearLayout) findViewById(R.id.min_address);
        //头像
        if (!TextUtils.isEmpty(user.getHeadUrl())) {
            // A literal "null" string is treated like a missing picture and shows the default
            // mipmap.
            if (user.getHeadUrl().equals("") || user.getHeadUrl().equals("null") || user.getHeadUrl() == null) {
                touxiang.setImageDrawable(getResources().getDrawable(R.mipmap.photo_mr));
            } else {
                // The relative path is appended to the server base. For example, a headUrl of
                // /a.jpg loads GlobalData.URL + "/xiangrongpai-web/resources/a.jpg".
                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(), touxiang);
            }
        } else {
            touxiang.setImageDrawable(getResources().getDrawable(R.mipmap.photo_mr));
        }
        //更换头像
        change_head_pic = (LinearLayout) findViewById(R.id.change_head_pic);
        // The listeners for these rows are attached only here, so they are active only after a
        // successful profile load.
        change_head_pic.setOnClickListener(this);
        //修改性别
        choose_gender = (LinearLayout) findViewById(R.id.choose_gender);
        choose_gender.setOnClickListener(this);
        gender.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handling runs before the id switch for every clicked view.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.change_head_pic:
                // The third argument is 1 here and 2 for gender. Both popups report to
                // itemsOnClick and are anchored at the bottom of R.id.main.
                menuWindow = new SelectPicPopupWindow(ER_Persion_Center.this, itemsOnClick, 1);
                menuWindow.showAtLocation(findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.choose_gender:
                menuWindow = new SelectPicPopupWindow(ER_Persion_Center.this, itemsOnClick, 2);
                menuWindow.showAtLocation(findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_province:
                // Provinces are requested with parent id "1", and the pick is stored under the
                // "province" key.
                getCity("1", tvProvince, "province");
                break;
            case R.id.tv_city:
                // The city list needs a province id; without one, the tap does nothing.
                if (map.containsKey("province")) {
                    getCity(map.get("province").toString(), tvCity, "city");
                }
                break;
            case R.id.btn_save:
                nickName = tv_nickname.getText().toString();
                province = tvProvince.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(province)) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // type is always sent as "1", alongside the current nickname and gender text.
                map.put("type", String.valueOf(1));
                map.put("nick_name", nickName);
                map.put("gender", gender.getText().toString());
                // Both region ids must be present. After a new province pick the city id is
                // removed, so the 请选择地区 toast appears until a city is chosen again.
                if (    map.containsKey("province") &&
                        map.containsKey("city")) {
                    save();
                } else {
                    Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is RESULT_CANCELED, so a cancelled camera, gallery or crop changes
        // nothing. A code of 1 is read as a returned nickname in the string_nickname extra, and
        // RESULT_OK (-1) drives the picture steps.
        if (resultCode != 0) {
            if (1 == resultCode) {
                if (data != null) {
                    Bundle res = data.getExtras();
                    String string_nickname = res.getString("string_nickname");
                    tv_nickname.setText(string_nickname);
                }
            } else if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PHOTO_REQUEST_TAKEPHOTO://当选择拍照时调用
                        // If tempFile is null, it is rebuilt to the same path itemsOnClick used,
                        // so the crop still reads the camera's file.
                        if (tempFile == null) {
                            file = new File("/sdcard/xiangrongpai/");
                            fileName = "user_photo.jpg";
                            tempFile = new File(file, fileName);
                        }
                        startPhotoZoom(Uri.fromFile(tempFile));
                        break;
                    case PHOTO_REQUEST_GALLERY://当选择从本地获取图片时
                        // 做非空判断
                        if (data != null) {
                            System.out.println("11================");
                            // Gallery pictures go to the crop by their Uri; the crop output still
                            // lands in tempFile.
                            startPhotoZoom(data.getData());
                        } else {
                            System.out.println("================");
                        }
                        break;
                    case PHOTO_REQUEST_CUT://返回的结果
                        if (data != null) {
                            // 拿到图片设置
                            try {
                                // The bitmap is decoded from tempFile, where EXTRA_OUTPUT sent the
                                // crop, not from the returned extras. If the file is missing, only
                                // the stack trace is logged.
                                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempFile)));
                                touxiang.setImageBitmap(bitmap);
                                if (tempFile != null) {
                                    // Only a completed crop puts the picture into the map, so save
                                    // sends a picture only after one.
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
        }
        // The superclass always gets the result, whatever branch ran above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // 调用系统自带的图片裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop activity is started by action string; request code PHOTO_REQUEST_CUT routes its
        // result back to onActivityResult.
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        // The output is a 300 by 300 square, matching the 1:1 aspect above.
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);// face detection
        // return-data and EXTRA_OUTPUT are both set, but onActivityResult reads only the file at
        // tempFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        System.out.println("22================");
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The token is re-read on each resume, so save sends the currently stored secret.
        token = (String) SPUtils.get(this, "secret", "");
    }

    //获取城市和省份
    private void getCity(String id, final TextView textView, final String type) {
        // Fetches the child regions of id and shows them in a drop-down under textView; type is
        // the map key that the pick is stored under.
        String url = GlobalData.URL + "/xiangrongpai-web/client/regionIndex/getRegionByParId.action";
        // This local map shadows the field, so only parentId is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", id);

        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code and message are both read before the check; if either is missing, the
                    // JSONException path shows the retry toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // On 200, the region list is parsed from the whole response text.
                        showCity(textView, JsonToBean.jsonToCityList(result), type);
                    } else {
                        Toast.makeText(ER_Persion_Center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_Persion_Center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ER_Persion_Center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCity(final TextView textView, final List<City> lists, final String type) {
        View view = getLayoutInflater().inflate(R.layout.popuwindow_zhpx, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        Adapter_city adapter_city = new Adapter_city(lists, this);
        listView.setAdapter(adapter_city);
        // The popup is as wide as the anchor view and 500 pixels high, and it is focusable so it
        // takes touches while shown.
        final PopupWindow popupWindow = new PopupWindow(view, textView.getWidth(), 500, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(textView, 0, 0);
        //listView条目点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(lists.get(position).getName());
                // showCity has no local map, so this writes the field map that save later sends.
                map.put(type, lists.get(position).getId());
                // A new province invalidates the city. The label resets to a prompt and the city
                // id is removed, so a city must be picked again before save.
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


    private void save() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/saveBasicInfo.action";
        // The token is added only now, so it is the value last read in onResume or onCreate.
        map.put("secret", token);
        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // On success the profile is requested again; that callback stores the new
                        // User under "user" and refills the views.
                        getUserInfor();
                        user = SPUtils.getObject(ER_Persion_Center.this, "user", User.class);
                        Toast.makeText(ER_Persion_Center.this, "保存成功 ", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ER_Persion_Center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_Persion_Center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", "onError: " + ex.getMessage());
            }
        });
    }


    public void getUserInfor() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<>();
        // Only the secret is sent, so token must be read before this call, as onCreate does.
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
                        // The User is cached under "user" before the views are filled; save reads
                        // it back from that key.
                        SPUtils.setObject(ER_Persion_Center.this, "user", user);
                        jibenxinxi();
                    } else {
                        Toast.makeText(ER_Persion_Center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_Persion_Center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

}
