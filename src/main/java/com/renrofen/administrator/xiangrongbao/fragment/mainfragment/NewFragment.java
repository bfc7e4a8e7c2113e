/*
 * Hosts a three-page messages screen: a non-swipeable MyViewPager holds MsgFragment,
 * FriendListfragment and GroupListfragment as child fragments, and a RadioGroup picks the page.
 * onCreateView binds the views with ButterKnife, builds the page list, then calls initViews and
 * initEvents, so the bound fields and the list exist before they are used. Two header layouts go
 * through an animated click helper to open the add-friend screen or the new-group screen, and
 * onDestroyView unbinds the views.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.ChactUi.NewGroupActivity;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_AddFriend;
import com.renrofen.administrator.xiangrongbao.adapter.Opinion_Fragemnt_adapter;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.easefragment.FriendListfragment;
import com.renrofen.administrator.xiangrongbao.fragment.easefragment.GroupListfragment;
import com.renrofen.administrator.xiangrongbao.fragment.news.MsgFragment;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:消息fragment
 */

public class NewFragment extends BaseFragment {
    @Bind(R.id.vp_news)
    MyViewPager vpNews;
    @Bind(R.id.layout_af)
    LinearLayout layoutAf;
    @Bind(R.id.layout_jq)
    LinearLayout layoutJq;
    @Bind(R.id.radio_group)
    RadioGroup chooseItem;
    private List<Fragment> list;
    private Opinion_Fragemnt_adapter adapter;
    private Intent intent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.newsfragmnet, null);
        // Binding has to come first because initViews and initEvents dereference the bound fields.
        ButterKnife.bind(this, view);
        // A fresh list of page fragments is built on every onCreateView, and its order fixes the
        // indices the radio listener uses: 0 messages, 1 friends, 2 groups.
        list = new ArrayList<Fragment>();
        list.add(new MsgFragment());
        list.add(new FriendListfragment());
        list.add(new GroupListfragment());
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

        vpNews.setOffscreenPageLimit(0);
        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle; the three titles line up with the three list entries.
        adapter = new Opinion_Fragemnt_adapter(getChildFragmentManager(), list, getActivity());
        adapter.setTitles(new String[]{"消息", "好友", "群组"});
        vpNews.setAdapter(adapter);
        vpNews.setCurrentItem(0);
        //设置是否可以左右滑动
        vpNews.setNoScroll(true);
        chooseItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to its page index; the current-item check skips a redundant
                // page change, and any other id is ignored.
                switch (checkedId) {
                    case R.id.rbu_mesg:
                        if (vpNews.getCurrentItem() != 0) {
                            vpNews.setCurrentItem(0);
                        }
                        break;
                    case R.id.rbu_friends:
                        if (vpNews.getCurrentItem() != 1) {
                            vpNews.setCurrentItem(1);
                        }
                        break;
                    case R.id.rbu_group:
                        if (vpNews.getCurrentItem() != 2) {
                            vpNews.setCurrentItem(2);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initEvents() {
        // Passing this works because BaseFragment is a View.OnClickListener; both clicks end up in
        // onClick below.
        layoutAf.setOnClickListener(this);
        layoutJq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The helper calls back with the clicked view, and the switch on its id picks the screen:
        // the add-friend layout starts Activity_AddFriend plainly, while the group layout starts
        // NewGroupActivity for a result with request code 0.
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_af:
                        intent = new Intent(getActivity(), Activity_AddFriend.class);
                        startActivity(intent);
                        break;
                    case R.id.layout_jq://群组
                        startActivityForResult(new Intent(getActivity(), NewGroupActivity.class), 0);
                        break;

                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the super call clears the view fields through the generated binder.
        ButterKnife.unbind(this);
    }

}
