/*
 * Shows a fixed, single-choice grid of three labels and returns the picked one to the caller as a
 * result. onCreate inflates the layout and binds the views, then runs initViews and initEvents,
 * which both use the bound fields. A tap maps the item's label to one of Activity_Weituo's type
 * constants, stores it under "WEITUO_TYPE", sets RESULT_OK and finishes. The back button finishes
 * without setting any result.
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
import com.renrofen.administrator.xiangrongbao.adapter.PupChooseAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_ChooseType extends BaseActivity {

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

    private List<String> lists;
    private PupChooseAdapter adapter;
    private int possion;
    private String lingyu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__choose_lingyu);
        // Must follow setContentView, because the binder searches the inflated layout; initViews
        // would otherwise hit null fields.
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
        lists = new ArrayList<>();
        lists.add("问答");
        lists.add("理财");
        lists.add("代办");
        adapter = new PupChooseAdapter(this,lists);
        gridview.setAdapter(adapter);
        gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching is by label text, so any label other than the first two, including one
                // added to lists later, falls into the last branch; position 2, the third label,
                // yields WEITUO_TYPE_DB.
                if (lists.get(position).equals("问答")){
                    // putExtra returns the launching intent itself, so the result carries every
                    // extra the caller sent, such as "type", along with the new one.
                    setResult(RESULT_OK,getIntent().putExtra("WEITUO_TYPE",Activity_Weituo.WEITUO_TYPE_WD));
                }else if (lists.get(position).equals("理财")){
                    setResult(RESULT_OK,getIntent().putExtra("WEITUO_TYPE",Activity_Weituo.WEITUO_TYPE_LC));
                }else{
                    setResult(RESULT_OK,getIntent().putExtra("WEITUO_TYPE", Activity_Weituo.WEITUO_TYPE_DB));
                }
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume; in the code here the value is only stored in lingyu.
        lingyu = getIntent().getStringExtra("type");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        // Only btnBack is given this listener in initEvents, so other ids fall through with no
        // effect.
        if(v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
