/*
 * Shows a title-bar screen for posting a video, with a back button and a text action on the right.
 * onCreate inflates the layout, binds the four views and then calls initViews and initEvents in
 * that order, since both depend on the bound fields. A tap on the back button finishes the
 * activity, and a tap on the right text only shows a toast.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Activity_Public_Radio extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public__radio);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发视频");
        btnRight.setVisibility(View.GONE);
        tvRight.setText("发布");
        // The right text is made visible after its label is set, while btnRight stays hidden; the
        // click listener is attached to tvRight itself.
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        // Only these two views get this activity as their listener, so onClick handles just their
        // two ids.
        tvRight.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // The tap gives only toast feedback and starts no other action.
                Toast.makeText(this, "视频发布", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
