/*
 * Shows the user's coin balance and the total recharge and withdrawal amounts, and routes taps to
 * the related screens. onResume rereads the cached User from SPUtils under "user" each time the
 * screen returns, so the three numbers match the latest stored object. The generated ViewBinder
 * fills the view fields and sends every tap on the seven bound ids to onClick. onClick switches on
 * the view id to finish the screen or start another activity.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_To_Help;
import com.renrofen.administrator.xiangrongbao.activity.mine.Withdrawal_Record;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Czjl;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

public class GoldcoinsActivity extends BaseActivity {
    @Bind(R.id.tv_gold)
    TextView tvGold;
    @Bind(R.id.image_history)
    ImageView imageHistory;
    @Bind(R.id.image_consumption_history)
    ImageView imageConsumptionHistory;
    @Bind(R.id.tv_push_gold)
    TextView tvPushGold;
    @Bind(R.id.tv_pull_gold)
    TextView tvPullGold;
    @Bind(R.id.tv_total_push)
    TextView tvTotalPush;
    @Bind(R.id.tv_total_pull)
    TextView tvTotalPull;

    /**
     * Reused by the history and push/pull cases to start the next screen. The help case builds its
     * own local Intent.
     */
    private Intent intent;

    /**
     * Snapshot of the stored user, replaced on every resume.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoins);
        ButterKnife.bind(this);
        setTitleText("我的金币");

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
    }

    /**
     * The values are read here rather than in onCreate, so returning from the push or pull screens
     * refreshes them. String.valueOf prints each amount exactly as the User getters return it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user=SPUtils.getObject(this,"user",User.class);
        tvGold.setText(String.valueOf(user.getMoney()));
        tvTotalPull.setText(String.valueOf(user.getWithdrawAmount()));
        tvTotalPush.setText(String.valueOf(user.getRechargeAmount()));
    }

    /**
     * The ids listed here match the listeners the generated binder installs, so each of the seven
     * can reach this method.
     */
    @OnClick({R.id.image_back, R.id.image_problem, R.id.rl_push_history, R.id.rl_pull_history, R.id.rl_consumption_history, R.id.tv_push_gold, R.id.tv_pull_gold})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // The back and help taps hand their action to Publicmethod.animateClickViewEnd as
                // a ClickAnimation callback instead of running it directly. The finish or
                // startActivity happens only when that callback's onClick is called.
                Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
                    @Override
                    public void onClick(View v) {
                        GoldcoinsActivity.this.finish();
                    }
                });
                break;
            case R.id.image_problem:
                Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(GoldcoinsActivity.this, Activity_To_Help.class);
                        startActivity(intent);
                    }
                });
                break;
            // The three history rows, along with the push and pull buttons below, start their
            // activities immediately, without going through the animation helper.
            case R.id.rl_push_history:
                intent=new Intent(this, Activity_Czjl.class);
                startActivity(intent);
                break;
            case R.id.rl_pull_history:
                intent=new Intent(this, Withdrawal_Record.class);
                startActivity(intent);
                break;
            case R.id.rl_consumption_history:
                // Opens the paged transaction list, which reloads from page 1 each time it
                // resumes.
                intent=new Intent(this,ConsumeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_push_gold:
                intent=new Intent(this,PushGoldActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pull_gold:
                intent=new Intent(this,PullGoldActivity.class);
                startActivity(intent);
                break;

        }
    }
}
