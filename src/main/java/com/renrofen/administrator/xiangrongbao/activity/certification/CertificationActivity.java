/*
 * Runs a certification form. The user enters a name and company, picks an industry on a wheel,
 * ticks specialty fields in a grid, writes a resume on a separate screen, adds a cropped photo and
 * accepts an agreement before submitting. On creation it asks the server for the industry list and
 * the specialty list; the industry popup does nothing until the first arrives, and the grid
 * adapter exists only after the second. Photo, resume and picker choices come back through
 * onActivityResult and popup callbacks into shared fields (tempFile, map, myResume, industryName,
 * professionID). gotoIntent copies these fields into extras for the preview and resume screens,
 * and submit posts them. On success, getUserInfor refreshes the stored user, broadcasts completion
 * and closes the screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.adapter.CertifiTionTiemAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.FieldList;
import com.renrofen.administrator.xiangrongbao.bean.HangYe;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.AnimUtils;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.MyGridView;
import com.renrofen.administrator.xiangrongbao.view.wheelpicker.WheelPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits onClick dispatch, the title-bar helpers and showShortToast from BaseActivity. Every
 * click registered in initEvents arrives in onClick below.
 */
public class CertificationActivity extends BaseActivity{

    /*头部*/
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.img_problem)
    ImageButton imgProblem;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;

    @Bind(R.id.rl_upload_image)
    RelativeLayout rlUploadImage;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.tvname)
    TextView tvNameHint;

    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_tv_company_star)
    TextView tvTvCompanyStar;
    @Bind(R.id.edit_company)
    EditText editCompany;
    @Bind(R.id.tvcompany)
    TextView getCompanyHint;

    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_industry_star)
    TextView tvIndustryStar;
    @Bind(R.id.edit_industry)
    TextView editIndustry;

    @Bind(R.id.tv_industry_best)
    TextView tvIndustryBest;
    @Bind(R.id.grid_item)
    MyGridView gridItem;

    @Bind(R.id.viewMask)
    View viewMask;

    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @Bind(R.id.rl_introduction_more)
    RelativeLayout rlIntroductionMore;
    @Bind(R.id.check_aggress)
    CheckBox checkAggress;
    @Bind(R.id.bu_preview)
    Button buPreview;
    @Bind(R.id.bu_submit)
    Button buSubmit;

    @Bind(R.id.root)
    RelativeLayout root;

    @Bind(R.id.image_photo)
    ImageView imageUpload;
    @Bind(R.id.lin_upload)
    LinearLayout linUpload;
    @Bind(R.id.edit_introduction)
    TextView tvintroduction;

    /**
     * indexView and popView are inflated once in onCreate and reused by every popup opened later.
     * Listeners attached to them persist between openings.
     */
    private View indexView;
    private View popView;
    // 选择照片来源的弹窗
    protected PopupWindow menuWindow;

    protected PopupWindow indexPopWindow;
    /*选择行业的wheelPicker*/
    private WheelPicker wheelPicker;

    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * The crop result's image is read back from tempFile, not from the returned Intent.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int USER_RESUME = 4;// 个人简历

    private List<HangYe> datas;

    /**
     * tempFile is one path used as camera output, crop output and upload file. operation assigns
     * it as soon as a source is chosen, so it can be set before any picture exists.
     */
    private File tempFile;
    private String fileName;
    private File file;
    private Uri uri;

    /**
     * Upload parameters. The cropped photo is added under "upload" in onActivityResult, and submit
     * adds the text fields right before posting. The map is not cleared, so a repeated submit
     * resends earlier entries.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Stays 0 until the industry picker's confirm button sets it, together with industryName.
     */
    private int professionID = 0;
    private Bitmap bitmap;

    private static final int INFO_RESULT_CODE = 99;// 个人简历的请求码

    /**
     * Null until the resume screen returns a non-empty INFO extra. It is passed back to that
     * screen so later visits start from it.
     */
    private String myResume;// 最近一次填写简历的内容

    private int RESULT_CODE;

    // 项目的token
    private String token;

    /**
     * adapter stays null until getDataField gets a 200 response. check, checkPriView and
     * gotoIntent all test it before use.
     */
    private FieldList filedlist;
    private CertifiTionTiemAdapter adapter;
    private String industryName;

    /**
     * Shared by submit and getUserInfor. On success it stays open across both requests and is
     * closed by whichever step ends the flow.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlUploadImage.getLayoutParams();
        DisplayMetrics dm = Util.getMeasureSize(this);
        // Keeps the upload area at a 62:35 ratio, the same aspect the crop requests. Division
        // happens before multiplication: with widthPixels 1080 and dp2px returning 90,
        // (1080-90)/62 = 15, then 15*35 = 525 pixels.
        params.height = (dm.widthPixels - Util.dp2px(this, 30)) / 62 * 35;
        rlUploadImage.requestLayout();

        // Both popup contents must exist before initEvents, which attaches listeners to popView.
        popView = View.inflate(this, R.layout.item_popview, null);
        indexView = View.inflate(this, R.layout.item_popview_industry, null);

        setTitleBack();
        setTitleRight();
        setTitleText("经理人认证");

        // initViews starts the network loads and sets token and pd. initEvents then wires the
        // listeners.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Both requests are asynchronous, so datas and adapter may still be null when the user
        // first taps.
        getDataHy();
        getDataField();
        // Read once here. submit and getUserInfor send this copy.
        token = (String) SPUtils.get(this, "secret", "");

        pd = new ProgressDialog(this, "正在提交...", true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each of these targets is handled in onClick by its view id.
        rlUploadImage.setOnClickListener(this);
        rlIndustry.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
        buSubmit.setOnClickListener(this);
        rlIntroductionMore.setOnClickListener(this);
        buPreview.setOnClickListener(this);
        // 关闭popup window
        popView.findViewById(R.id.tv_cancel)
                .setOnClickListener(new OnClickListener() {
                    // Cancel only closes the popup. The viewMask fades through the dismiss
                    // listener set in showpopWindow.
                    public void onClick(View v) {
                        closepopWindow();
                    }
                });
        // 设置popup window的点击事件
        popView.findViewById(R.id.tv_photo).setOnClickListener(
                new OnClickListener() {
                    // tv_photo leads to the camera capture branch of operation. The tv_camear
                    // button below leads to the gallery picker branch.
                    public void onClick(View v) {
                        closepopWindow();
                        operation(R.id.tv_photo);
                    }
                });
        popView.findViewById(R.id.tv_camear).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closepopWindow();
                        operation(R.id.tv_camear);
                    }
                });
        // The hint under the name field shows only while the field is empty. The company watcher
        // below does the same for getCompanyHint.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    tvNameHint.setVisibility(View.VISIBLE);
                }else{
                    tvNameHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    getCompanyHint.setVisibility(View.VISIBLE);
                }else{
                    getCompanyHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * super.onClick runs first for every click, then the ids registered in initEvents are handled.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_upload_image:// 上传执照的点击事件
                // 弹框选择相册或者是照相
                showpopWindow();
                break;
            case R.id.rl_industry:
                // 选择行业
                showpopIndustryWindow();
                break;
            case R.id.rl_introduction_more:
                Intent intentInfo = gotoIntent(false, MyResumeActivity.class);
                // 确定第一次填写和第N次填写的的状态
                if (!TextUtils.isEmpty(myResume)) {
                    intentInfo.putExtra("RESUME", myResume);
                }
                // The resume screen replies under INFO_RESULT_CODE with an INFO extra, which
                // onActivityResult stores in myResume.
                startActivityForResult(intentInfo, INFO_RESULT_CODE);
                break;
            case R.id.tv_check:
                // Opens the detail screen with a fixed accountantId of "10" and the id of the user
                // object stored under "user".
                Intent intent = new Intent(this, Lcs_Detail_Activity_new.class);
                intent.putExtra("accountantId", "10");
                intent.putExtra("userid", (SPUtils.getObject(getApplication(), "user", User.class)).getId());
                startActivity(intent);
                Publicmethod.showAnimaForActivity(CertificationActivity.this);
                break;
            case R.id.bu_preview:
                // Preview needs every field that submit needs except the agreement checkbox.
                if (checkPriView()) {
                    startActivity(gotoIntent(false, PreviewActivity.class));
                } else {
                    showShortToast(R.string.myinfo);
                }
                break;
            case R.id.bu_submit:
                // 提交
                if (check()) {
                    // submit runs only after check has passed, so the name, company, industry, at
                    // least one specialty label and the resume are present.
                    submit();
                }
                break;
        }
    }

    /**
     * 直接获取当前页面的值
     *
     * @param falg
     * @param clzss
     * @return
     */
    private Intent gotoIntent(boolean falg, Class clzss) {
        // Snapshots the form into extras: FLAG, NAME, PIC (only once tempFile is set), COMP, INTR
        // (the industry name, possibly null), BEST (the checked specialty labels, or an empty list
        // while adapter is null) and RESUME.
        Intent intentinfo = new Intent(this, clzss);

        Bundle bundle = new Bundle();
        bundle.putBoolean("FLAG", falg);
        bundle.putString("NAME", editName.getText().toString().toString().trim());
        if (tempFile != null) {
            bundle.putString("PIC", Uri.fromFile(tempFile).toString());
        }
        bundle.putString("COMP", editCompany.getText().toString().toString()
                .trim());
        bundle.putString("INTR", industryName);
        bundle.putStringArrayList("BEST", adapter != null ? adapter.getCheckItemStr() : new ArrayList<String>());
        bundle.putString("RESUME", myResume);

        intentinfo.putExtras(bundle);

        return intentinfo;
    }

    /**
     * 检查正式提交的各项是否为空
     *
     * @return
     */
    private boolean check() {
        // Tests fields in a fixed order: name, company, industry, at least one specialty, resume,
        // agreement. It stops at the first gap and shows only that field's toast; for example,
        // with a name filled but a blank company, the user sees only no_empty_company. No photo is
        // required here, and map holds "upload" only if a crop finished.
        boolean flag = false;
        if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                if (!TextUtils.isEmpty(editCompany.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(industryName)) {
                        if (adapter != null && adapter.getCheckItemStr().size() > 0) {
                            if (!TextUtils.isEmpty(myResume)) {
                                if (checkAggress.isChecked()) {
                                    flag = true;
                                } else {
                                    showShortToast(R.string.agreed_agreement);
                                }
                            } else {
                                showShortToast(R.string.myresume);
                            }
                        } else {
                            showShortToast(R.string.good_field);
                        }
                    } else {
                        showShortToast(R.string.choose_industry);
                    }
                } else {
                    showShortToast(R.string.no_empty_company);
                }
        } else {
            showShortToast(R.string.no_empty_name);
        }
        return flag;
    }

    /**
     * 检查点击预览之前的各项是否为空
     *
     * @return
     */
    private boolean checkPriView() {
        // Same chain as check, minus the agreement checkbox, so preview can open before the user
        // has agreed.
        boolean flag = false;
        if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                if (!TextUtils.isEmpty(editCompany.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(industryName)) {
                        if (adapter != null && adapter.getCheckItemStr().size() > 0) {
                            if (!TextUtils.isEmpty(myResume)) {
                                flag = true;
                            } else {
                                showShortToast(R.string.myresume);
                            }
                        } else {
                            showShortToast(R.string.good_field);
                        }
                    } else {
                        showShortToast(R.string.choose_industry);
                    }
                } else {
                    showShortToast(R.string.no_empty_company);
                }
        } else {
            showShortToast(R.string.no_empty_name);
        }
        return flag;
    }

    /**
     * 选择照相和相册中的其中一项
     *
     * @param id -- int
     */
    private void operation(int id) {
        // menuWindow is set by showpopWindow, which has to run before the source buttons are
        // reachable.
        menuWindow.dismiss();
        // 在手机的内存卡中先看够检查渠道有没有内存卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Runs only when external storage is mounted; otherwise the tap does nothing and shows
            // no message. Both sources use the same fixed folder and user_photo.jpg, so each new
            // pick overwrites the last picture.
            file = new File("/sdcard/xiangrongpai/");
            file.mkdirs();// 创建文件夹名称
            fileName = "user_photo.jpg";

			/* 照片的原始资源地址 */
            tempFile = new File(file, fileName);

            switch (id) {
                case R.id.tv_photo: {
                    // 调用照相功能
                    Intent cameraintent = new Intent(
                            "android.media.action.IMAGE_CAPTURE");

                    // The camera writes the full image straight to tempFile. The result arrives as
                    // PHOTO_REQUEST_TAKEPHOTO without the image in data.
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                    startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
                }
                break;
                case R.id.tv_camear: {
                    // The picker returns the chosen image's Uri in data. That Uri is then handed
                    // to the crop step, which writes to tempFile.
                    Intent intent1 = new Intent();
                    intent1.setType("image/*");
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
                }
                // The gallery case runs on into default, which only breaks.
                default:
                    break;
            }

        }
    }

    /**
     * 隐藏键盘的方法
     */
    private void hideInput() {
        // Both checks are needed: with no focused view there is no window token to hide the
        // keyboard from.
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (im != null && getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 选择照相和从相颁中图片
     */
    private void showpopWindow() {
        // The keyboard is hidden so it does not cover the bottom popup. A new PopupWindow is built
        // around the shared popView on each call.
        hideInput();

        // 实例化PopupWindow
        menuWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Outside-touchable lets touches outside the popup reach the interceptor as ACTION_OUTSIDE
        // events.
        menuWindow.setOutsideTouchable(true);
        menuWindow.setClippingEnabled(false);
        menuWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                R.color.color_000000)));
        // An outside touch closes the popup and is consumed. Every other event returns false and
        // reaches the popup's own views.
        menuWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (menuWindow.isShowing()) {
                        closepopWindow();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // 显示popupWindow的消失监听器
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Cancel, both source buttons and outside touches all close through dismiss, so this
            // listener fades the viewMask on each path. The fade-in happens just before the popup
            // is shown.
            @Override
            public void onDismiss() {
                // 隐藏遮罩
                AnimUtils.hideAlpha(viewMask);
            }
        });

        // 显示弹窗动画
        AnimUtils.showAlpha(viewMask);
        // 显示popupWindow在页面中的位置
        menuWindow.showAtLocation(this.findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 展示选择行业的弹窗
     */
    private void showpopIndustryWindow() {
        // The keyboard is hidden first, as in showpopWindow.
        hideInput();

        // datas is null until getDataHy gets a 200 response, so until then the tap does nothing
        // and shows no message.
        if (datas == null) {
            return;
        }

        indexPopWindow = new PopupWindow(indexView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The picker is looked up in the shared indexView on each opening and refilled from the
        // current datas.
        wheelPicker = (WheelPicker) indexView.findViewById(R.id.main_whee);

        wheelPicker.setSameWidth(false);

        // 设置选项的内置数据
        final List<String> strlist = new ArrayList<>();
        // strlist keeps the same order as datas, so one wheel position selects both a name and an
        // id.
        for (HangYe str : datas) {
            strlist.add(str.getName());
        }
        wheelPicker.setData(strlist);

        // 关闭popup window
        indexView.findViewById(R.id.tv_cancel).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeIndustryWindow();
                    }
                });
        // 设置popup window的点击事件
        indexView.findViewById(R.id.tv_confirm).setOnClickListener(
                new OnClickListener() {
                    // The confirm listener is replaced on each opening, so it reads the current
                    // strlist. For example, wheel position 2 gives professionID = datas[2].getId()
                    // and industryName = strlist[2].
                    public void onClick(View v) {
                        closeIndustryWindow();
                        // 确定要绑定到的对象
                        professionID = datas.get(
                                wheelPicker.getCurrentItemPosition()).getId();
                        // --保存行业数据的名称
                        industryName = strlist.get(wheelPicker
                                .getCurrentItemPosition());
                        // editIndustry shows the choice. check and gotoIntent read industryName,
                        // not this text.
                        editIndustry.setText(industryName);
                    }
                });
        // 设置popWindow的属性
        indexPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        // These settings match the photo-source popup: outside touches close it, and dismissal
        // fades the viewMask.
        indexPopWindow.setOutsideTouchable(true);
        indexPopWindow.setClippingEnabled(false);
        indexPopWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                R.color.color_000000)));
        indexPopWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (indexPopWindow.isShowing()) {
                        closeIndustryWindow();
                    }
                    handled = true;
                }
                return handled;

            }
        });
        indexPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimUtils.hideAlpha(viewMask);
            }
        });
        // 显示弹窗动画
        AnimUtils.showAlpha(viewMask);
        // 显示popupWindow在页面中的位置
        indexPopWindow.showAtLocation(this.findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 关闭 选择照片来源的弹窗
     */
    private void closepopWindow() {
        // The isShowing guard lets the buttons, the outside-touch interceptor and operation all
        // request a close without acting twice.
        if (menuWindow.isShowing()) {
            ((RelativeLayout) this.findViewById(R.id.root)).removeView(popView);
            menuWindow.dismiss();
        }
    }

    /**
     * 关闭选择行业的弹窗
     */
    private void closeIndustryWindow() {
        // Same guard as closepopWindow, for the industry popup.
        if (indexPopWindow.isShowing()) {
            ((RelativeLayout) this.findViewById(R.id.root))
                    .removeView(indexView);
            indexPopWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera, crop or resume screen leaves all state
        // as it was. super.onActivityResult runs in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result carries no image. The crop step reads the file the camera
                // wrote to tempFile.
                case PHOTO_REQUEST_TAKEPHOTO:
                    // 照相后裁剪保存在指定位置的图片
                    if (tempFile == null) {
                        // If tempFile is null at this point, it is rebuilt with the same folder
                        // and name that operation uses.
                        file = new File("/sdcard/xiangrongpai/");
                        fileName = "user_photo.jpg";
                        tempFile = new File(file, fileName);
                    }
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // 从相册中选择
                    if (data != null) {
                        System.out.println("11================");
                        // The picked image's Uri is cropped, and the cropped output lands in
                        // tempFile.
                        startPhotoZoom(data.getData());
                    } else {
                        System.out.println("================");
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    if (data != null) {
                        // With return-data false, the cropped picture is read from tempFile. The
                        // Uri returned here is only stored in the uri field.
                        uri = data.getData();
                        try {
                            // The upload prompt is hidden before decoding. If decoding throws, the
                            // exception is only printed and no "upload" entry is added.
                            linUpload.setVisibility(View.GONE);
                            bitmap = BitmapFactory
                                    .decodeStream(getContentResolver()
                                            .openInputStream(Uri.fromFile(tempFile)));
                            // 设置显示的图片
                            imageUpload.setImageBitmap(bitmap);
                            // From here on, submit sends the cropped file under the "upload" key.
                            map.put("upload", tempFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // An empty or missing INFO keeps the previous resume. A non-empty one replaces
                // myResume and marks the row as filled.
                case INFO_RESULT_CODE:
                    if (data != null) {
                        String strInfo=data.getStringExtra("INFO");
                        if(!TextUtils.isEmpty(strInfo)){
                            myResume=strInfo;
                            tvintroduction.setText("已填写");
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片的大小
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a 62:35 rectangle scaled to 620x350, the same ratio as the
        // upload area in onCreate.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 设置裁剪时为矩形
        intent.putExtra("crop", "true");

        // 设置纵横比--截取出的矩形的宽高比
        intent.putExtra("aspectX", 62);
        intent.putExtra("aspectY", 35);

        // 输出图片的大小
        intent.putExtra("outputX", 620);
        intent.putExtra("outputY", 350);
        // The image is not returned inside the Intent. EXTRA_OUTPUT below makes the crop write
        // into tempFile, which the PHOTO_REQUEST_CUT branch reads.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);// 去除默认的人脸识别

        // 从Activity到Cropactivity，保存到自己定义的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        // The result comes back under PHOTO_REQUEST_CUT.
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 申请经理人认证--总的提交
     */
    private void submit() {
        // The progress dialog opens here. It is closed on failure in this callback, or in
        // getUserInfor after a 200 response.
        pd.show();

        // 认证项的数字拼接
        StringBuilder builder = new StringBuilder();
        // Joins the checked ids: ids 3 and 7 give "3,7,", and deleteCharAt trims this to "3,7".
        // The trim needs at least one id.
        for (Integer in : adapter.getCheckItemId()) {
            builder.append(in + ",");
        }
        builder.deleteCharAt(builder.length() - 1);

        String url = GlobalData.URL
                + "/xiangrongpai-web/client/accountant/accSubmitApply.action";

        // Adds the text fields to the shared map, which may already hold "upload" from a finished
        // crop. Keys: name, introduction (the resume), company, filed (the joined ids), profession
        // (professionID) and secret.
        map.put("name", editName.getText().toString().trim());
        map.put("introduction", myResume);
        map.put("company", editCompany.getText().toString().trim());
        map.put("filed", builder.toString());
        map.put("profession", professionID);

        map.put("secret", token);

        // Sends every entry in map, including the photo file when one was added.
        HttpUtils.UpLoadFile(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        // Code 200 leaves the dialog open and hands over to getUserInfor, which
                        // finishes the flow.
                        case 200:

                            getUserInfor();

                            break;

                        default:
                            pd.dismiss();
                            Toast.makeText(CertificationActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    // A response that is not the expected JSON closes the dialog and shows a fixed
                    // retry message.
                    pd.dismiss();
                    e.printStackTrace();
                    Toast.makeText(CertificationActivity.this, "请稍后再试",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error closes the dialog and only logs the message; the user sees no
                // toast.
                pd.dismiss();
                Log.e("error", "onError: " + ex.getMessage());
            }
        });
    }

    /**
     * 重新获取个人信息
     */
    public void getUserInfor() {
        // Refreshes the stored user after a successful certification. Its local map is separate
        // from the upload map field.
        String url = GlobalData.URL
                + "/xiangrongpai-web/client/personal/getLoginInfo.action";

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
                    switch (code) {
                        // Code 200 saves the parsed user under "user", shows a success toast,
                        // broadcasts completion and closes this screen.
                        case 200:
                            if (pd.isShowing())
                                pd.dismiss();

                            User user = JsonToBean.JsonToUser(result);
                            // 把得到的用户对象添加到就存放数据中
                            SPUtils.setObject(CertificationActivity.this,
                                    "user", user);
                            // 成功获取了用户信息
                            Toast.makeText(CertificationActivity.this,
                                    "认证成功 ", Toast.LENGTH_SHORT).show();

                            // 发送认证完成的广播
                            Intent inten = new Intent();
                            // Any receiver registered for this action learns that certification
                            // finished.
                            inten.setAction("CERTIFICAFINISH");
                            sendBroadcast(inten);

                            finish();

                            break;
                        // Code 300 gets a fixed connection message instead of the server's
                        // message.
                        case 300:
                            if (pd.isShowing())
                                pd.dismiss();
                            Toast.makeText(CertificationActivity.this, "网络连接异常",
                                    Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            if (pd.isShowing())
                                pd.dismiss();
                            Toast.makeText(CertificationActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    if (pd.isShowing())
                        pd.dismiss();
                    e.printStackTrace();
                    Toast.makeText(CertificationActivity.this, "请稍后再试",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (pd.isShowing())
                    pd.dismiss();
                Toast.makeText(CertificationActivity.this, ex.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 获取所有的行业
     */
    private void getDataHy() {
        // This runs before initViews assigns token, so the secret is read from SPUtils directly.
        String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/getAllProfession.action";
        Map<String, String> map = new HashMap<>();

        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // 接收获取得到的数据，并解析
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 200:
                            // datas is replaced before parsing. A JSON error partway through the
                            // loop leaves it holding only the entries read so far.
                            datas = new ArrayList<HangYe>();
                            JSONArray ja = jsonObject
                                    .getJSONArray("professionList");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject hangye_jb = ja.getJSONObject(i);
                                HangYe hangYe = new HangYe();
                                // Each entry needs professionId and professionName. A missing key
                                // throws and ends the loop through the catch below.
                                hangYe.setId(hangye_jb.getInt("professionId"));
                                hangYe.setName(hangye_jb
                                        .getString("professionName"));
                                datas.add(hangYe);
                            }

                            break;

                        default:
                            Toast.makeText(CertificationActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CertificationActivity.this, "请稍后再试", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CertificationActivity.this, ex.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载网络数据--擅长领域的多选数据
     */

    private void getDataField() {
        // Like getDataHy, this runs before token is assigned and reads the secret itself.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getAllFiled.action";

        Map<String, String> map = new HashMap<>();

        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // 接收获取得到的数据，并解析
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 200:
                            // 返回正确数据
                            Gson gson = new Gson();
                            // Gson maps the whole response into FieldList. The grid is built only
                            // after this, so the adapter always starts from a complete list.
                            filedlist = gson.fromJson(result,
                                    FieldList.class);
                            // 必须要数据到齐了之后才能进行adapter初始化
                            // 对适配器进行实例化
                            adapter = new CertifiTionTiemAdapter(
                                    CertificationActivity.this, filedlist.getFiledList());
                            // The grid stays empty, and adapter stays null, until this response
                            // succeeds.
                            gridItem.setAdapter(adapter);

                            break;

                        default:
                            Toast.makeText(CertificationActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CertificationActivity.this,
                            "请稍后再试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows the error text. The specialty grid stays empty, so
                // check and checkPriView keep reporting good_field.
                Toast.makeText(CertificationActivity.this, ex.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

}
