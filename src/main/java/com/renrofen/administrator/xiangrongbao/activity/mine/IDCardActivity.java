/*
 * Collects gallery photos of both sides of an ID card and uploads them in one multipart request
 * with the adviser details from the starting intent. Each pick goes pickPhoto → onActivityResult →
 * copy into the app cache. The submit button then runs submit → getUserInfor. frontFile and
 * backFile are the shared state: submit runs only once both are set, and a new pick for a side
 * replaces that side's file and preview. Every outcome of the two requests dismisses the progress
 * dialog that submit shows.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经理人认证的最后一步：上传身份证正面和反面照片，连同 ER_RZJLR 填好的资料
 * （"name"、"id_card_number"、"profession"、"company"、"filed"、"introduction"）
 * 一起提交认证申请（accSubmitApply）。提交成功后刷新保存的用户信息，等待审核。
 */
public class IDCardActivity extends BaseActivity {
    /**
     * Request codes for the picker; onActivityResult uses them to choose the cache file name and
     * which preview and field to fill.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    private ImageView img_front;
    private ImageView img_back;
    private Button btn_submit;
    /**
     * Cached copies of the chosen photos, null until a pick for that side has been copied without
     * error.
     */
    private File frontFile;
    private File backFile;
    /**
     * Login secret, read once at creation and sent with both requests.
     */
    private String token;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        setTitleRight();
        setTitleBack();
        setTitleText("身份证认证");
        token = (String) SPUtils.get(this, "secret", "");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        img_front = (ImageView) findViewById(R.id.img_front);
        img_back = (ImageView) findViewById(R.id.img_back);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Created once here and reused; submit shows it and the request callbacks dismiss it.
        pd = new ProgressDialog(this, "正在提交...", true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        img_front.setOnClickListener(this);
        img_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_front:
                pickPhoto(REQUEST_FRONT);
                break;
            case R.id.img_back:
                pickPhoto(REQUEST_BACK);
                break;
            case R.id.btn_submit:
                // Front is checked before back, so with neither photo chosen the user is first
                // asked for the front.
                if (frontFile == null) {
                    Toast.makeText(this, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (backFile == null) {
                    Toast.makeText(this, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Lets the user choose a photo from the gallery; the answer comes to onActivityResult.
     */
    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no content URI, leaves the earlier photo and
        // file in place.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The chosen photo is copied into this app's cache, so it can be uploaded as a file.
        File file = new File(getCacheDir(), (requestCode == REQUEST_FRONT ? "idcard_front" : "idcard_back") + ".jpg");
        if (!copy(data.getData(), file)) {
            Toast.makeText(this, "读取照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == REQUEST_FRONT) {
            frontFile = file;
            img_front.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else if (requestCode == REQUEST_BACK) {
            backFile = file;
            img_back.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    /**
     * Streams the content behind the URI into the file in 8 KB chunks and returns true once both
     * streams are closed; an IOException, such as a URI that cannot be opened, returns false.
     */
    private boolean copy(Uri uri, File file) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at end of stream; writing only n bytes keeps a short last chunk from
            // adding stale buffer bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 提交经理人认证申请
     */
    private void submit() {
        pd.show();
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/accSubmitApply.action";
        // The details come from the intent that opened this screen; a missing extra goes into the
        // map as null.
        Intent intent = getIntent();
        Map<String, Object> map = new HashMap<>();
        map.put("secret", token);
        map.put("name", intent.getStringExtra("name"));
        map.put("id_card_number", intent.getStringExtra("id_card_number"));
        map.put("profession", intent.getStringExtra("profession"));
        map.put("company", intent.getStringExtra("company"));
        map.put("filed", intent.getStringExtra("filed"));
        map.put("introduction", intent.getStringExtra("introduction"));
        // Each photo is sent as a File under its own key, with its name under a matching key, e.g.
        // upload with idcard_front.jpg and uploadBack with idcard_back.jpg.
        map.put("upload", frontFile);
        map.put("uploadFileName", frontFile.getName());
        map.put("uploadBack", backFile);
        map.put("uploadBackFileName", backFile.getName());
        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 moves on to refreshing the user; any other code shows the
                    // server's message and leaves the screen open for another try.
                    if (200 == code) {
                        getUserInfor();
                    } else {
                        pd.dismiss();
                        Toast.makeText(IDCardActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(IDCardActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                pd.dismiss();
                Toast.makeText(IDCardActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the refreshed user, whose status now shows the application under review, and closes.
     */
    private void getUserInfor() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first so the dialog closes whatever the answer holds.
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only a 200 answer replaces the stored user; otherwise the old object stays
                    // in preferences.
                    if (200 == code) {
                        User user = JsonToBean.JsonToUser(result);
                        SPUtils.setObject(IDCardActivity.this, "user", user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The application was already accepted by the earlier request, so success is
                // reported and the screen closes even when the refresh cannot be read.
                Toast.makeText(IDCardActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                pd.dismiss();
                // A failed refresh does not undo the submitted application, so this ends the same
                // way as a success.
                Toast.makeText(IDCardActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
