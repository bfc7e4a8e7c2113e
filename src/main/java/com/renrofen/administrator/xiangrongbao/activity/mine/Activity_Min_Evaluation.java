/*
 * Shows the user's evaluations as a paged list, fetched with the stored secret token and kept in
 * one list object shared with the adapter. loadData posts the page number, a page size of 10 and
 * the token, then appends the parsed rows and notifies the adapter. Reaching the footer raises the
 * page number until it passes the server's page count. Pulling to refresh waits six seconds, then
 * empties the list and reloads from page one. The nested adapter reads the same list to fill each
 * row's labels, reply box, avatar and star rating, and the right title button opens another
 * screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.MyEntrustAssess;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.MyProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评价页面
 * 对应页面为activity_min_evaluation
 */
public class Activity_Min_Evaluation extends BaseActivity {

    /**
     * Recycler view with a load-more footer; loadData registers its load-more listener, and setEnd
     * shows the end text once pages run out.
     */
    private RecyclerViewWithFooter id_recyclerview;
    private TextView tv_right;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;//下拉刷新的主体部分

    private List<MyEntrustAssess> mDatas;
    private Min_Evaluate_Adapter adapter;
    private String token; //代表全局需要标识

    /**
     * Static, so every instance of this screen shares it; initEvents, the refresh listener and
     * loadData all set it to true, and only the delayed refresh runnable sets it false, right
     * before loadData sets it back.
     */
    public static boolean x = true; //代表能点击，如果在刷新数据集的时候就为false，不能点击。默认是true能点击
    /**
     * Set true by the refresh runnable so the success callback also stops the refresh spinner;
     * nothing here sets it back to false.
     */
    private boolean isFreash; //在下拉刷新的时候为true,其他情况为false,为了区别局部刷新和全局刷新

    /**
     * A new dialog is created on every loadData call and dismissed in whichever callback arrives.
     */
    private MyProgressDialog dialog1;//加载时候显示的滚动条
    /**
     * Read from every parsed response, including non-200 ones, and compared with i by the
     * load-more listener.
     */
    private int pageCount;//总的页数
    /**
     * 1-based page number sent as currPage; load-more adds one and refresh resets it to 1.
     */
    private int i = 1; //页码,默认初始化第一页
    /**
     * One map is reused for all requests, so each call overwrites the same three keys instead of
     * adding new ones.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_evaluation);
        // Binding must follow setContentView because it looks swipeRefreshWidget up in the
        // inflated layout, and initEvents later needs that field.
        ButterKnife.bind(this);

        setTitleRight();
        setTitleBack();
        setTitleText("我的评价");
        // The token is read, and the map created below, before initViews, because initViews ends
        // by calling loadData, which puts both into the request; with nothing stored the token is
        // an empty string.
        token = (String) SPUtils.get(this, "secret", "");

        map = new HashMap<String, String>();

        initViews();
        // Runs after initViews, so the first page request has already been sent when the refresh
        // listener is registered.
        initEvents();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        //设置可以用函数
        x = true;
        //设置刷新的监听
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //利用handler机制来模拟上啦刷新6秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left within the six seconds loads nothing, so no dialog shows
                        // on a finished activity.
                        if (isFinishing()) {
                            return;
                        }
                        //在联网时为了防止数据在下拉刷新的过程中在刷新一次，在下拉刷新的时候设置为false,设置完了再请求数据，防止过程中还能继续
                        //初始化第一页
                        x = false;
                        // Page and list are reset together so the reload starts at page one and
                        // its rows replace the old ones instead of following them; with pages 1 to
                        // 3 shown, i goes from 3 to 1 and the list starts empty.
                        i = 1; //相当于我们开始第一页
                        mDatas.clear(); //相当于我们开始请求第一页的数据
                        isFreash = true;
                        loadData();
                        // Stops the spinner as soon as the request is sent, not when it answers;
                        // the success handler stops it again because isFreash is set.
                        swipeRefreshWidget.setRefreshing(false);
                    }
                }, 6000);
                //消除限制，在非刷新的过程中此时可以点击,用于评论来限制
                x = true;
            }
        });
    }


    /**
     * 初始条件。对id啥的进行初始化处理
     */


