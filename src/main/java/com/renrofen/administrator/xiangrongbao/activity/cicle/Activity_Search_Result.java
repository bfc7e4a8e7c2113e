/*
 * Shows results for a search keyword passed in the intent. The results are split over three
 * switchable tabs, each a fragment placed in layoutContent, plus a popup for narrowing by field
 * (领域). onCreate binds the views, then initViews reads the keyword, picks up any fragments the
 * manager still holds by tag and opens tab 0. onClick switches tabs through setTabSelection and
 * records the current tab in tag. setTabSelection resets all tab styling, hides every existing
 * fragment and then adds or shows the chosen one in a single transaction. The popup from
 * showLingyu passes the picked field's id to the lcs or gd fragment when that tab is current.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.LingyuAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Search_Lcs_Fragment;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Search_gd_fragemnt;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Search_wd_fragemnt;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class Activity_Search_Result extends BaseActivity {

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;       //返回
    @Bind(R.id.tv_title)
    TextView tvTitle;             //标题
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;     //标题右边按钮
    @Bind(R.id.tv_right)
    TextView tvRight;              //标题右边文字
    @Bind(R.id.btn_lcs)
    RelativeLayout btnLcs;      //楼层数菜单
    @Bind(R.id.img_gd)
    ImageView imgGd;            //关注菜单下方的标尺
    @Bind(R.id.btn_gd)
    RelativeLayout btnGd;       //关注菜单
    @Bind(R.id.img_wd)
    ImageView imgWd;            //提问的标尺
    @Bind(R.id.btn_wd)
    RelativeLayout btnWd;        //提问
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;
    @Bind(R.id.tv_lcs)
    TextView tvLcs;
    @Bind(R.id.tv_gd)
    TextView tvGd;
    @Bind(R.id.tv_wd)
    TextView tvWd;
    @Bind(R.id.img_lcs)
    ImageView imgLcs;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;              //领域
    @Bind(R.id.layout_more)
    LinearLayout layoutMore;      //更多
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;


    private FragmentManager manager;
    /**
     * A new transaction is begun on every tab switch because a committed transaction cannot be
     * committed again. This field only holds the latest one.
     */
    private FragmentTransaction transaction;

    /**
     * Each stays null until its tab is first opened, or until it is found by tag after recreation.
     * Once set it is only hidden or shown, so its state survives tab switches.
     */
    private Search_Lcs_Fragment searchLcsFragment;          //楼层数的fragment
    private Search_gd_fragemnt searchGdFragemnt;            //关注的fragemnt
    private Search_wd_fragemnt searchWdFragemnt;            //问答的fragemnt
    private BaseFragment baseFragment;

    /**
     * Holds 0, 1 or 2, matching the setTabSelection index. Its default 0 matches the tab opened in
     * initViews.
     */
    private int tag;                        //判断当前显示那个fragment
    private String key;                     //外部传输过来的搜索关键字
    private LingYu lingYu;          //领域
    private int seclet;                     //选择领域


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // This must precede initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        key = getIntent().getStringExtra("key");

        tvTitle.setText("结果");
        tvRight.setVisibility(View.GONE);

        btnBack.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);

        manager = getSupportFragmentManager();
        // Looking up the same tags that setTabSelection uses finds fragments the manager restored
        // after recreation. They are then shown instead of being added a second time.
        searchLcsFragment = (Search_Lcs_Fragment) manager.findFragmentByTag("lcs");
        searchGdFragemnt = (Search_gd_fragemnt) manager.findFragmentByTag("gd");
        searchWdFragemnt = (Search_wd_fragemnt) manager.findFragmentByTag("wd");
        setTabSelection(0);     //进入页面之后默认显示第一个fragment页面
    }

    @Override
    protected void initEvents() {
        btnLcs.setOnClickListener(this);           //楼层数搜索
        btnGd.setOnClickListener(this);            //关注搜索
        btnWd.setOnClickListener(this);            //问答搜索
        btnBack.setOnClickListener(this);          //返回
        layoutMore.setOnClickListener(this);       //领域菜单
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
        // Tapping the tab already shown runs the whole switch again, which also puts the field
        // label back to 领域.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_lcs:              //进入楼层数的页面
                setTabSelection(0);
                tag = 0;
                break;
            case R.id.btn_gd:               //进入关注页面
                setTabSelection(1);
                tag = 1;
                break;
            case R.id.btn_wd:               //进入问答页面
                setTabSelection(2);
                tag = 2;
                break;
            case R.id.layout_more:          //领域menu
                // The popup is anchored under the title bar, not under the tapped view.
                showLingyu(layoutTitle);
                break;
        }
    }

    //切换到指定下标的fragment
    private void setTabSelection(int index) {
        // Greying all three tabs and hiding their markers first means the switch below only
        // highlights the chosen tab.
        resetBtn();
        //第一步：开启一个事务
        transaction = manager.beginTransaction();
        //第二步：隐藏所有的fragment
        hideFragments(transaction);
        // One fragment is either added with its tag on first use or shown again. The lcs and gd
        // fragments receive the keyword through newInstance. The question fragment is built with
        // its no-argument constructor.
        switch (index){
            case 0:                 //楼层
                tvLcs.setTextColor(getResources().getColor(R.color.color_da564a));
                imgLcs.setVisibility(View.VISIBLE);
                if(searchLcsFragment == null){
                    searchLcsFragment = Search_Lcs_Fragment.newInstance(key);
                    transaction.add(R.id.layout_content,searchLcsFragment,"lcs");
                }else {
                    transaction.show(searchLcsFragment);
                }
                break;
            case 1:                 //关注
                tvGd.setTextColor(getResources().getColor(R.color.color_da564a));
                imgGd.setVisibility(View.VISIBLE);
                if(searchGdFragemnt == null){
                    searchGdFragemnt = Search_gd_fragemnt.newInstance(key);
                    transaction.add(R.id.layout_content,searchGdFragemnt,"gd");
                }else {
                    transaction.show(searchGdFragemnt);
                }
                break;
            case 2:                 //提问
                tvWd.setTextColor(getResources().getColor(R.color.color_da564a));
                imgWd.setVisibility(View.VISIBLE);
                if(searchWdFragemnt == null){
                    searchWdFragemnt = new Search_wd_fragemnt();
                    transaction.add(R.id.layout_content,searchWdFragemnt,"wd");
                }else {
                    transaction.show(searchWdFragemnt);
                }
                break;
        }
        // The hides and the add or show are applied together when the committed transaction runs.
        transaction.commit();       //第三步：提交
    }

    //重置三个button的显示
    private void resetBtn(){
        tvLcs.setTextColor(getResources().getColor(R.color.color_999999));
        tvGd.setTextColor(getResources().getColor(R.color.color_999999));
        tvWd.setTextColor(getResources().getColor(R.color.color_999999));
        imgLcs.setVisibility(View.INVISIBLE);
        imgGd.setVisibility(View.INVISIBLE);
        imgWd.setVisibility(View.INVISIBLE);
        tvLingyu.setText("领域");
    }

    //隐藏所有fragment
    private void hideFragments(FragmentTransaction transaction) {
        // A tab never opened has a null field and nothing to hide.
        if(searchLcsFragment != null){
            transaction.hide(searchLcsFragment);
        }
        if(searchGdFragemnt != null){
            transaction.hide(searchGdFragemnt);
        }
        if(searchWdFragemnt != null){
            transaction.hide(searchWdFragemnt);
        }
    }

    /*
    *领域弹出框
    */
    private void showLingyu(View parent) {
        // The view, adapter and popup are built anew on every open, so no checked item carries
        // over between openings.
        View view = getLayoutInflater().inflate(R.layout.popuwindow_lingyu, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        // The list copies GlobalData.lingyus and appends 全部 with id 0 at the end. With three
        // fields loaded, positions 0 to 2 pick them and position 3 picks 全部, which sends "0".
        LingYu allLingYu = new LingYu(0,"全部");
        final List<LingYu> alllingYus = new ArrayList<>();
        alllingYus.addAll(GlobalData.lingyus);
        alllingYus.add(allLingYu);

        LingyuAdapter lyadapter = new LingyuAdapter(Activity_Search_Result.this, alllingYus);
        gridview.setAdapter(lyadapter);
        gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 0);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the combined list built above, so the last position is always
                // 全部.
                seclet = position;
                lingYu = alllingYus.get(position);
                tvLingyu.setText(lingYu.getName());
                if(lingYu != null){
                    // The id goes out as a decimal string only when tag is 0 or 1. With tab 2
                    // current, a pick changes just the label. The current tab's fragment is
                    // non-null here, because setTabSelection creates it before tag can name it.
                    switch (tag){
                        case 0:
                            searchLcsFragment.changeLingyu(lingYu.getId()+"");
                            break;
                        case 1:
                            searchGdFragemnt.changeLingyu(lingYu.getId()+"");
                            break;
                    }
                }
                popupWindow.dismiss();
            }
        });
    }
}
