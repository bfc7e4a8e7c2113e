/*
 * Lets the user pick one starting investment amount, an InvestmentStart, from a list sent by the
 * caller and returns it. The caller supplies a serialized List<InvestmentStart> under "list" and
 * may supply the current name under "type". initViews builds a three-column grid through
 * PupCycleAdapter. onResume points the adapter at the entry whose name matches "type". A tap
 * returns the chosen item under "JE" with RESULT_OK and finishes; back finishes with
 * RESULT_CANCELED.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.PupCycleAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.InvestmentStart;

import java.util.List;

public class Activity_ChooseJE extends BaseActivity {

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

    private PupCycleAdapter adapter;
    /**
     * Set once from the intent; the click handler and onResume both index it, so it must not be
     * null.
     */
    private List<InvestmentStart> lists;
    private String lingyu;
    /**
     * Stays 0 when no name matches "type", and the adapter is then never told a position.
     */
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
        tvTitle.setText("选择起投金额");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        // The cast is unchecked; an absent "list" extra gives null here, and onResume then throws
        // when it calls lists.size().
        lists=(List<InvestmentStart>)getIntent().getSerializableExtra("list");
        // Same adapter as Activity_ChooseHb; the third argument here is 2 instead of 1.
        adapter=new PupCycleAdapter(this,lists,2);
        gridview.setNumColumns(3);
        gridview.setAdapter(adapter);
        gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item is added to the launching intent, and that same intent is
                // returned as result data, so it still carries "list" and "type".
                setResult(RESULT_OK,getIntent().putExtra("JE",lists.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after initViews has already filled lists.
        lingyu=getIntent().getStringExtra("type");
        // Scans the whole list, so with duplicate names the last match is kept: with names X, Y, X
        // and type X, possion becomes 2. A null "type" matches an entry whose name is null,
        // because TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < lists.size(); i++) {
            if (TextUtils.equals(lists.get(i).getName(), lingyu)) {
                possion=i;
                adapter.setPossion(possion);
            }
        }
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
