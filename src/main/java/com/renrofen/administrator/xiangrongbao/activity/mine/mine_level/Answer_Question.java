/*
 * Lets the user answer a question with text, an optional photo and an optional voice recording,
 * then hands the answer back to the calling screen. Toolbar taps first check the camera or
 * microphone permission and then open a dialog. A photo goes through the camera or gallery and
 * then the system crop, and ends in tempFile; a recording ends in soundFile. Both files are also
 * kept in map under "photoUpload" and "recordUpload", and a long press on a preview drops them
 * again. "下一步" packs the text and both file paths into a result and finishes.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.ChooseImageFragmentDialog;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.SavaSoundDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class Answer_Question extends BaseActivity implements ChooseImageFragmentDialog.ChooseDialogCallback, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.title_bar)
    RelativeLayout title_bar;

    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.layout_img)
    LinearLayout layoutImg;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.layout_sound)
    LinearLayout layoutSound;
    @Bind(R.id.btn_paizhao)
    ImageView btnPaizhao;
    @Bind(R.id.btn_ly)
    ImageView btnLy;
    /**
     * Request codes for startActivityForResult. onActivityResult tells the camera, gallery and
     * crop results apart by these values, so they must stay distinct.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Request codes passed to EasyPermissions: 9 for the microphone request and 11 for the camera
     * plus storage request.
     */
    private static final int RC_RADIO = 9;
    private static final int RC_CAMERA = 11;
    TextView money;
    Intent intent;
    Map<String, Object> map;
    /* 照片文件 */
    private File tempFile;
    private String fileName;
    private File file;
    private File soundFile;//语音文件
    String str_money;


    @Override
    protected void onCreate(Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        // Must run before initViews and initEvents, because both use the bound fields.
        ButterKnife.bind(this);
        intent = getIntent();
        // Read before initViews, which shows this value in the money view. It is null when the
        // caller sent no "money" extra.
        str_money = intent.getStringExtra("money");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        money = (TextView) findViewById(R.id.money);
        money.setText(str_money);
        // Created here so that the listeners registered in initEvents can put and remove
        // attachments.
        map = new HashMap<>();
        setTitleBack();
        setTitleText("回答问题");
        setTitleRight();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));


    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btnPaizhao.setOnClickListener(this);
        btnLy.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        // A long press on the voice preview discards the recording: it hides the preview, deletes
        // the file and forgets it, so "下一步" then sends null for it. The preview only becomes
        // visible after a recording has been stored in soundFile.
        layoutSound.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                layoutSound.setVisibility(View.GONE);
                soundFile.delete();
                soundFile = null;
                map.remove("recordUpload");
                return false;
            }
        });
        // Works the same way for the photo preview, which only becomes visible after a crop result
        // has stored the image in tempFile.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                img.setVisibility(View.GONE);
                tempFile.delete();
                tempFile = null;
                map.remove("photoUpload");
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
                // Shows how many of 150 characters remain, with the number in red. For example, 20
                // typed characters give 150 − 20 = 130.
                tvNum.setText(Html.fromHtml("还可以输入<font color=red>" + (150 - s.toString().length()) + "</font>字"));
            }
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The recording and photo dialogs open only when the permission is already held.
            // Otherwise EasyPermissions asks for it with the given rationale and request code, and
            // this tap opens no dialog.
            case R.id.btn_ly:
                if (EasyPermissions.hasPermissions(Answer_Question.this, Manifest.permission.RECORD_AUDIO)) {
                    showDialogForSaveSound();
                } else {
                    EasyPermissions.requestPermissions(Answer_Question.this,
                            "app将使用您的麦克风录音", RC_RADIO, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.btn_paizhao:
                if (EasyPermissions.hasPermissions(Answer_Question.this, Manifest.permission.CAMERA)) {
                    showDialogForPhoto();
                } else {
                    // Camera and external storage write permission are requested together, but
                    // only CAMERA is checked before the dialog opens.
                    EasyPermissions.requestPermissions(Answer_Question.this,
                            "app将使用您的相机或者相册", RC_CAMERA,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            case R.id.tv_right:
                // Returns result code 1 with a Bundle under "bundel" that holds the typed text and
                // the two file paths, then closes this screen.
                Intent intent = new Intent();
                intent.setClass(Answer_Question.this, Level_Task_Activity2.class);
                Bundle bundel = new Bundle();
                bundel.putString("answer", edit.getText().toString());
                // soundFile and tempFile are set by a recording and a photo choice. Either one
                // that is not set is passed on as null.
                bundel.putString("soundfile", soundFile == null ? null : soundFile.toString());
                Log.e("--------------", "onClick: "+soundFile );
                bundel.putString("tempFile", tempFile == null ? null : tempFile.toString());
                intent.putExtra("bundel", bundel);
                Log.e("sss", "onClick: "+tempFile );
                setResult(1,intent);

                finish();


                break;
        }
    }

    /**
     * 选择拍照或去相册
     */
    private void showDialogForPhoto() {

        FragmentManager manager = getFragmentManager();
        ChooseImageFragmentDialog Dialog = ChooseImageFragmentDialog.newInstance();
        Dialog.show(manager, "photo");
        // The chosen option arrives later in callback(int).
        Dialog.setCallback(this);

    }

    /**
     * 录音
     */
    private void showDialogForSaveSound() {

        FragmentManager manager = getFragmentManager();
        SavaSoundDialogFragment savaSoundDialogFragment = SavaSoundDialogFragment.newInstance();
        savaSoundDialogFragment.show(manager, "saveSound");
        savaSoundDialogFragment.setCallback(new SavaSoundDialogFragment.ChooseDialogCallback() {
            @Override
            public void callback(String path, String time) {
                // An empty path means no recording was produced, so the previous soundFile and
                // preview stay as they were.
                if (!"".equals(path)) {
                    soundFile = new File(path);
                    map.put("recordUpload", soundFile);
                    layoutSound.setVisibility(View.VISIBLE);
                    tvTime.setText(time);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the camera, gallery or crop are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera and gallery results both lead into startPhotoZoom. The crop result then records
        // and shows the picture.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // If tempFile is null here, this rebuilds the same path that callback(int) uses,
                // so the crop reads the photo the camera wrote there.
                if (tempFile == null) {
                    file = new File("/sdcard/xiangrongpai/");
                    fileName = "renwu_photo.jpg";
                    tempFile = new File(file, fileName);
                }
                startPhotoZoom(Uri.fromFile(tempFile));
                break;
            case PHOTO_REQUEST_GALLERY:
                // Gallery result: the URI of the picked image goes to the crop, whose output is
                // written to tempFile.
                if (data != null) {
                    startPhotoZoom(data.getData());
                } else {
                    System.out.println("================");
                }
                break;
            case PHOTO_REQUEST_CUT:
                // The crop wrote to tempFile. That file is put in the map for upload and then
                // decoded into the preview. If the file can't be opened, the error is only printed
                // and the preview stays hidden, though the map entry has already been made.
                if (data != null) {
                    map.put("photoUpload", tempFile);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempFile)));
                        // 把图片显示在ImageView控件上
                        img.setVisibility(View.VISIBLE);
                        img.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * Quoting 'IMG' keeps it literal. The rest of the pattern is year, month, day, hour, minute
     * and second, and ".jpg" is appended.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";

    }


    @Override
    public void callback(int id) {
        // Nothing is launched when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile", "SD card is not avaiable/writeable right now.");
            return;
        } else {
            // Every option first points tempFile at renwu_photo.jpg in this folder, so a new photo
            // replaces an earlier one with the same name. mkdirs creates the folder when it does
            // not exist yet.
            file = new File("/sdcard/" + "xiangrongpai/");//需要保存到本地的照片文件夹路径
            file.mkdirs();
            fileName = "renwu_photo.jpg";//照片文件名称
            tempFile = new File(file, fileName);
            Intent cameraintent;
            Intent getAlbum;
            switch (id) {
                // Option 0 only shows a toast. Option 1 starts the camera, writing to tempFile.
                // Option 2 opens an image picker whose result comes back with the picked URI.
                case 0:
                    Toast.makeText(this, "查看大图", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(this, "拍照", Toast.LENGTH_SHORT).show();
                    cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                    startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                    break;
                case 2:
                    Toast.makeText(this, "相册", Toast.LENGTH_SHORT).show();
                    getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum.setType("image/*");
                    startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
                    break;
            }
        }
    }

    /**
     * Asks an app that handles the "com.android.camera.action.CROP" action for a square 1:1 crop
     * scaled to 300 by 300 pixels and written to tempFile. The result arrives as
     * PHOTO_REQUEST_CUT. tempFile must be set before this is called.
     */
    private void startPhotoZoom(Uri uri) /* 这是调用系统的裁剪的方法 */ {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300); // 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


}
