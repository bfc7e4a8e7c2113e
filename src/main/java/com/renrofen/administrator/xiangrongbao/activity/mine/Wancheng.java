/*
 * Shows the chosen adviser's photo, name, job, company and phone number, all read once from the
 * starting intent's extras. One button opens the dialer on that number and another closes the
 * screen. Apart from the head image, nothing is fetched from the server.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;

/**
 * 选定理财师后的完成页：显示 Details2Adapter 传来的理财师头像、姓名、职位、公司和电话，
 * 可以直接拨打理财师的电话。
 */
public class Wancheng extends BaseActivity {

    private ImageView img_head;
    private TextView tv_name;
    private TextView tv_jobname;
    private TextView tv_company;
    private TextView tv_phone;
    private Button btn_call;
    private Button btn_finish;
    /**
     * Kept from the intent for the call button; it is null if the extra was absent.
     */
    private String telnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wancheng);
        setTitleRight();
        setTitleBack();
        setTitleText("完成");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jobname = (TextView) findViewById(R.id.tv_jobname);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_call = (Button) findViewById(R.id.btn_call);
        btn_finish = (Button) findViewById(R.id.btn_finish);

        Intent intent = getIntent();
        telnum = intent.getStringExtra("telnum");
        // A missing text extra gives null, which a TextView shows as an empty field.
        tv_name.setText(intent.getStringExtra("real_name"));
        tv_jobname.setText(intent.getStringExtra("job_name"));
        tv_company.setText(intent.getStringExtra("company"));
        tv_phone.setText(telnum);
        // head_url is the path under the server's resources, as the adapter read it.
        String head_url = intent.getStringExtra("head_url");
        if (!TextUtils.isEmpty(head_url)) {
            // The address is the server base, then "/xiangrongpai-web/resources", then the stored
            // path; e.g. "/head/a.jpg" becomes GlobalData.URL +
            // "/xiangrongpai-web/resources/head/a.jpg". With no path, the layout's own image
            // stays.
            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + head_url, img_head);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_call.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_call:
                // Opens the dialer with the number filled in; the user places the call there.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telnum)));
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }
}
