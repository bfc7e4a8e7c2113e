/*
 * Lets the user pick one Cycle from a list supplied by the caller and hands that object back.
 * onCreate sets the shared layout and binds the views, initViews builds the adapter from the
 * "list" extra, and initEvents wires the clicks. onResume compares each cycle's name with the
 * "type" extra and tells the adapter which index to mark. A tap stores the chosen Cycle under
 * "ZQ", sets RESULT_OK and finishes, and back finishes without a result.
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
import com.renrofen.administrator.xiangrongbao.bean.Cycle;

import java.io.Serializable;
import java.util.List;

public class Activity_ChooseZq extends BaseActivity {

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

    private List<Cycle> lists;
    private PupCycleAdapter adapter;
    /**
     * Holds the index marked in onResume; it stays 0 unless a name matches.
     */
    private int possion;
    private String lingyu;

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
        tvTitle.setText("选择投资周期");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // The caller must pass a serializable List of Cycle under "list"; if it is absent, lists
        // is null and onResume fails on size.
        lists = (List<Cycle>) getIntent().getSerializableExtra("list");
        adapter = new PupCycleAdapter(this,lists,0);
        gridview.setAdapter(adapter);
        gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires Cycle to be Serializable, and the result reuses the launching
                // intent, so the "list" and "type" extras go back to the caller as well.
                setResult(RESULT_OK,getIntent().putExtra("ZQ",(Serializable) lists.get(position)));
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        lingyu = getIntent().getStringExtra("type");
        // The cycle whose name the caller passed gets the mark; with no such name it stays at 0.
        for (int i = 0; i < lists.size(); i++) {
            // TextUtils.equals counts two nulls as equal, so a cycle with a null name matches when
            // no "type" extra was sent. The loop does not stop at the first hit, so the last match
            // wins: with names A, B, A and type A, possion ends as 2.
            if (TextUtils.equals(lists.get(i).getName(), lingyu)) {
                possion = i;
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
        // btnBack is the only view wired to this listener, so other ids are ignored.
        if(v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
