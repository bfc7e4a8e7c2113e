/*
 * Lets the user pick one Rate from a list supplied by the caller and returns it as the activity
 * result. The caller passes a serialized List<Rate> under "list" and may pass the current name
 * under "type". initViews shows the list in a three-column grid through PupCycleAdapter. onResume
 * tells the adapter which entry's name matches "type". A tap puts the chosen Rate under "HB" and
 * finishes; back finishes without setResult, so the caller gets RESULT_CANCELED.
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
import com.renrofen.administrator.xiangrongbao.bean.Rate;

import java.util.List;

public class Activity_ChooseHb extends BaseActivity {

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
     * Filled once in initViews; indexed by grid position in the click handler and scanned by name
     * in onResume.
     */
    private List<Rate> lists;
    private String lingyu;
    /**
     * Index of the last entry whose name matched "type"; stays 0 when nothing matches.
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
        tvTitle.setText("选择投资回报率");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        // The cast is unchecked. A missing "list" extra leaves lists null, and the loop in
        // onResume then throws on lists.size().
        lists=(List<Rate>)getIntent().getSerializableExtra("list");
        // The 1 is passed through to PupCycleAdapter as is; Activity_ChooseJE passes 2 along with
        // its own list type.
        adapter=new PupCycleAdapter(this,lists,1);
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
                // putExtra returns the same intent that started this screen, so the result data
                // also carries the caller's original extras, including "list".
                setResult(RESULT_OK,getIntent().putExtra("HB",lists.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, which always follows onCreate, so lists has already been filled.
        lingyu=getIntent().getStringExtra("type");
        // The loop never stops early, so with duplicate names the last match wins: for names A, B,
        // A and type A, possion ends at 2. TextUtils.equals treats two nulls as equal, so a
        // missing "type" matches an entry with a null name.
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
