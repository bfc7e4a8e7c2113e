/*
 * Lets the user write a short text post with up to nine images and send it to the server. Images
 * come from a bottom popup that leads, after a permission check, to a GalleryFinal camera or
 * multi-select gallery, and the results are appended to the datas list that the grid adapter
 * shows. Commit checks the text length and the stored secret and opens login when the secret is
 * empty. Otherwise it compresses any images on an AsyncTask and hands the files to fabu, which
 * uploads them together with the text. GalleryFinal is configured in onResume, before any picker
 * can open.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.SelectedImageAdapter;
import com.renrofen.administrator.xiangrongbao.bean.notice.RefreshNotice;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AnimUtils;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.UILImageLoader;
import com.renrofen.administrator.xiangrongbao.view.CustomDialog;
import com.renrofen.administrator.xiangrongbao.view.MyGridView;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 说说发布
 */
public class Post_Shuo extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * These fields are filled by the generated view binder during ButterKnife.bind, which is why
     * they are package-private rather than private.
     */
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.edit_str)
    EditText editStr;
    @Bind(R.id.viewMask)
    View viewMask;
    @Bind(R.id.gv_images)
    MyGridView gridImageView;

    private static final int REQUEST_IMAGE = 2;
    /**
     * Request codes handed to GalleryFinal for the camera and gallery calls in oPeration.
     */
    private static final int CAMERA = 999;
    private static final int PHOTO = 888;
    private static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Passed to checkVPermission and then to oPeration, whose switch cases 1 and 2 match these
     * values. They are static but not final, so reassigning them would change which branch runs.
     */
    public static int PHOTO_CAMERA = 1;
    public static int PHOTO_PICTURE = 2;
    private PopupWindow menuWindow;
    /**
     * Rebuilt on each onResume. oPeration reads it, and the gallery branch changes its maximum
     * size before opening.
     */
    private FunctionConfig functionConfig;
    private CoreConfig coreConfig;
    private SelectedImageAdapter selectedImageAdapter;

    private View popView;
    private Intent intent;
    private int type_photo;
    private String str;
    private String token;
    /**
     * Selected photos. The same list object is handed to the adapter, so each add or remove here,
     * followed by notifyDataSetChanged, is what the grid shows. Its size is what caps the
     * selection at nine.
     */
    private List<PhotoInfo> datas;
   ProgressDialog pd;

    /**
     * Upload parameters, created once here and then cleared and refilled by each fabu call.
     */
    Map<String, Object> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_shuo);
        // popView is inflated once and reused by each new PopupWindow in showpopWindow. It must
        // exist before initEvents, which wires its three buttons.
        popView = View.inflate(this, R.layout.item_popview, null);
        ButterKnife.bind(this);
        // The stored secret is read at creation and again at each commit, so a login finished
        // later from this screen is seen.
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();

        initViews();
        initEvents();
    }

    protected void initViews() {
        // A single progress dialog is created here and reused by every upload.
        pd = new ProgressDialog(this, "", true);
        datas = new ArrayList<>();
        selectedImageAdapter = new SelectedImageAdapter(Post_Shuo.this, datas);
        // Closing an image asks for confirmation first. The item is removed from the shared list
        // and the grid refreshed only on confirm.
        selectedImageAdapter.setOnCloseImageListenter(new SelectedImageAdapter.onCloseImageListenter() {
            @Override
            public void closePosition(final int position) {
                new CustomDialog(Post_Shuo.this, "是否删除选中图片？", new CustomDialog.OnDialogClickListenter() {
                    @Override
                    public void OnCencel() {
                    }

                    @Override
                    public void OnConfirm() {
                        if (datas.size() >= position && datas.get(position) != null) {
                            datas.remove(position);
                            selectedImageAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();
            }
        });
        gridImageView.setAdapter(selectedImageAdapter);

        editStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns once the length reaches 200, so typing the 200th character shows the
                // toast. Commit only rejects text longer than 200, so exactly 200 characters still
                // posts.
                if (s.length() >= 200) {
                    Toast.makeText(Post_Shuo.this, "说说内容不能超过200字哦~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        gridImageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With images present, only a tap on the position equal to the image count opens
                // the picker, and only while fewer than nine are chosen. For example, with 3
                // images position 3 opens it and positions 0 to 2 do nothing here. With no images,
                // any tap opens it.
                if (datas.size() > 0) {
                    if (position == datas.size() && datas.size() < 9) {
                        //调取弹框相册
                        showpopWindow();
                    }
                } else {
                    //调用相册
                    showpopWindow();
                }
            }
        });
    }


    protected void initEvents() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // Buttons inside the popup. Both picker buttons close the popup first and then go through
        // the permission check with their mode.
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                closepopWindow();
            }
        });

        popView.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closepopWindow();
                // Passes PHOTO_CAMERA (1), which oPeration routes to GalleryFinal.openCamera.
                checkVPermission(PHOTO_CAMERA);
            }
        });
        popView.findViewById(R.id.tv_camear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closepopWindow();
                // Passes PHOTO_PICTURE (2), which oPeration routes to the multi-select gallery.
                checkVPermission(PHOTO_PICTURE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GalleryFinal is set up again on every resume. This includes the theme, a fresh
        // FunctionConfig limited to nine picks with camera, edit, crop and rotate off and preview
        // on, and a CoreConfig using UILImageLoader without animation. Because this runs before
        // the user can tap anything, functionConfig is set by the time oPeration reads it.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(ContextCompat.getColor(this, R.color.white))
                .setTitleBarTextColor(ContextCompat.getColor(this, R.color.text_black))
                .setIconBack(R.mipmap.icon_back)
                .setIconFolderArrow(R.mipmap.icon_lc06)
                .setIconClear(R.drawable.icon_chat_del)
                .setIconPreview(R.mipmap.icon_l_03)
                .setCheckNornalColor(R.mipmap.icon_a_01)
                .setCheckSelectedColor(R.mipmap.icon_a_02).build();

        functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(9)
                .setEnableCamera(false)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnablePreview(true)
                .build();

        coreConfig = new CoreConfig.Builder(this, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setNoAnimcation(true).
                build();
        GalleryFinal.init(coreConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Both buttons run their action from the click animation's callback rather than
                // directly.
                Publicmethod.animateClickViewStart(v, new Publicmethod.ClickAnimation() {
                    @Override
                    public void onClick(View v) {
                        // Leaving asks for confirmation, and only confirm finishes the activity.
                        // The text and images are not kept.
                        new CustomDialog(Post_Shuo.this, "退出此次编辑？", new CustomDialog.OnDialogClickListenter() {
                            @Override
                            public void OnCencel() {

                            }

                            @Override
                            public void OnConfirm() {
                                finish();
                            }
                        }).show();
                    }
                });
                break;
            case R.id.tv_commit:
                Publicmethod.animateClickViewStart(v, new Publicmethod.ClickAnimation() {
                    @Override
                    public void onClick(View v) {
                        // Text and token are re-read on every tap, so edits and any login done
                        // since the last tap are used. str is also the text that fabu sends.
                        str = editStr.getText().toString();
                        token = (String) SPUtils.get(Post_Shuo.this, "secret", "");
                        // With empty text, images alone are enough to post, but no text and no
                        // images shows a toast. With text, a length over 200 is rejected first. In
                        // either case a missing secret then opens the login screen instead of
                        // posting. Images are compressed in the background before upload, while
                        // text without images goes straight to fabu with null.
                        if (TextUtils.isEmpty(str)) {
                            if (datas.size() > 0) {
                                if (TextUtils.isEmpty(token)) {
                                    intent = new Intent(Post_Shuo.this,Login_Activity.class);
                                    startActivity(intent);
                                } else {
                                    new MyAsyncTask().execute(datas);
                                }
                            } else {
                                Toast.makeText(Post_Shuo.this, "请输入说说内容", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (str.length() > 200) {
                                Toast.makeText(Post_Shuo.this, "说说内容不能超过200字哦~", Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(token)) {
                                    intent = new Intent(Post_Shuo.this,Login_Activity.class);
                                    startActivity(intent);
                                } else {
                                    if (datas.size() > 0) {
                                        new MyAsyncTask().execute(datas);
                                    } else {
                                        fabu(null);
                                    }
                                }
                            }
                        }

                    }
                });
                break;
        }
    }

    /**
     * id comes from checkVPermission: 1 opens the camera, 2 the gallery, and any other value does
     * nothing. Both callbacks append the returned photos to datas and refresh the grid. A null or
     * empty result, and any failure, is ignored.
     */
    private void oPeration(int id) {
        switch (id) {
            case 1:
                //拍照
                GalleryFinal.openCamera(CAMERA, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

                        if (resultList != null && resultList.size() > 0) {
                            datas.addAll(resultList);
                            selectedImageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
                break;
            case 2:
                //相册，最多可选剩余张数
                int size = datas.size();
                // The gallery limit is whatever remains of nine, so with 4 images chosen at most 5
                // more can be picked. This changes the shared functionConfig until the next
                // onResume rebuilds it.
                functionConfig.setMaxSize(9 - size);

                GalleryFinal.openGalleryMuti(PHOTO, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        if (resultList != null && resultList.size() > 0) {
                            datas.addAll(resultList);
                            selectedImageAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });

                break;
        }
    }

    /**
     * Compresses the chosen photos off the main thread and then uploads them. The progress dialog
     * shown in onPreExecute is dismissed only in fabu's callbacks.
     */
    private class MyAsyncTask extends AsyncTask<List<PhotoInfo>, Integer, List<File>> {

        @Override
        protected void onPreExecute() {
            pd.show();
        }

        @Override
        protected List<File> doInBackground(List<PhotoInfo>... params) {
            // Builds one compressed file per photo path in the same order, so upload1 is the first
            // chosen image.
            List<File> result = new ArrayList<>();
            List<PhotoInfo> photos = params[0];
            for (PhotoInfo file : photos) {
                File fil = new File(file.getPhotoPath());
                result.add(Compressor.getDefault(Post_Shuo.this).compressToFile(fil));
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(List<File> files) {
            // Runs on the main thread after compression, so fabu can start the upload and its
            // callbacks can later touch the UI.
            fabu(files);
        }
    }


    /**
     * Sends the post as one upload containing the secret, topicType 1, the text from str (an empty
     * string when there is none), and each file under upload1, upload2 and so on. A null files
     * adds no image entries. When the server replies the progress dialog is closed; code 200 ends
     * the screen, and any other code shows the server's message.
     */
    private void fabu(List<File> files) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/saveTopic.action";
        // The map is a field that is reused between calls. It is cleared first so no entries
        // from an earlier call stay in it.
        map.clear();
        map.put("secret", token);
        map.put("topicType", "1");
        if (TextUtils.isEmpty(str)) {
            map.put("articleContent", "");
        } else {
            map.put("articleContent", str);
        }
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                // Keys are one-based, so three files become upload1, upload2 and upload3.
                map.put("upload" + (i + 1), files.get(i));
            }
        }


        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                Log.e("TAG", result);
                try {
                    jsonObject = new JSONObject(result);
                    // A reply without a code or message field throws JSONException and lands in
                    // the catch, which shows a generic retry toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200==code){
                        // A RefreshNotice is posted on the default EventBus for any subscriber to
                        // react to. The dialog is then closed and the screen finishes.
                        EventBus.getDefault().post(new RefreshNotice());
                        pd.dismiss();
                        finish();
                    }else {
                        pd.dismiss();
                        Toast.makeText(Post_Shuo.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    pd.dismiss();
                    e1.printStackTrace();
                    Toast.makeText(Post_Shuo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or callback errors show the exception's message as the toast.
                pd.dismiss();
                Toast.makeText(Post_Shuo.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //检测授权情况
    public void checkVPermission(int photoWd) {

        // Only camera and write-storage are checked, and when both are granted the chosen action
        // runs at once. Otherwise the rationale flag is tested for camera, write and read, in that
        // order. If any of them is set, only a toast is shown and no request is made. If none is
        // set, all three permissions are requested under REQUEST_PERMISSION_CODE.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                .permission.READ_EXTERNAL_STORAGE};
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                Toast.makeText(this, "您已禁止相机权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "您已禁止SDK写入权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "您已禁止SDK写读入权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, perms, REQUEST_PERMISSION_CODE);
            }
        } else {
            oPeration(photoWd);
        }
    }


    //授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The requested mode is not kept, so when every permission is granted the popup is shown
        // again for the user to choose. Any single denial returns with no message, and an empty
        // result, which means the request was cancelled, shows a toast.
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE: {
                boolean flag = true;
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    if (flag) {
                        showpopWindow();
                    } else {
                        Toast.makeText(this, "请打开相关权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请打开相关权限", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Hides the keyboard, then builds a fresh PopupWindow around the shared popView and shows it
     * at the bottom of the root layout while fading viewMask in. The dismiss listener fades
     * viewMask out again.
     */
    private void showpopWindow() {
        hideInput();
        menuWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!menuWindow.isShowing()) {
            menuWindow.setAnimationStyle(R.style.popwin_anim_style);
            menuWindow.setOutsideTouchable(true);
            menuWindow.setClippingEnabled(false);
            menuWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_000000)));
            menuWindow
                    .setTouchInterceptor(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            // 这里如果返回true的话，touch事件将被拦截
                            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                if (menuWindow.isShowing()) {
                                    closepopWindow();
                                }
                                return true;
                            }
                            // Every other touch returns false, so the popup's own buttons still
                            // receive it.
                            return false;
                        }
                    });

            menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimUtils.hideAlpha(viewMask);
                }
            });
            AnimUtils.showAlpha(viewMask);
            menuWindow.showAtLocation(findViewById(R.id.root),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Does nothing when the popup is not showing. Dismissing it also fires the listener that fades
     * viewMask out.
     */
    private void closepopWindow() {
        if (menuWindow.isShowing()) {
            ((RelativeLayout) findViewById(R.id.root)).removeView(popView);
            menuWindow.dismiss();
        }
    }

    private void hideInput() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so both the service and
        // a focused view are needed. With nothing focused, this does nothing.
        if (im != null && getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
