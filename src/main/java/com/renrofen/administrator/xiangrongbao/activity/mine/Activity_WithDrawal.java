/*
 * Shows the balance withdrawal screen with a back arrow and a help icon that leads to
 * Activity_To_Help. A right-hand "提现" label opens Withdrawal_Record. The label's click reaches
 * onClick through the listener that initEvents registers, so tv_right must be looked up before
 * initViews runs.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Activity_WithDrawal extends BaseActivity {
    private Intent intent;
    private TextView tv_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drawal);
        setTitleBack();

        // Looked up before initViews because initEvents registers the click listener on this view;
        // if the order were reversed, the field would still be null there.
        tv_right	= (TextView)findViewById(R.id.tv_right);
        tv_right.setText("提现");

        setTitleText("余额提现");
        setTitleRight();
        ImageView img_btn = (ImageView)findViewById(R.id.img_btn);
        img_btn.setVisibility(View.VISIBLE);
        img_btn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_w_help2));
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.setClass(Activity_WithDrawal.this,Activity_To_Help.class);
                startActivity(intent);
            }
        });
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // The only id handled here; every other click is left to BaseActivity's onClick
                // above.
                Intent intent = new Intent(getApplication(), Withdrawal_Record.class);
                startActivity(intent);
                break;
        }
    }
}
