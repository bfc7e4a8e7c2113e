/*
 * Shows the stored profile of the current user: name, company, job, avatar, counters and
 * descriptive fields. onCreate sets the layout and lets ButterKnife fill the @Bind fields.
 * initViews then finds the title and lingyu views by hand and registers this activity as their
 * click listener through initEvents. onResume reloads the User from SPUtils each time the screen
 * comes back and copies its values into the views. onClick sends the title buttons to back or to
 * the personal centre, and recolours tapped lingyu items.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Personal_center;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

public class Level_Message extends BaseActivity {


    @Bind(R.id.min_name)
    TextView minName;
    @Bind(R.id.min_talk)
    TextView minTalk;
    @Bind(R.id.min_friend)
    TextView minFriend;
    @Bind(R.id.tv_gongsi)
    TextView tvGongsi;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_gd)
    TextView tvGd;
    @Bind(R.id.tv_task)
    TextView tvTask;
    @Bind(R.id.tv_xrprz)
    TextView tvXrprz;
    @Bind(R.id.tv_zyrz)
    TextView tvZyrz;
    @Bind(R.id.tv_hy)
    TextView tvHy;
    @Bind(R.id.tv_zw)
    TextView tvZw;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.head_picture)
    RoundImageView head_picture;

    /**
     * These views are found with findViewById in initViews rather than through ButterKnife, so
     * they stay null until initViews runs.
     */
    private ImageView title_left;
    private TextView title_right;
    private TextView lingyu1, lingyu2, lingyu3, lingyu4, lingyu5;

    /**
     * Replaced on every onResume by the copy read under the key user, so only the latest read is
     * kept.
     */
    private User user;
    @Bind(R.id.tv_gs)
    TextView tvGs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level__message);
        // Binding must follow setContentView, because the binder searches the inflated layout for
        // each id.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume rather than once in onCreate, so the screen reflects the most
        // recently stored user.
        user = SPUtils.getObject(this, "user", User.class);
        minName.setText(user.getName());
        // tvGongsi and tvGs both show getGongsi, and tvJob and tvZw both show getJob, so each of
        // these values appears twice on the screen.
        tvGongsi.setText(user.getGongsi());
        tvJob.setText(user.getJob());
        // The avatar is requested only when headUrl has text; otherwise head_picture keeps
        // whatever it showed before. The address joins GlobalData.URL, a fixed resources segment
        // and headUrl with no separator added between them.
        if (!TextUtils.isEmpty(user.getHeadUrl())) {
            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(), head_picture);
        }
        // Counters go through String.valueOf so they show as decimal text; an int passed straight
        // to setText would be read as a string resource id.
        minTalk.setText(String.valueOf(user.getFollowAmount()));
        minFriend.setText(String.valueOf(user.getGiftAmount()));
        tvGd.setText(String.valueOf(user.getGuandian()));
        tvTask.setText(String.valueOf(user.getTaskAmount()));
        tvXrprz.setText(user.getXrprenzheng());
        tvZyrz.setText(user.getZyrenzheng());
        tvHy.setText(user.getProfessionName());
        tvZw.setText(user.getJob());
        tvGs.setText(user.getGongsi());
        tvJj.setText(user.getIntroduction());

        // Runs last, so all five lingyu items end up hidden after every resume, whatever
        // visibility they had before.
        resetLingyu();
    }

    private void resetLingyu() {
        lingyu1.setVisibility(View.GONE);
        lingyu2.setVisibility(View.GONE);
        lingyu3.setVisibility(View.GONE);
        lingyu4.setVisibility(View.GONE);
        lingyu5.setVisibility(View.GONE);
    }

    /**
     * initEvents is called at the end so that listeners are attached only after every view below
     * has been found; swapping the order would call setOnClickListener on null views.
     */
    @Override
    protected void initViews() {
        super.initViews();
        title_left = (ImageView) findViewById(R.id.title_left);
        title_right = (TextView) findViewById(R.id.title_right);
        lingyu1 = (TextView) findViewById(R.id.lingyu1);
        lingyu2 = (TextView) findViewById(R.id.lingyu2);
        lingyu3 = (TextView) findViewById(R.id.lingyu3);
        lingyu4 = (TextView) findViewById(R.id.lingyu4);
        lingyu5 = (TextView) findViewById(R.id.lingyu5);
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        title_left.setOnClickListener(this);
        title_right.setOnClickListener(this);
        lingyu1.setOnClickListener(this);
        lingyu2.setOnClickListener(this);
        lingyu3.setOnClickListener(this);
        lingyu4.setOnClickListener(this);
        lingyu5.setOnClickListener(this);

    }

    /**
     * Lets the base class handle the click first, then switches on the view id; an id not listed
     * here does nothing further.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.title_left:
                // Reuses the activity's back-key handling instead of calling finish directly.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case R.id.title_right:
                // Opens the personal centre with the extra tag set to 1 and finishes this screen,
                // so going back from there does not return here.
                Intent intent = new Intent(Level_Message.this, Activity_Personal_center.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.lingyu1:
                // Each lingyu tap only sets that item's text colour to red_da564a. Nothing in this
                // class changes it back, and resetLingyu changes only visibility.
                lingyu1.setTextColor(getResources().getColor(R.color.red_da564a));
                break;
            case R.id.lingyu2:
                lingyu2.setTextColor(getResources().getColor(R.color.red_da564a));
                break;
            case R.id.lingyu3:
                lingyu3.setTextColor(getResources().getColor(R.color.red_da564a));
                break;
            case R.id.lingyu4:
                lingyu4.setTextColor(getResources().getColor(R.color.red_da564a));
                break;
            case R.id.lingyu5:
                lingyu5.setTextColor(getResources().getColor(R.color.red_da564a));
                break;
        }
    }
}
