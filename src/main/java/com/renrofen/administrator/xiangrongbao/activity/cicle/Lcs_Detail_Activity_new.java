/*
 * Shows the detail page for one accountantId and lets the viewer follow or befriend that person
 * and open related screens. onCreate reads the stored secret and the intent extras, then loadData
 * posts for the details. Its success callback fills the profile views and starts the follow-on
 * loads: getMyImages for the album, Lcs_Pj for up to three assessments and Lcs_Gd for up to three
 * topics of the chosen tab. These loads share the field map of request parameters, which
 * getMyImages first replaces with a fresh map. Follow and friend changes post with their own maps
 * and then rerun loadData to refresh the page.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.Activity_Pic;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.adapter.Lcs_Detail_Pj_Adapter_XQ;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;
import com.renrofen.administrator.xiangrongbao.activity.renwu.ER_WeiTuo_LCS;
import com.renrofen.administrator.xiangrongbao.adapter.SayListAdapter;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_Adapter_new;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.LcsBottomDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lcs_Detail_Activity_new extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_right)
    RelativeLayout btn_right;
    @Bind(R.id.tv_gongsi)
    TextView tvGongsi;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.goodReply_And_amount)
    TextView goodReply_Amount;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    @Bind(R.id.shushuo)
    TextView shuoshuo;
    @Bind(R.id.wenzhang)
    TextView wenzhang;
    @Bind(R.id.shuo_line)
    View shuo_line;
    @Bind(R.id.wen_line)
    View wen_line;
    @Bind(R.id.img_follow)
    LinearLayout imgFollow;
    @Bind(R.id.img_friend)
    LinearLayout imgFriend;
    @Bind(R.id.tv_follow)
    TextView tv_follow;
    @Bind(R.id.tv_friend)
    TextView tv_friend;
    @Bind(R.id.weituo)
    LinearLayout weituo;
    @Bind(R.id.check_to_Say)
    TextView check_to_Say;
    @Bind(R.id.check_to_Pj)
    TextView check_to_Pj;
    @Bind(R.id.none_shuoshuo)
    LinearLayout none_shuoshuo;
    @Bind(R.id.none_wenzhang)
    LinearLayout none_wenzhang;
    @Bind(R.id.none_pingjia)
    LinearLayout none_pingjia;
    @Bind(R.id.xc_pager)
    ImageView xc_pager;
    @Bind(R.id.img_guanzhu)
    ImageView img_guanzhu;
    @Bind(R.id.img_yiguanzhu)
    ImageView img_yiguanzhu;
    @Bind(R.id.img_addfriends)
    ImageView img_addfriends;
    @Bind(R.id.img_delfriends)
    ImageView img_delfriends;
    @Bind(R.id.img_pic)
    ImageView img_pic;
    /**
     * Filled from the intent extra of the same name. It is sent with the details request and
     * compared with userid so the viewer cannot follow or befriend themselves.
     */
    private String accountantId;
    private String userid;
    /**
     * The stored secret. onResume and getMyImages read it again from SPUtils, so requests made
     * after a login use the new value.
     */
    private String token;
    private List<LingYu> tags;
    private Lcs lcs;
    private Tag_Adapter_new adapter;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.say_recyclerView)
    RecyclerView say_recyclerView;
    private List<SayItem> say_datas;
    private SayListAdapter say_adapter;
    private User user;
    /**
     * Request parameters shared by loadData, loadData_Pj and loadData_Say. Each puts its own keys
     * into this map, so a request can also carry keys an earlier one left, such as topicType.
     */
    public Map<String, String> map;
    private Lcs_Detail_Pj_Adapter_XQ pj_adapter;
    private List<Evaluate_TaskAssess> datas;
    /**
     * Page count from the last assessment or topic response; both callbacks write it.
     */
    private int pageCount;
    /**
     * Selected topic tab: 0 for 说说 (topicType 1) and 1 for 文章 (topicType 0). The click on
     * check_to_Say uses it to choose which list screen to open.
     */
    private int SHUOSHUOORWENZHANG=0;
    /**
     * Page number sent as currPage. It is reset to 1 before each assessment or topic load.
     */
    private int i=1;
    private Intent intent;
    /**
     * Counts are kept as strings and parsed with Integer.parseInt when deciding visibility. A null
     * or non-numeric value from the details response therefore throws NumberFormatException at
     * that point.
     */
    private String str_shuoAmount;
    private String str_wenAmount;
    private String str_taskAssessAmount;
    private DisplayImageOptions options;

    /**
     * setContentView must run before ButterKnife.bind so the ids resolve. token must be read
     * before loadData puts it into map. loadData's success callback fills tags and calls adapter,
     * both of which initViews creates, so that callback has to run after initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_detail_activity_new);
        ButterKnife.bind(this);
        map=new HashMap<>();
        token= (String) SPUtils.get(this,"secret","");
        accountantId=getIntent().getStringExtra("accountantId");
        userid=getIntent().getStringExtra("userid");
        Log.e("------------", "onCreate: "+userid+"------"+accountantId);
        user= SPUtils.getObject(this, "user", User.class);
        setTitleRight();
        loadData();
        initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {

        super.initEvents();
    }

    /**
     * The activity itself is the click listener for these six views, and onClick dispatches on the
     * view id. The shuoshuo and wenzhang tabs and the album image get their listeners later, once
     * the details have loaded.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setTitleBack();
        tags =new ArrayList<>();
        adapter=new Tag_Adapter_new(this,tags,idFlowlayout);
        idFlowlayout.setAdapter(adapter);
        btn_right.setOnClickListener(this);
        imgFollow.setOnClickListener(this);
        imgFriend.setOnClickListener(this);
        weituo.setOnClickListener(this);
        check_to_Say.setOnClickListener(this);
        check_to_Pj.setOnClickListener(this);

    }

    /**
     * Every branch except weituo reads lcs, which is set only when loadData succeeds.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_follow:
                // userid comes from the intent extra and must be present. Equal ids mean the
                // viewer opened their own page, which only shows a toast.
                if (userid.equals(accountantId))
                {
                    Toast.makeText(Lcs_Detail_Activity_new.this,"自己不能关注自己哦！",Toast.LENGTH_SHORT).show();
                }else {
                    // addType 1 is sent when the viewer already follows and 0 when not, matching
                    // the 已关注/关注 state that loadData displayed.
                    if (lcs.isFollow())
                    {
                        addAndDELFollow(1,lcs.getId());
                    }else
                    {
                        addAndDELFollow(0,lcs.getId());
                    }
                }
                break;
            case R.id.img_friend:
                if (userid.equals(accountantId))
                {
                    Toast.makeText(Lcs_Detail_Activity_new.this,"自己不能加自己哦！",Toast.LENGTH_SHORT).show();
                }else {
                    // isFriend uses the same three states loadData shows. 1 sends addType 1, 0
                    // sends addType 0, and any other value, shown as 申请中, only shows a toast.
                    if (lcs.isFriend()==1)
                    {
                        addAndDelFriend(1,lcs.getId());
                    }else if (lcs.isFriend()==0){
                        addAndDelFriend(0,lcs.getId());
                    }else {
                        Toast.makeText(Lcs_Detail_Activity_new.this,"等待对方确认",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.weituo:
                Intent intent = new Intent(this, ER_WeiTuo_LCS.class);
                intent.putExtra("accountantId",
                        String.valueOf(accountantId));
                startActivity(intent);
                break;
            case R.id.btn_right:
                // The bottom dialog gets lcs's id and is shown under the tag lcsbottom.
                LcsBottomDialogFragment fragment=LcsBottomDialogFragment.newInstance(lcs.getId(),false);
                fragment.show(getFragmentManager(),"lcsbottom");
                break;
            case R.id.check_to_Say:
                // One more-link serves both tabs, and SHUOSHUOORWENZHANG picks the list screen.
                if (SHUOSHUOORWENZHANG==0){
                    Intent intent1 =new Intent(this,
                            Check_To_Say.class);
                    intent1.putExtra("userId",lcs.getUser_id());
                    intent1.putExtra("str_shuoAmount",
                        str_shuoAmount);
                    startActivity(intent1);
                } else {
                    Intent intent1 =new Intent(this,
                            Check_To_Article.class);
                    intent1.putExtra("userId",lcs.getUser_id());
                    // The article count travels under the key str_taskAssessAmount, so
                    // Check_To_Article must read that key.
                    intent1.putExtra("str_taskAssessAmount",str_wenAmount);
                    startActivity(intent1);
                }
                break;
            case R.id.check_to_Pj:
                Intent intent_pj=new Intent(this, check_to_Pj.class);
                // Passes the accountant id and assessment count from lcs, not the accountantId
                // taken from the intent.
                intent_pj.putExtra("AccountantId",lcs.getAccountantId());
                intent_pj.putExtra("TaskAssessAmount",lcs.getTaskAssessAmount());
                startActivity(intent_pj);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-reading the secret here means that, after returning from Login_Activity, the topic item
     * click sees a non-empty token and later requests that put token send the new secret.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token= (String) SPUtils.get(this,"secret","");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Posts accountantId and the secret to the details endpoint. On code 200 the callback parses
     * the whole response into lcs and fills the page. Any other code shows the server's message,
     * and malformed JSON shows 请稍后再试.
     */
    private void loadData(){
        //获得经理人详情
        String url= GlobalData.URL + "/xiangrongpai-web/client/money/getAccountantDetails.action";
        map.put("accountantId", accountantId);
        map.put("secret",token);
        HttpUtils.Post(url,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");

                    if (200==code)
                    {
                        lcs= JsonToBean.JsontoLcs(result);
                        // getMyImages runs first because it replaces map with a new one; Lcs_Pj
                        // and Lcs_Gd below then add their keys to that new map.
                        getMyImages();
                        setTitleText("经理人-"+lcs.getRealName());
                        // Counts are cached here because Lcs_Pj, Lcs_Gd and the tab listeners
                        // parse them later.
                        str_shuoAmount=lcs.getShuoAmount();
                        str_wenAmount=lcs.getWenAmount();
                        shuoshuo.setText("说说("+str_shuoAmount+")");
                        wenzhang.setText("文章("+str_wenAmount+")");
                        str_taskAssessAmount=lcs.getTaskAssessAmount();
                        if (!(TextUtils.isEmpty(lcs.getDefaultphoto())))
                        {
                            // Photo paths are appended to the resources base. For example,
                            // "/p/1.jpg" becomes GlobalData.URL +
                            // "/xiangrongpai-web/resources/p/1.jpg".
                            String imageUrl=GlobalData.URL +"/xiangrongpai-web/resources" + lcs.getDefaultphoto();
                            Log.e("--------", "getView: "+imageUrl);
                            WindowManager wm = (WindowManager) Lcs_Detail_Activity_new.this
                                    .getSystemService(Context.WINDOW_SERVICE);
                            final int width = wm.getDefaultDisplay().getWidth();
                            final int height = wm.getDefaultDisplay().getHeight();
                            // The memory cache key combines the URI with this size. The lookup in
                            // onLoadingStarted finds a bitmap only if it was cached under the
                            // screen width and img_pic's current measured height.
                            final ImageSize imageSize = new ImageSize(width,
                                    img_pic.getMeasuredHeight());

                            ImageLoader.getInstance().displayImage(imageUrl,
                                    img_pic, options, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri,
                                                                     View view) {
                                            // 内存缓存里已有这张图时直接显示
                                            String memoryCacheKey = MemoryCacheUtils
                                                    .generateKey(imageUri,
                                                            imageSize);
                                            Bitmap bmp = ImageLoader.getInstance()
                                                    .getMemoryCache().get(memoryCacheKey);
                                            // A recycled bitmap can no longer be drawn, so only a
                                            // live cached one is shown right away.
                                            if (bmp != null && !bmp.isRecycled()) {
                                                img_pic.setVisibility(View.VISIBLE);
                                                img_pic.setImageBitmap(bmp);
                                                img_pic.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                });
                                            }
                                        }

                                        // Nothing is done here, because displayImage itself puts
                                        // the loaded bitmap into img_pic.
                                        @Override
                                        public void onLoadingComplete(String imageUri,
                                                                      View view, final Bitmap loadedImage) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri,
                                                                    View view, FailReason failReason) {
                                            super.onLoadingFailed(imageUri, view, failReason);
                                        }
                                    }

                            );
                        }else{
                            // With no photo path, the pic_man drawable is shown and no image
                            // request is made.
                            img_pic.setImageDrawable(getResources().getDrawable(R.mipmap.pic_man));
                        }
                        tvName.setText(lcs.getRealName());
                        tvGongsi.setText(lcs.getGongsi());
                        String lcsGoodReply = lcs.getGoodReply();
                        String str_goodreply;
                        // Absent ratings, including the literal text "null", show as 0%.
                        if (lcsGoodReply==null||lcsGoodReply.equals("null")||lcsGoodReply.equals("")){
                            str_goodreply = 0+"";
                        }else {
                            // The ratio is scaled to a percent and rounded to a whole number, which
                            // shows without the ".0". For example, 0.956 gives 96.0, which shows as
                            // "96". Double.toString always contains '.' for ordinary values, so the
                            // else branch is unlikely.
                            Double db_goodreply = (double) Math.round((Double.valueOf(lcsGoodReply)) * 100);
                            if (String.valueOf(db_goodreply).contains(".")) {
                                str_goodreply = String.valueOf(db_goodreply).substring(0, String.valueOf(db_goodreply).indexOf("."));
                            } else {
                                str_goodreply = String.valueOf(db_goodreply);
                            }
                        }
                        // For example, 12 tasks and a ratio of 0.956 give 已完成12笔,好评率96%.
                        goodReply_Amount.setText("已完成"+String.valueOf(lcs.getTaskAmount())+"笔,"+"好评率"+str_goodreply+"%");
                        // tags is the list the flow adapter was built on. It is refilled in place,
                        // and adapter.notifyDataChanged below redraws it.
                        tags.clear();
                        tags.addAll(lcs.getLingYus());
                        String tv_jj=lcs.getIntroduction();
                        if (tv_jj==null||tv_jj.equals("")||tv_jj.equals("null")) {
                            tvJj.setText("暂无简介");
                        }else {
                            tvJj.setText(tv_jj);
                        }

                        tvHangye.setText(lcs.getProfessionName());
                        tvCity.setText(lcs.getCityName());
                        // 1 shows the remove icon and 已添加, and 0 shows the add icon and 加好友. Any
                        // other value means a pending request and keeps the remove icon with 申请中.
                        if (lcs.isFriend()==1){
                            img_addfriends.setVisibility(View.GONE);
                            img_delfriends.setVisibility(View.VISIBLE);
                            tv_friend.setText("  已添加");
                        }else if (lcs.isFriend()==0){
                            img_addfriends.setVisibility(View.VISIBLE);
                            img_delfriends.setVisibility(View.GONE);
                            tv_friend.setText("  加好友");
                        }else {
                            img_addfriends.setVisibility(View.GONE);
                            img_delfriends.setVisibility(View.VISIBLE);
                            tv_friend.setText("  申请中");
                        }
                        if (lcs.isFollow()){
                            img_yiguanzhu.setVisibility(View.VISIBLE);
                            img_guanzhu.setVisibility(View.GONE);
                            tv_follow.setText("  已关注");
                        }else{
                            img_yiguanzhu.setVisibility(View.GONE);
                            img_guanzhu.setVisibility(View.VISIBLE);
                            tv_follow.setText("  关注");
                        }
                        // Both calls must come after the count strings above are set, since they
                        // parse them.
                        Lcs_Pj();
                        Lcs_Gd();
                        adapter.notifyDataChanged();
                    }else{
                        Toast.makeText(Lcs_Detail_Activity_new.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Lcs_Detail_Activity_new.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", "onError: "+ex.getMessage() );
            }
        });
    }

    //评价
    protected void loadData_Pj()
    {
        // Requests page i of the assessments, three per page, for lcs's accountant id. On code 200
        // the list is replaced rather than appended, so repeated calls show only the latest page.
        String url= GlobalData.URL + "/xiangrongpai-web/client/money/getAccountAssess.action";
        map.put("secret",token);
        map.put("currPage",String.valueOf(i));
        map.put("pageSize",String.valueOf(3));
        map.put("accountantId", lcs.getAccountantId());
        Log.e("----------", "---------------------"+lcs.getAccountantId());
        HttpUtils.Post(url,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("评论", "onSuccess: "+result );
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    // pageCount is read before the code check. A response without it throws
                    // JSONException and leaves the list unchanged, even on code 200.
                    pageCount=jsonObject.getInt("pageCount");
                    if (200==code)
                    {
                        datas.clear();
                        datas.addAll(JsonToBean.JsontoEvaluate_TaskAssess(result));
                        pj_adapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(Lcs_Detail_Activity_new.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures show the exception message as a toast.
                Toast.makeText(Lcs_Detail_Activity_new.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds a fresh list and adapter every time the details load, so after a follow or friend
     * change the old assessment adapter is replaced. The caller must have set str_taskAssessAmount
     * first.
     */
    protected void Lcs_Pj()
    {
        layoutManager=new LinearLayoutManager(this);
        datas =new ArrayList<>();
        pj_adapter = new Lcs_Detail_Pj_Adapter_XQ(this);
        pj_adapter.setDatas(datas);


        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(pj_adapter);
        i=1;

        // Only three assessments are loaded, so the more link appears for counts above three. For
        // example, a count of 5 shows three rows and the link, and 0 shows none_pingjia. These
        // views are only made visible here and are never hidden again in this method.
        if (Integer.parseInt(str_taskAssessAmount) > 3)
        {
            check_to_Pj.setVisibility(View.VISIBLE);
        }

        if (Integer.parseInt(str_taskAssessAmount) == 0)
        {
            none_pingjia.setVisibility(View.VISIBLE);
        }

        datas.clear();
        loadData_Pj();
    }

    /**
     * Starts on the 说说 tab. topicType must be in map before Lcs_Gd_Data triggers the first load,
     * so it is put first.
     */
    protected void Lcs_Gd(){

        setColor();
        map.put("topicType", "1");
        Lcs_Gd_Data();
        SHUOSHUOORWENZHANG=0;
        shuoshuo.setTextColor(getResources().getColor(R.color.red_da564a));
        shuo_line.setBackgroundColor(getResources().getColor(R.color.red_da564a));

        if (Integer.parseInt(str_shuoAmount) == 0)
        {
            none_shuoshuo.setVisibility(View.VISIBLE);
        }

        if (Integer.parseInt(str_shuoAmount) > 3)
        {
            check_to_Say.setVisibility(View.VISIBLE);
        }

        // Each tab click resets the page to 1 and clears say_datas before loading, because
        // loadData_Say appends to the list.
        shuoshuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor();
                map.remove("topicType");
                map.put("topicType", "1");
                SHUOSHUOORWENZHANG=0;
                i=1;
                if (Integer.parseInt(str_shuoAmount) == 0)
                {
                    none_shuoshuo.setVisibility(View.VISIBLE);
                }

                if (Integer.parseInt(str_shuoAmount) > 3)
                {
                    check_to_Say.setVisibility(View.VISIBLE);
                }else {

                    check_to_Say.setVisibility(View.GONE);
                }
                say_datas.clear();
                loadData_Say();
                shuoshuo.setTextColor(getResources().getColor(R.color.red_da564a));
                shuo_line.setBackgroundColor(getResources().getColor(R.color.red_da564a));
            }
        });

        // The 文章 tab reuses check_to_Say as its more link, and that link's click handler tells the
        // tabs apart by SHUOSHUOORWENZHANG.
        wenzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor();
                map.remove("topicType");
                map.put("topicType","0");
                i=1;
                SHUOSHUOORWENZHANG=1;


                if (Integer.parseInt(str_wenAmount) == 0)
                {
                    none_wenzhang.setVisibility(View.VISIBLE);
                }


                if(Integer.parseInt(str_wenAmount) > 3)
                {
                    check_to_Say.setVisibility(View.VISIBLE);
                }else {

                    check_to_Say.setVisibility(View.GONE);
                }

                say_datas.clear();
                loadData_Say();
                wenzhang.setTextColor(getResources().getColor(R.color.red_da564a));
                wen_line.setBackgroundColor(getResources().getColor(R.color.red_da564a));
            }
        });

    }

    /**
     * Creates a new topic list and adapter and loads page 1. Opening a topic needs a non-empty
     * token; without one, the item click opens Login_Activity instead.
     */
    protected void Lcs_Gd_Data(){
        say_datas=new ArrayList<>();
        say_adapter =new SayListAdapter(this);
        layoutManager=new LinearLayoutManager(this);
        say_recyclerView.setLayoutManager(layoutManager);
        say_recyclerView.setAdapter(say_adapter);
        say_adapter.setDatas(say_datas);
        say_adapter.notifyDataSetChanged();
        i=1;
        say_datas.clear();
        loadData_Say();

        say_adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail(position);
                } else {
                    intent = new Intent(Lcs_Detail_Activity_new.this, Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * position is used as an index into say_datas, and that topic's id is passed as the extra id.
     */
    private void gotoDetail(int position) {
        intent = new Intent(this, SayDetialActivity.class);
        intent.putExtra("id", say_datas.get(position).getId());
        startActivity(intent);

    }

    /**
     * Sends the topic request with lcs's user id and page i, three per page, plus whatever keys
     * map already holds, including topicType from the tab. Results are appended, so callers clear
     * say_datas first.
     */
    protected void loadData_Say(){
        String url= GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        map.put("userId", lcs.getUser_id());
        map.put("currPage",String.valueOf(i));
        map.put("pageSize",String.valueOf(3));

        HttpUtils.Post(url,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String  result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    if (200==code)
                    {
                        pageCount=jsonObject.getInt("pageCount");
                        say_datas.addAll(JsonToBean.JsontoSayItem(result));
                        say_adapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(Lcs_Detail_Activity_new.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Lcs_Detail_Activity_new.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Lcs_Detail_Activity_new.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Resets both tabs to the unselected colours and hides the empty views and the more link. Each
     * tab handler then decides these again for its own counts.
     */
    private  void setColor(){
        shuoshuo.setTextColor(getResources().getColor(R.color.color_4f4f4f));
        shuo_line.setBackgroundColor(getResources().getColor(R.color.diver));
        wenzhang.setTextColor(getResources().getColor(R.color.color_4f4f4f));
        wen_line.setBackgroundColor(getResources().getColor(R.color.diver));
        none_shuoshuo.setVisibility(View.GONE);
        none_wenzhang.setVisibility(View.GONE);
        check_to_Say.setVisibility(View.GONE);
    }


    /**
     * Uses a local map, so the shared request parameters stay untouched. On code 200, add and
     * remove both reload the details through loadData, which redraws the follow state and rebuilds
     * the lists. Network errors are ignored.
     */
    private void addAndDELFollow(int addType,String accountantId)
    {
        String url= GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFollow.action";
        Map<String, String> map=new HashMap<>();
        map.put("addType", String.valueOf(addType));
        map.put("secret", token);
        map.put("accountantId", String.valueOf(accountantId));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String  result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    if (200==code)
                    {
                        if (addType==0)
                        {
                            loadData();

                        }else
                        {
                            loadData();

                        }
                        Toast.makeText(Lcs_Detail_Activity_new.this,message,Toast.LENGTH_SHORT).show();
                    }else
                    {
                        Toast.makeText(Lcs_Detail_Activity_new.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Lcs_Detail_Activity_new.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Sends lcs's id as userFriendId with addType 0 or 1. Like the follow call, it reloads the
     * details on success and ignores network errors.
     */
    private void addAndDelFriend(int addType,String userFriendId)
    {
        String url= GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFriend.action";
        Map<String, String> map=new HashMap<>();
        map.put("addType", String.valueOf(addType));
        map.put("secret", token);
        map.put("userFriendId", String.valueOf(userFriendId));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String  result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");

                    if (200==code)
                    {
                        if (addType==0)
                        {
                            loadData();

                        }else
                        {
                            loadData();
                        }
                        Toast.makeText(Lcs_Detail_Activity_new.this,message,Toast.LENGTH_SHORT).show();
                    }else
                    {
                        Toast.makeText(Lcs_Detail_Activity_new.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Lcs_Detail_Activity_new.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }


    /**
     * Replaces the shared map with a new one holding only secret and userId, and reads the secret
     * again. On code 200 it rebuilds GlobalData.imglist as full image URLs and sets the album
     * image's click action by count. None shows 该经理人无相册, one opens Activity_Pic_one, and more than
     * one opens Activity_Pic.
     */
    public void getMyImages() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyImages.action";
        map=new HashMap<>();
        token = (String) SPUtils.get(this, "secret", "");
        map.put("secret", token);
        map.put("userId", lcs.getUser_id());
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("tag", "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // imglist gets a new list for every response that parses, even when the code
                    // is not 200, so images of a previously viewed person are dropped.
                    GlobalData.imglist = new ArrayList<>();
                    GlobalData.imglist.clear();
                    if (200 == code) {
                        JSONArray jsonArray = jsonObject.getJSONArray("imageList");
                        // This loop's i shadows the page field i, so the loop does not change the
                        // page number.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String imagesAddress = object.getString("imagesAddress");
                            String imgurl = GlobalData.URL + "/xiangrongpai-web/resources" + imagesAddress;
                            Log.e("---------", "onSuccess: " + imgurl);
                            GlobalData.imglist.add(imgurl);
                        }
                        if (GlobalData.imglist.size() < 1) {
                            xc_pager.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(Lcs_Detail_Activity_new.this, "该经理人无相册", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            if (GlobalData.imglist.size()==1){
                                xc_pager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent_pager = new Intent(Lcs_Detail_Activity_new.this, Activity_Pic_one.class);
                                        intent_pager.putExtra("userId", lcs.getUser_id());
                                        startActivity(intent_pager);
                                    }
                                });
                            }else {
                                xc_pager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opening the multi-image viewer also requires
                                        // GlobalData.lingyus to be non-empty. Otherwise the images
                                        // are requested again and 暂无照片 is shown.
                                        if (GlobalData.lingyus != null && GlobalData.lingyus.size() > 0) {
                                            Intent intent_pager = new Intent(Lcs_Detail_Activity_new.this, Activity_Pic.class);
                                            intent_pager.putExtra("userId", lcs.getUser_id());
                                            startActivity(intent_pager);
                                        } else {
                                            getMyImages();
                                            Toast.makeText(Lcs_Detail_Activity_new.this, "暂无照片", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }
}
