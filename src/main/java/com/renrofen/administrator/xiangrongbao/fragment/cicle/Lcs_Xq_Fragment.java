/*
 * Shows a detail screen with a flow layout of tags, a back button and two alternate layouts.
 * onCreateView inflates and binds the layout, initViews fills the tags, and initEvents wires the
 * back button. hidelayout lets a caller switch between the two layouts according to a
 * SlideDetailsLayout status.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_adapter_two;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.view.slidedetails.SlideDetailsLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Lcs_Xq_Fragment extends BaseFragment {

    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.layout_xia)
    LinearLayout layoutXia;
    @Bind(R.id.layout_up)
    RelativeLayout layoutUp;
    /**
     * A fixed list of four labels, built in initViews and handed to the adapter.
     */
    private List<String> tags;
    private Tag_adapter_two adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_activity__lcs__detail, null);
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
        tags = new ArrayList<>();
        tags.add("债券基金");
        tags.add("量化交易");
        tags.add("中国重汽");
        tags.add("家庭理财");

        // idFlowlayout must already be bound here, so this relies on ButterKnife.bind having run
        // earlier in onCreateView.
        adapter = new Tag_adapter_two(getActivity(), tags, idFlowlayout);
        idFlowlayout.setAdapter(adapter);


    }

    @Override
    public void initEvents() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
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

    public void hidelayout(SlideDetailsLayout.Status status) {
        // OPEN shows layoutUp and hides layoutXia. Any other status, including null, does the
        // reverse, so exactly one of the two layouts is visible after each call.
        if (status == SlideDetailsLayout.Status.OPEN) {
            layoutXia.setVisibility(View.GONE);
            layoutUp.setVisibility(View.VISIBLE);
        } else {
            layoutXia.setVisibility(View.VISIBLE);
            layoutUp.setVisibility(View.GONE);
        }
    }
}
