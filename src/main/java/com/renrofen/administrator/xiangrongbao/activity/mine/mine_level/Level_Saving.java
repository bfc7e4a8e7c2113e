/*
 * Shows a tabbed pager of fragments and an add button that opens Activity_Addpru. onCreate sets
 * the layout, binds tvAdd, and colours and fills the title bar. initViews then attaches the pager
 * adapter, links the TabLayout to the ViewPager and registers the click listener.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter.MyFragmentPagerAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Level_Saving extends BaseActivity {

    private RelativeLayout title_bar;
    /**
     * Left package-visible so the generated binder can assign it.
     */
    @Bind(R.id.tv_add)
    RelativeLayout tvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_saving);
        ButterKnife.bind(this);
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));
        setTitleRight();
        setTitleBack();
        setTitleText("产品详情");
        initViews();
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this);

        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        //此方法就是让tablayout和ViewPager联动
        tabLayout.setupWithViewPager(viewPager);
        tvAdd.setOnClickListener(this);

        // The base setup runs after this class's own wiring.
        super.initViews();

    }

    @Override
    public void onClick(View v) {
        // Only tv_add is handled. Other clicks are ignored here, and the base onClick is not
        // called.
        switch (v.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(this, Activity_Addpru.class);
                startActivity(intent);
                break;
        }
    }
}
