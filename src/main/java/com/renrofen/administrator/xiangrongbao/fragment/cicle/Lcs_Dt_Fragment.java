/*
 * Shows a bar of four tab labels above a frame and swaps child fragments into that frame as labels
 * are tapped. onCreateView inflates and binds the layout. initViews then selects tab 0, and
 * initEvents makes the fragment the click listener for each label. Every tap goes through onClick
 * to setTabSelection, which restyles the labels, hides any child fragment already added, and adds
 * or shows the one for the chosen tab in a single transaction.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.zhy.autolayout.utils.AutoUtils;

public class Lcs_Dt_Fragment extends BaseFragment {
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.tv_gd)
    TextView tvGd;
    @Bind(R.id.tv_wd)
    TextView tvWd;
    @Bind(R.id.tv_pj)
    TextView tvPj;
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;
    /**
     * Set in initViews. setTabSelection needs it, so initViews must run before any tab is
     * selected.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Null until tab 0 is first chosen. Once set, the fragment is already in the frame and is only
     * hidden or shown afterwards; searchGdFragemnt works the same way for tab 1.
     */
    private Fragment_jj fragmentJj;
    private Search_gd_fragemnt searchGdFragemnt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_lcs_dt, null);
        AutoUtils.autoSize(view);
        // Binding must come before initViews and initEvents, since both use the bound labels and
        // frame.
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents();
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View view) {
        // Uses getChildFragmentManager, so the tab fragments are nested in this fragment and
        // follow its view lifecycle.
        manager = getChildFragmentManager();
        setTabSelection(0);
    }


    @Override
    public void initEvents() {
        tvJj.setOnClickListener(this);
        tvGd.setOnClickListener(this);
        tvWd.setOnClickListener(this);
        tvPj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Label ids map to tab indexes: tv_jj to 0, tv_gd to 1, tv_wd to 2 and tv_pj to 3. Clicks
        // on any other view do nothing.
        switch (v.getId()) {
            case R.id.tv_gd:
                setTabSelection(1);
                break;
            case R.id.tv_wd:
                setTabSelection(2);
                break;
            case R.id.tv_jj:
                setTabSelection(0);
                break;
            case R.id.tv_pj:
                setTabSelection(3);
                break;
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setTabSelection(int index){
        // Every label is first reset to the unselected colors, so only the chosen one ends up
        // highlighted.
        resetBtn();
        transaction = manager.beginTransaction();
        // Hiding everything before showing one fragment keeps at most one child visible. For
        // example, tapping tv_gd and then tv_jj hides Search_gd_fragemnt and shows the existing
        // Fragment_jj without adding it again.
        hideFragments(transaction);
        switch (index){
            case 0:
                tvJj.setTextColor(getResources().getColor(R.color.bg_bar));
                // The end tabs use rounded left and right drawables, while the middle tabs use a
                // flat color background.
                tvJj.setBackgroundResource(R.drawable.round_bg_tag_left);
                if (fragmentJj == null){
                    fragmentJj = new Fragment_jj();
                    transaction.add(R.id.layout_content,fragmentJj);
                }else {
                    transaction.show(fragmentJj);
                }
                break;
            case 1:
                tvGd.setTextColor(getResources().getColor(R.color.bg_bar));
                tvGd.setBackgroundResource(R.color.color_da564a);
                if (searchGdFragemnt == null){
                    searchGdFragemnt = new Search_gd_fragemnt();
                    transaction.add(R.id.layout_content,searchGdFragemnt);
                }else {
                    transaction.show(searchGdFragemnt);
                }
                break;
            case 2:
                tvWd.setTextColor(getResources().getColor(R.color.bg_bar));
                tvWd.setBackgroundResource(R.color.color_da564a);
                // Tabs 2 and 3 only restyle their label. No child fragment is added or shown for
                // them, so after hideFragments the frame stays empty.
                break;
            case 3:
                tvPj.setTextColor(getResources().getColor(R.color.bg_bar));
                tvPj.setBackgroundResource(R.drawable.round_bg_tag_right);
                break;
        }
        // The hide, add and show steps queued above are applied together when the commit runs.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (fragmentJj != null){
            transaction.hide(fragmentJj);
        }
        if (searchGdFragemnt != null){
            transaction.hide(searchGdFragemnt);
        }
    }


    /**
     * 重置按钮颜色
     */
    private void resetBtn() {
        tvJj.setTextColor(getResources().getColor(R.color.color_da564a));
        tvJj.setBackgroundResource(R.color.color_000000);

        tvGd.setTextColor(getResources().getColor(R.color.color_da564a));
        tvGd.setBackgroundResource(R.color.color_000000);

        tvWd.setTextColor(getResources().getColor(R.color.color_da564a));
        tvWd.setBackgroundResource(R.color.color_000000);

        tvPj.setTextColor(getResources().getColor(R.color.color_da564a));
        tvPj.setBackgroundResource(R.color.color_000000);

    }
}
