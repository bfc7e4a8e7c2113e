/*
 * Hosts a single Lcs_fragment in R.id.layout_content and closes itself when the fragment's
 * callback fires. The fragment is looked up before one is added, so a recreated activity reuses
 * the restored fragment instead of stacking a second one.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.fragment.mine.Lcs_fragment;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

/**
 * 理财师（顾问）的个人中心：认证通过的理财师从理财师圈进入，页面内容就是 Lcs_fragment。
 * The fragment's top-left icon hands its tap to this screen, which closes.
 */
public class Mine_Lcs_Activity extends BaseActivity {

    private Lcs_fragment lcs_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_lcs);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // After a recreation the fragment manager has already put the fragment back.
        lcs_fragment = (Lcs_fragment) getSupportFragmentManager().findFragmentById(R.id.layout_content);
        if (lcs_fragment == null) {
            lcs_fragment = new Lcs_fragment();
            // Added only when the lookup finds nothing, which is the first creation.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_content, lcs_fragment).commit();
        }
        // Set on the found fragment and on the new one alike, so the close action also works after
        // a recreation.
        lcs_fragment.setCallback(new Lcs_fragment.Callback() {
            @Override
            public void callback() {
                finish();
                Publicmethod.showAnimaActivity(Mine_Lcs_Activity.this);
            }
        });
    }
}
