/*
 * Shows the adviser's own profile screen. onCreateView inflates the layout, finds the views and
 * wires their clicks, and fills a five-cell menu grid from two parallel arrays. onResume re-reads
 * the saved User under the key "user" each time the fragment comes back, then refreshes the name,
 * job name, gender icon and head picture. Clicks on the header views and on grid cells open
 * activities, except icon_min, which calls the host's Callback. setCallback must therefore run
 * before icon_min can be clicked.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Set;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.FenSi;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_BankCard;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Evaluation;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Ideat;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Message;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Saving;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *
 *  顾问个人界面
 */
public class Lcs_fragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Gender icon drawn to the right of the name; onResume replaces it on every resume.
     */
    Drawable nav_up;
    private ImageView icon_min;
    private RoundImageView head_picture;
    private TextView min_name;
    private TextView tv_jobname;
    private LinearLayout level_idear;
    private TextView min_talk;
    private LinearLayout fensi;//粉丝
    private TextView min_friend;
    private GridView gridview;

    /**
     * Backing list for the grid adapter; getData appends to it, so each call adds five more maps
     * instead of replacing them.
     */
    private List<Map<String, Object>> data_list;
    private SimpleAdapter simpleAdapter;
    //图标
    private int[] icon = {R.mipmap.icon_j_menu05, R.mipmap.icon_j_menu06, R.mipmap.icon_j_menu07,
            R.mipmap.icon_j_menu08, R.mipmap.icon_j_menu09};
    //图标下的文字
    private String[] iconName = {"我的任务", "我的钱包","我的推荐", "我的评价", "设置"};

    private ImageView min_level;
    private Intent intent;
    /**
     * Set by the host through setCallback and called only from the icon_min click.
     */
    private Callback callback;

    private User user;

    /**
     * Lets the host react to a tap on icon_min without this fragment knowing what the host does.
     */
    public interface Callback {
        void callback();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied by a container here.
        View view = inflater.inflate(R.layout.min_level, null);
        initViews(view);
        initEvents();
        // Bound after the manual findViewById calls; onDestroyView undoes it with
        // ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume rather than once, so a User saved under "user" while another
        // activity was in front shows up on return; when nothing is saved the views keep their old
        // text.
        user = SPUtils.getObject(getActivity(), "user", User.class);
        if (user != null) {
            min_name.setText(user.getName());
            tv_jobname.setText(user.getJobName() + "  ");
            // TextUtils.equals tolerates null, so a null or any other gender value picks the
            // icon_nv drawable.
            if (TextUtils.equals(user.getGender(), "男")) {
                nav_up = getResources().getDrawable(R.mipmap.icon_man);
            } else {
                nav_up = getResources().getDrawable(R.mipmap.icon_nv);
            }
            // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
            // intrinsic minimum size first or nothing would be visible.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            min_name.setCompoundDrawables(null, null, nav_up, null);
            // An empty or null head URL skips loading and leaves the current picture in place.
            if (!TextUtils.isEmpty(user.getHeadUrl())){
                // The path is appended to the base URL; a head URL of "/a.png" gives
                // GlobalData.URL + "/xiangrongpai-web/resources/a.png".
                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(), head_picture);
            }
        }
    }

    @Override
    protected void initViews(View view) {
        icon_min = (ImageView) view.findViewById(R.id.icon_min);
        head_picture = (RoundImageView) view.findViewById(R.id.head_picture);
        level_idear = (LinearLayout) view.findViewById(R.id.level_idear);
        min_talk = (TextView) view.findViewById(R.id.min_talk);
        fensi = (LinearLayout) view.findViewById(R.id.fensi);
        min_friend = (TextView) view.findViewById(R.id.min_friend);
        min_name = (TextView) view.findViewById(R.id.min_name);
        tv_jobname = (TextView) view.findViewById(R.id.tv_jobname);
        gridview = (GridView) view.findViewById(R.id.gridview);
        data_list = new ArrayList<Map<String, Object>>();
        // The "image" and "text" keys match getData's map keys and go, in order, into the
        // R.id.image and R.id.text views of each grid cell.
        String[] from = {"image", "text"};
        simpleAdapter = new SimpleAdapter(getActivity(), getData(), R.layout.gridview_item,
                from, new int[]{R.id.image, R.id.text});
        gridview.setAdapter(simpleAdapter);
        gridview.setOnItemClickListener(this);

    }


    /**
     * Builds one map per index i from icon[i] and iconName[i]; the list order is the grid order,
     * and onItemClick's positions depend on it.
     */
    public List<Map<String, Object>> getData() {
        //icon和iconName的长度是相同的，这里任选其一都可以
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }

        return data_list;
    }

    @Override
    public void initEvents() {
        icon_min.setOnClickListener(this);
        head_picture.setOnClickListener(this);
        level_idear.setOnClickListener(this);
        fensi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch picks the screen by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.icon_min:
                callback.callback();
                break;
            case R.id.head_picture:
                intent = new Intent();
                intent.setClass(getActivity(), Level_Message.class);
                startActivity(intent);
                break;
            case R.id.level_idear:
                intent = new Intent();
                intent.setClass(getActivity(), Level_Ideat.class);
                startActivity(intent);
                break;
            case R.id.fensi:
                intent = new Intent();
                intent.setClass(getActivity(), FenSi.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the array order: 0 task, 1 wallet (bank card screen), 2 recommendation
        // (saving screen), 3 evaluation, 4 settings.
        switch (position) {

            case 0:
                intent = new Intent();
                intent.setClass(getActivity(), Level_Task.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent();
                intent.setClass(getActivity(), Level_BankCard.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent();
                intent.setClass(getContext(), Level_Saving.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent();
                intent.setClass(getActivity(), Level_Evaluation.class);
                startActivity(intent);
                break;
            case 4:
                Intent intent = new Intent(getContext(), Activity_Set.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
