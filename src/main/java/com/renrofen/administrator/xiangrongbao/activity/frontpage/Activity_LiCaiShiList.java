package com.renrofen.administrator.xiangrongbao.activity.frontpage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.fragment.frontpage.Fragment_LiCaiShi;
import com.renrofen.administrator.xiangrongbao.fragment.frontpage.Fragment_MapView;

/**
 * 附近的理财师：先在地图上（Fragment_MapView）显示，定位成功后标题栏右侧出现翻转按钮，
 * 点它在地图和列表（Fragment_LiCaiShi）之间翻转。两个 fragment 都把宿主当作本类使用。
 * Extras of the launching intent (an optional "fieldId") are handed to both fragments as their
 * arguments.
 */
public class Activity_LiCaiShiList extends BaseActivity {

    /**
     * The user's position, written by Fragment_MapView at its first location fix.
     */
    public double my_latitude;
    public double my_longitude;
    /**
     * Hidden until Fragment_MapView has located the user and shows it.
     */
    public ImageButton ib_flip;

    private Fragment_MapView fragment_mapView;
    private Fragment_LiCaiShi fragment_liCaiShi;
    /**
     * True while the map is on show; the button icon always names the other page.
     */
    private boolean showMap = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licaishi_list);
        setTitleBack();
        setTitleText("附近理财师");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ib_flip = (ImageButton) findViewById(R.id.ib_flip);
        ib_flip.setVisibility(View.GONE);
        // After the activity is recreated, the fragment manager brings the fragments back under
        // their tags. Finding them avoids adding a second map.
        fragment_mapView = (Fragment_MapView) getSupportFragmentManager().findFragmentByTag("map");
        fragment_liCaiShi = (Fragment_LiCaiShi) getSupportFragmentManager().findFragmentByTag("list");
        if (fragment_mapView == null) {
            fragment_mapView = new Fragment_MapView();
            // getExtras is null when the intent carries no extras, and the fragment then gets no
            // arguments.
            fragment_mapView.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, fragment_mapView, "map").commit();
        } else if (fragment_liCaiShi != null && !fragment_liCaiShi.isHidden()) {
            showMap = false;
            ib_flip.setImageResource(R.mipmap.icon_flip_map);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        ib_flip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_flip:
                flip();
                break;
        }
    }

    /**
     * Hides the page on show and shows the other one; both fragments turn like a cube through
     * their own onCreateAnimation. The list is made on the first flip and kept afterwards.
     */
    private void flip() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (showMap) {
            ft.hide(fragment_mapView);
            if (fragment_liCaiShi == null) {
                fragment_liCaiShi = new Fragment_LiCaiShi();
                fragment_liCaiShi.setArguments(getIntent().getExtras());
                // Added under "list", so it is found again after recreation.
                ft.add(R.id.layout_content, fragment_liCaiShi, "list");
            } else {
                ft.show(fragment_liCaiShi);
            }
            ib_flip.setImageResource(R.mipmap.icon_flip_map);
        } else {
            ft.hide(fragment_liCaiShi);
            ft.show(fragment_mapView);
            ib_flip.setImageResource(R.mipmap.icon_flip_list);
        }
        // Flipped before commit, because commit only schedules the transaction. A quick second tap
        // already sees the new page.
        showMap = !showMap;
        ft.commit();
    }
}
