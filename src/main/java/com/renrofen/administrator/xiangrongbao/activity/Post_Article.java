/*
 * Screen for writing and publishing an article with an optional picture. Tapping the picture view
 * checks camera permission and opens a chooser, whose choice arrives in callback and launches the
 * camera or gallery. Either result goes through a square crop written to one fixed file, which is
 * then added to the shared upload map and previewed. The publish button validates title and body,
 * puts them in the same map, and fabu sends it through HttpUtils.UpLoadFile with the token read in
 * onResume. The button stays disabled while a request is in flight and is re-enabled on each
 * failure path.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.SuccessDialog;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.ChooseImageFragmentDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class Post_Article extends BaseActivity implements ChooseImageFragmentDialog.ChooseDialogCallback,
        EasyPermissions.PermissionCallbacks
{
    TextView tvRight;
    private EditText et_article;
    private EditText str_zhenwen;
    private ImageView add_pic,pic_article;
    private String token;
    /**
     * Limit used by the TextWatcher on et_article; the publish check separately requires at least
     * 6 characters.
     */
    private int title_maxlength = 20;
    /**
     * Upload parameters shared by the image flow and publishing: the cropped picture goes in under
     * upload1, and the submit handler and fabu add the text fields, token and type flags.
     */
    Map<String, Object> map;
    private User user;
    /**
     * tempFile is one fixed image path reused for camera output and crop output, so each new pick
     * overwrites the previous picture.
     */
    private File tempFile,file,soundFile;
    private  String fileName;
    /**
     * Request codes for capture, gallery pick and crop; startPhotoZoom passes the literal 3, which
     * equals PHOTO_REQUEST_CUT.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final int CODE_HB = 7;
    private static final int CODE_JE = 8;
    private static final int CODE_LINGYU = 4;
    private static final int CODE_RENWULEIXING = 5;
    private static final int CODE_ZQ = 6;
    private static final int RC_RADIO = 9;
    private static final int RC_RADIO_LC = 10;
    private static final int RC_CAMERA = 11;
    private static final int RC_CAMERA_LC = 12;
    /**
     * Slot value passed to showDialogForPhoto and checked when the crop returns; 4 is the only
     * slot that gets a preview.
     */
    public static int PHOTO_WD = 4;
    private int type_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_article);
        setTitleRight();
        setTitleBack();
        setTitleText("发文章");
        map = new HashMap<>();
        initViews();
        initEvents();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The token is reread on every resume, so a login done on another screen is picked up
        // before publishing; the user is loaded only when a token exists.
        token = (String) SPUtils.get(this,"secret","");
        if(!TextUtils.isEmpty(token)){
            user= SPUtils.getObject(Post_Article.this,"user",User.class);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        str_zhenwen = (EditText)findViewById(R.id.str_zhenwen);
        et_article = (EditText)findViewById(R.id.et_article);
        tvRight = (TextView)findViewById(R.id.tv_right);
        add_pic = (ImageView)findViewById(R.id.add_pic);
        pic_article = (ImageView)findViewById(R.id.pic_article);
        tvRight.setClickable(true);
        tvRight.setText("发布");
        tvRight.setVisibility(View.VISIBLE);
        add_pic.setOnClickListener(this);
        et_article.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_article.getSelectionStart();
                selectionEnd = et_article.getSelectionEnd();
                // temp is the sequence seen in beforeTextChanged. When it is over the limit, the
                // character before the cursor is removed and the cursor moves back one. For
                // example, with the cursor at 21 after typing, range 20..21 is deleted and the
                // cursor is left at 20.
                if (temp.length() > title_maxlength) {
                    s.delete(selectionStart - 1,selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // Resetting the text moves the cursor, hence the explicit setSelection right
                    // after.
                    et_article.setText(s);
                    et_article.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_pic:
                // With camera permission the chooser opens at once; otherwise camera and storage
                // permissions are requested under RC_CAMERA and no chooser is shown on this tap.
                if(EasyPermissions.hasPermissions(Post_Article.this,Manifest.permission.CAMERA))
                {
                    showDialogForPhoto(PHOTO_WD);
                }else {
                    String [] perms = new String[]{ Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE };
                    EasyPermissions.requestPermissions(this,"app将使用您的相机或者相册",RC_CAMERA,perms);
                }
                break;
        }
    }
    private void showDialogForPhoto(int photo_wd) {
        // Remembers the slot so onActivityResult knows where to show the cropped picture.
        type_photo = photo_wd;
        ChooseImageFragmentDialog Dialog = ChooseImageFragmentDialog.newInstance();
        Dialog.show(getFragmentManager(), "photo");
        Dialog.setCallback(this);
    }
    @Override
    public void callback(int id){
        // Without mounted external storage nothing is launched, since capture and crop both write
        // to a file there.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile","SD card is not avaiable/writeable right now.");
            return;
        }

        // Builds the folder and fixed file path before any option is handled, so tempFile is set
        // for the camera and the later crop.
        file = new File("/sdcard/xiangrongpai/");
        file.mkdirs();// 创建文件夹
        fileName = "renwu_photo.jpg";
        tempFile = new File(file, fileName);

        switch (id) {
            case 0:// 查看大图
                Toast.makeText(Post_Article.this, "查看大图", Toast.LENGTH_SHORT).show();
                break;
            case 1:// 拍照获取
                // The camera saves the full image straight to tempFile, so its result intent
                // carries nothing needed later.
                Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(tempFile));
                startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                break;
            case 2:// 本地选择
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // A camera or gallery result starts a crop, and the crop result (request 3) stores and
            // shows the image.
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
                    // Rebuilds tempFile at the same fixed path if it is null, since the crop reads
                    // from it.
                    if (tempFile == null) {
                        file = new File("/sdcard/xiangrongpai/");
                        fileName = "renwu_photo.jpg";
                        tempFile = new File(file, fileName);
                    }
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                    // A gallery result without data starts no crop.
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }else {
                        System.out.println("================");
                    }
                    break;
                case PHOTO_REQUEST_CUT:// 返回的结果
                    if (data != null) {
                        // The crop wrote its output to tempFile, so that file, not the returned
                        // data, is queued for upload and decoded for the preview.
                        map.put("upload1",tempFile);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempFile)));
                            // Only slot 4 (PHOTO_WD) shows the bitmap; other slot values still
                            // keep the file in the map.
                            switch (type_photo){
                                case 4:
                                    add_pic.setVisibility(View.VISIBLE);
                                    add_pic.setImageBitmap(bitmap);
                                    break;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Requests a 1:1 crop scaled to 300 by 300 and written to tempFile; the result returns under
     * request code 3, handled as PHOTO_REQUEST_CUT.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, 3);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged as fast repeats do nothing.
                if (Publicmethod.isFastDoubleClick()) {
                } else {
                    Publicmethod.animateClickViewStart(tvRight, new Publicmethod.ClickAnimation() {
                        @Override
                        public void onClick(View v) {
                            String title = et_article.getText().toString();
                            String zhengwen =str_zhenwen.getText().toString();
                            // Titles under 6 characters get an inline error and nothing is sent.
                            if (title ==null || title.length() < 6)
                            {
                                et_article.setError("标题不能少于6字");
                            }else {
                                // Text fields go into the map before the empty checks, so an early
                                // return leaves them there until the next attempt overwrites them.
                                map.put("articleContent",zhengwen);
                                map.put("title", title);
                                if (TextUtils.isEmpty(title)) {
                                    Toast.makeText(Post_Article.this,"文章标题为空", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (TextUtils.isEmpty(zhengwen)) {
                                    Toast.makeText(Post_Article.this,"文章内容为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }else {
                                    // Disabled before sending so repeated taps cannot post twice;
                                    // each failure path in fabu turns it back on.
                                    tvRight.setClickable(false);
                                    map.put("isFree",String.valueOf(0));
                                    fabu();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    private void fabu() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/opinion/saveTopic.action";
        // The token from onResume and a fixed topic type are added just before sending.
        map.put("secret",token);
        map.put("topicType","0");
        // The map holds upload1 only after a picture was cropped; otherwise only text fields are
        // sent.
        HttpUtils.UpLoadFile(url,map,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    final String message = jsonObject.getString("message");
                    // Code 200 shows a confirmation and closes the screen with the button still
                    // disabled; any other code shows the server message and allows a retry.
                    if (200 == code)
                    {
                        SuccessDialog dialog = SuccessDialog.newInstance("发布成功");
                        dialog.show(getFragmentManager(), "SuccessDialog");
                        finish();
                    }else{
                        tvRight.setClickable(true);
                        Toast.makeText(Post_Article.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvRight.setClickable(true);
                    Toast.makeText(Post_Article.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or upload failures re-enable publishing and show the exception message.
                tvRight.setClickable(true);
                Toast.makeText(Post_Article.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
