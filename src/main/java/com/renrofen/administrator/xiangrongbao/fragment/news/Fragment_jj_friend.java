/*
 * Shows a friend's profile text from a User passed in arguments. newInstance stores the User under
 * "Lcs", and onCreate reads it back. onCreateView then rescales the view, binds the TextViews and
 * calls initViews to copy company, job, introduction and profession into them. ButterKnife.bind
 * must come before initViews, since the fields are null until binding.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.RecyclerFragmentHot;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *
 *  好友简介页面
 *
 */
public class Fragment_jj_friend extends RecyclerBaseFragment{

    /**
     * Static, so it is shared by all instances; each newInstance call overwrites it with its str,
     * and the last created fragment's value wins.
     */
    private static String TAG = RecyclerFragmentHot.class.getSimpleName();
    @Bind(R.id.tv_gongsi)
    TextView tvGongsi;
    @Bind(R.id.tv_jobname)
    TextView tvJobname;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    private Intent intent;
    private User lcs;

    /**
     * str is used only to set the static TAG; lcs travels in the arguments bundle so it is
     * available again in onCreate.
     */
    public static Fragment_jj_friend newInstance(String str, User lcs) {
        Bundle args = new Bundle();
        args.putSerializable("Lcs", lcs);
        Fragment_jj_friend fragment = new Fragment_jj_friend();
        fragment.setArguments(args);
        TAG = str;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Assumes creation through newInstance; without arguments getArguments() returns null.
         lcs= (User) getArguments().getSerializable("Lcs");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_jj_friend, null);
        // Lets the autolayout library adjust the inflated tree's sizes before the views are bound
        // and filled.
        AutoUtils.autoSize(view);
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
        super.initViews(view);
        // Reads the User loaded in onCreate; lifecycle order guarantees onCreate has run by now.
        tvGongsi.setText(lcs.getGongsi());
        tvJobname.setText(lcs.getJob());
        tvJj.setText(lcs.getIntroduction());
        tvHangye.setText(lcs.getProfessionName());
    }

    @Override
    public void initEvents() {

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    protected void loadData() {
        super.loadData();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