    @Override
    protected void initViews() {

        super.initViews();

        tv_right = (TextView) this.findViewById(R.id.tv_right);
        id_recyclerview = (RecyclerViewWithFooter) this.findViewById(R.id.id_recyclerview);

        // The list must exist before the adapter is built, since the adapter keeps this same list
        // object and loadData appends to it.
        mDatas = new ArrayList<MyEntrustAssess>();

        //显示右上角的按钮
        tv_right.setVisibility(View.VISIBLE);
        // The activity itself handles the click; onClick below acts on tv_right.
        tv_right.setOnClickListener(this);

        adapter = new Min_Evaluate_Adapter(this, mDatas);
        //设置RECYCLEVIEW样式
        id_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        id_recyclerview.setAdapter(adapter);
        //设置item增加删除效果
        id_recyclerview.setItemAnimator(new DefaultItemAnimator());
        /**
         * 点击监听。
         */
        adapter.setOnItemClickLitener(new Min_Evaluate_Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shows only the tapped position as a toast.
                Toast.makeText(Activity_Min_Evaluation.this, position + "", Toast.LENGTH_SHORT).show();

            }
        });
        //注：在此调用数据
        loadData();
    }
    /**
     * 加载页面。 获取网络数据并且显示
     */

    protected void loadData() {
        x = true;
        //添加一个加载上啦加载
        id_recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i += 1;
                if (i <= pageCount) {
                    loadData();
                } else {
                    id_recyclerview.setEnd("没有更多数据");
                    Toast.makeText(Activity_Min_Evaluation.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //添加一个滚动条。当加载数据时显示
        dialog1 = new MyProgressDialog(Activity_Min_Evaluation.this, "正在加载中", R.drawable.loading);
        dialog1.show();
        //进度条设置尺寸。
        Window window = dialog1.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The dialog is four fifths of the screen width, so a 1080 px wide screen gives 864 px;
        // its height follows its content.
        window.setLayout(d.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置window背景
        window.setBackgroundDrawableResource(android.R.color.transparent);


        //获取数据要用map传参
        //这里的i 十页码.
        String URL = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyEntrustAssess.action";
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        map.put("secret", token);
        // Posts currPage=i, pageSize=10 and secret=token.
        HttpUtils.Post(URL, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so a parse failure still removes the dialog.
                dialog1.dismiss();//请求成功
                Log.e("Min",result);
                int code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getInt("code");
                    String  message = jsonObject.getString("message");

                    // Read before the code check, so a reply without pageCount throws and takes
                    // the catch branch, showing the generic retry toast instead of the server
                    // message.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        //如果是在下拉刷新过程中就关闭，如果不是就不关闭或者不执行其语句。
                        if (isFreash) {
                            swipeRefreshWidget.setRefreshing(false);
                        }
                        // Appends rather than replaces, which is how later pages follow earlier
                        // ones; the refresh path empties the list first.
                        mDatas.addAll(JsonToBean.JsontoMyEntrustAssess(result));
                        // A full redraw, since the adapter reads mDatas directly.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On network failure only the dialog is dismissed; no message is shown and the
                // page number stays as it is.
                dialog1.dismiss();//请求失败

            }
        });


    }

    /**
     * 点击监听函数
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);
        Intent i;
        switch (v.getId()) {
            /**
             * 发评价
             */
            case R.id.tv_right:

                // Opens ER_activity_eiTuo with the string extra question set to "3".
                i = new Intent(this, ER_activity_eiTuo.class);
                i.putExtra("question", "3");
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Renders each MyEntrustAssess as one evaluation_item row, reading straight from the list the
     * activity passes in, so the activity's changes appear after a notify call.
     */
    static class Min_Evaluate_Adapter extends RecyclerView.Adapter<Min_Evaluate_Adapter.MyViewHolder> {
        /**
         * 适配器
         */
        private LayoutInflater mInflater;
        private List<MyEntrustAssess> mDatas;

        private OnItemClickLitener mOnItemClickLitener;
        /**
         * Static, so all adapters share it; each bind overwrites it with the current avatar view's
         * measured size, and the loading listener reads whatever value it holds at that moment.
         */
        public static ImageSize imageSize;//默认大小
        private DisplayImageOptions options; // 加载图片选项

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        /**
         * Keeps the given list itself, not a copy.
         */
        public Min_Evaluate_Adapter(Context context, List<MyEntrustAssess> datats) {

            mInflater = LayoutInflater.from(context);

            mDatas = datats;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 实例化展示的view，创建一个ViewHolder
            //.inflate(R.layout.evaluation_item, parent, false)方法中的false是指不立即添加到根部
            View view = mInflater.inflate(R.layout.evaluation_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The getter chains below are dereferenced without checks, so a row whose entrust,
            // accountant, user or task assess is null throws during binding.
            MyEntrustAssess myEAs = mDatas.get(position);
            holder.taskcode.setText(myEAs.getTaskcode().toString().trim());
            holder.createdate.setText(myEAs.getCreatedate().toString().trim());

            String str_tasktype = myEAs.getTasktype().toString().trim();
            // Only codes 1, 2 and 3 get a label; any other code leaves the text the recycled
            // holder last showed.
            if (str_tasktype.equals("1")) {
                holder.tasktype.setText("问答");
            } else if (str_tasktype.equals("2")) {
                holder.tasktype.setText("理财");
            } else if (str_tasktype.equals("3")) {
                holder.tasktype.setText("代办");
            }
            String name = myEAs.getEntrust().getAccountant().getUser().getNick_name();
            holder.tv_name.setText(name);
            holder.tv_company.setText(myEAs.getEntrust().getAccountant().getUser().getCompany());
            holder.filed.setText(myEAs.getFiled().toString().trim());
            holder.assesscontent.setText(myEAs.getTaskAssess().getAssesscontent().toString().trim());
            //assessreply为null,但不是空指针，一旦出现"null"有null则不显示其了
            if (!myEAs.getTaskAssess().getAssessreply().toString().trim().equals("null")) {
                //只有不为空的时候才会显示图标
                if (myEAs.getTaskAssess().getAssessreply().toString().trim() != null) {
                    Log.e("HHH", "onBindViewHolder: " + myEAs.getEntrust().getAccountant().getUser().getCompany());
                    holder.assessreply.setText(myEAs.getTaskAssess().getAssessreply().toString().trim());
                    holder.huifu.setVisibility(View.VISIBLE);
                } else {
                    holder.huifu.setVisibility(View.GONE);
                }
            } else {
                holder.huifu.setVisibility(View.GONE);
            }

            //显示头像信息
            if (!myEAs.getEntrust().getAccountant().getUser().getHead_img().equals("null")) {
                String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + myEAs.getEntrust().getAccountant().getUser().getHead_img();

                // The listener uses this measured size to build the memory-cache key for the
                // lookup below.
                imageSize = new ImageSize(holder.head_picture.getMeasuredWidth(), holder.head_picture.getMeasuredHeight());
                ImageLoader.getInstance().displayImage(imageUrl, holder.head_picture, options,
                        //的意思就是它已经把一个图片加载为一个bitmap了，只是判断这个bitmap是否是不为空。仅此而已。
                        //FailReason failReason失败理由
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                // Looks up a bitmap cached under this URI and size; if one exists
                                // and is not recycled, it is shown at once, before the loader
                                // finishes.
                                String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                                Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);

                                if (bmp != null && !bmp.isRecycled()) {
                                    holder.head_picture.setVisibility(View.VISIBLE);
                                    holder.head_picture.setImageBitmap(bmp);
                                    holder.head_picture.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, failReason);

                            }
                        });
            } else {
                // Cancels any load still pending for this recycled view, so a late image from an
                // earlier row cannot replace the default head icon.
                ImageLoader.getInstance().cancelDisplayTask(holder.head_picture);
                holder.head_picture.setImageResource(R.mipmap.icon_min_head);
            }

            //赋值评分
            String s = myEAs.getTaskAssess().getAssessgrade().toString().trim();
            // The grade must be an integer string: "4" gives four stars, while anything else, such
            // as "4.5", makes parseInt throw.
            holder.ratingbar.setRating(Integer.parseInt(s));
            // This rating listener and the pingjia click listener below are empty, so rating
            // changes and taps cause no action.
            holder.ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                }
            });

            //跳转点击事件
            holder.pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        @Override
        public int getItemCount() {

            // The row count follows the shared list, so it drops to zero as soon as refresh clears
            // it.
            return mDatas.size();
        }

        /**
         * 该类表示mDatas中的一个元素
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder {
            Context context;
            TextView tasktype;//任务类型
            RatingBar ratingbar;//评分圆点
            TextView taskcode;//任务id
            TextView createdate;//评价日期
            LinearLayout huifu;//其内部只放了一个TextView，有回复时设置其为visible，否则为gone
            TextView assessreply;//评价回复
            TextView filed;//领域
            TextView assesscontent;//评价内容

            TextView tv_company;
            TextView tv_name;
            ImageView head_picture;
            LinearLayout pingjia;


            public MyViewHolder(View view) {
                super(view);
                //在这里将其转为控件啊。
                tasktype = (TextView) view.findViewById(R.id.tasktype);
                ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
                taskcode = (TextView) view.findViewById(R.id.taskcode);
                createdate = (TextView) view.findViewById(R.id.createdate);
                filed = (TextView) view.findViewById(R.id.filed);
                assesscontent = (TextView) view.findViewById(R.id.assesscontent);
                assessreply = (TextView) view.findViewById(R.id.assessreply);
                huifu = (LinearLayout) view.findViewById(R.id.huifu);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_company = (TextView) view.findViewById(R.id.tv_company);

                head_picture = (ImageView) view.findViewById(R.id.head_picture);

                pingjia = (LinearLayout) view.findViewById(R.id.pingjia);
            }


        }

        /**
         * Item点击事件的回调接口
         */


        public interface OnItemClickLitener {
            /**
             * Stored through setOnItemClickLitener; the activity registers one that toasts the
             * position.
             */
            void onItemClick(View view, int position);
        }

    }


}
