/*
 * Shows a fixed screen titled "关于赏金" whose only active header control is back. onCreate sets the
 * layout, binds the header views, then calls initViews and initEvents. That order matters because
 * both of those methods dereference the bound fields. onClick closes the screen when back is
 * tapped.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class ActivityAboutPay extends BaseActivity {


    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_pay);
        // Must come after setContentView, because the binder searches the layout just installed;
        // before this line every @Bind field is null.
        ButterKnife.bind(this);
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("关于赏金");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // Passing this requires the activity to be a View.OnClickListener; the tap arrives in
        // onClick below.
        btnBack.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Only btn_back is handled; any other id falls through and nothing happens.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
