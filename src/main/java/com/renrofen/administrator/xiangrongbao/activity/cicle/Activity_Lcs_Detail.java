/*
 * Shows a detail screen made of two fragments stacked in a SlideDetailsLayout, with
 * Lcs_Xq_Fragment in the front container and Lcs_Dt_Fragment in the behind one. onCreate binds the
 * views, initViews places the fragments, and initEvents passes each slide status change to
 * hidelayout on the front fragment, which the activity keeps a reference to for that purpose.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Lcs_Dt_Fragment;
import com.renrofen.administrator.xiangrongbao.fragment.cicle.Lcs_Xq_Fragment;
import com.renrofen.administrator.xiangrongbao.view.slidedetails.SlideDetailsLayout;

public class Activity_Lcs_Detail extends BaseActivity {

    private Lcs_Xq_Fragment lcsXqFragment;
    private Lcs_Dt_Fragment lcsDtFragment;
    private FragmentManager fm;
    @Bind(R.id.slidedetails_front)
    FrameLayout slidedetailsFront;
    @Bind(R.id.slidedetails_behind)
    FrameLayout slidedetailsBehind;
    @Bind(R.id.slidedetails)
    SlideDetailsLayout slidedetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_lcs_xq);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        fm = getSupportFragmentManager();
        lcsXqFragment = new Lcs_Xq_Fragment();
        lcsDtFragment = new Lcs_Dt_Fragment();
        // replace keeps at most one fragment in each container; commit only schedules the
        // transaction, so the fragments attach after onCreate returns rather than on this line.
        fm.beginTransaction().replace(R.id.slidedetails_front, lcsXqFragment).commit();
        fm.beginTransaction().replace(R.id.slidedetails_behind, lcsDtFragment).commit();
    }

    @Override
    protected void initEvents() {

        slidedetails.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                // lcsXqFragment is already set here because initViews creates it before initEvents
                // registers this listener.
                lcsXqFragment.hidelayout(status);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds nothing of its own; clicks are handled by BaseActivity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
