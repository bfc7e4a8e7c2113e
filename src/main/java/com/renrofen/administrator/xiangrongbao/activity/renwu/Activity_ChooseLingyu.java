/*
 * Lets the user choose one entry from the shared list GlobalData.lingyus, under the title "选择领域",
 * and returns it under "result". onCreate sets the layout, binds the views, then runs initViews
 * and initEvents. initViews shows the list through LingyuAdapter in single-choice mode. A tap
 * returns the item at that position with RESULT_OK and finishes. Back finishes without a result.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.LingyuAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;

public class Activity_ChooseLingyu extends BaseActivity {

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
    @Bind(R.id.gridview)
    GridView gridview;
    private LingyuAdapter adapter;
    private String lingyu;
    private int possion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__choose_lingyu);
        ButterKnife.bind(this);
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("选择领域");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        // Both the adapter and the click handler read GlobalData.lingyus directly. If that list
        // changes between display and tap, a position can return a different item than the one
        // shown.
        adapter=new LingyuAdapter(this, GlobalData.lingyus);

        // No setNumColumns call here, unlike the other two pickers that share this layout, so the
        // column count comes from the GridView's layout attributes.
        gridview.setAdapter(adapter);
        gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // putExtra returns the launching intent itself, so the result carries the caller's
                // extras, such as "lingyu", along with "result".
                setResult(RESULT_OK, getIntent().putExtra("result", GlobalData.lingyus.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume from the caller's "lingyu" extra; null when the caller sent
        // none.
        lingyu=getIntent().getStringExtra("lingyu");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
