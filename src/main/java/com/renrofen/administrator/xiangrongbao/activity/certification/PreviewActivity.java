/*
 * Shows a read-only manager profile built entirely from the launching Intent's extras; nothing is
 * fetched or saved here. onCreate inflates the layout, binds the views, sets up the title bar and
 * then calls initViews. initViews sizes the picture from the screen width and fills the name,
 * company, industry, resume text and tag list from the bundle. It uses the same NAME, INTR, COMP
 * and BEST keys that ResumeActivity reads. If no extras arrive, the views keep their layout
 * defaults.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_Adapter_Preview;
import com.renrofen.administrator.xiangrongbao.adapter.Tag_Adapter_new;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PreviewActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.img_problem)
    ImageButton imgProblem;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.img_friend)
    LinearLayout imgFriend;
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    @Bind(R.id.tv_gongsi)
    TextView tvGongsi;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.goodReply_And_amount)
    TextView goodReplyAndAmount;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.img_guanzhu)
    ImageView imgGuanzhu;
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.img_follow)
    LinearLayout imgFollow;
    @Bind(R.id.img_addfriends)
    ImageView imgAddfriends;
    @Bind(R.id.tv_friend)
    TextView tvFriend;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_user_resume)
    TextView tvUserResume;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.weituo)
    LinearLayout weituo;


    private Tag_Adapter_new adapter;

    private Bundle bundle;
    private boolean falg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Binding must follow setContentView, because the views have to exist before they can be
        // found. Calling initViews afterwards relies on the bound fields being set.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("经理人详情");
        initViews();
        initEvents();


    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((LinearLayout.LayoutParams) imgPic.getLayoutParams()).height = (Util.getMeasureSize(this).widthPixels - Util.dp2px(this , 30)) / 62 * 35;
        ((LinearLayout.LayoutParams) imgPic.getLayoutParams()).weight = Util.getMeasureSize(this).widthPixels - Util.dp2px(this , 30);
        // The height above uses integer division before the multiply. For example, a 1080px-wide
        // screen with 90px for the 30dp margins gives (990 / 62) * 35 = 15 * 35 = 525.
        // requestLayout makes the changed parameters take effect.
        imgPic.requestLayout();

        // getExtras returns null when the activity is started without extras. That case skips all
        // the filling below.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            falg = bundle.getBoolean("FLAG");
            // The image is loaded only for a non-empty URL, so a missing or empty PIC leaves the
            // layout's default picture in place.
            if (!TextUtils.isEmpty(bundle.getString("PIC"))){
                ImageLoader.getInstance().displayImage(bundle.getString("PIC"),imgPic, Util.getOptions());
            }
            // getString returns null for an absent key, which is handed straight to setText.
            tvName.setText(bundle.getString("NAME"));
            tvGongsi.setText(bundle.getString("COMP"));
            tvHangye.setText(bundle.getString("INTR"));
            tvUserResume.setText(bundle.getString("RESUME"));
            // This local adapter, not the field of a similar name, is what the flow layout
            // receives. The BEST list comes from the bundle unchanged and may be null if the key
            // is absent.
            List<String> list = bundle.getStringArrayList("BEST");
            Tag_Adapter_Preview adapter = new Tag_Adapter_Preview(this, list, idFlowlayout);
            idFlowlayout.setAdapter(adapter);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound field, so no code may touch the views
        // after this point.
        ButterKnife.unbind(this);
    }
}
