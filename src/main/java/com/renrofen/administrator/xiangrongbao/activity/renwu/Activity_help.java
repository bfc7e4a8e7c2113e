/*
 * Shows a help screen with a back control and one help button, and hides the title bar's
 * right-side controls. onCreate binds the views, then initViews sets the title and visibility, and
 * initEvents registers this activity as the click listener. onClick closes the screen for back;
 * for the help button it opens the phone dialer with a fixed tel: number already filled in.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Activity_help
        extends BaseActivity {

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
    @Bind(R.id.btn_help)
    Button btnHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_help);
        // Binding must happen before initViews and initEvents, which use the bound fields straight
        // away.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("帮助");
        // Both right-side controls are hidden, so only back and the help button can be tapped;
        // only those two get listeners.
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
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
            case R.id.btn_help:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so the user still has to confirm it.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400 400 400");
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
