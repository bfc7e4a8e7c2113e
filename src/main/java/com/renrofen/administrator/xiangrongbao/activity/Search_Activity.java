/*
 * Shows a search screen that lists past search keywords stored through LitePal and opens the
 * search result screen for a typed or tapped keyword. onCreate loads every saved SearchHistory row
 * into datas. initViews then inflates one row per entry into searchList, and initEvents wires the
 * back and clear buttons and the keyboard search action. A newly typed keyword is saved as a
 * history row before Activity_Search_Result is launched with it under the extra "key", and both
 * ways of starting a search close this screen. Clearing history empties the in-memory list, the
 * row views and the stored table together.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Activity_Search_Result;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.SearchHistory;
import com.renrofen.administrator.xiangrongbao.view.ClearEditText;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

// 搜索
public class Search_Activity extends BaseActivity {
    @Bind(R.id.edit_search)
    ClearEditText editSearch;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.search_list)
    LinearLayout searchList;
    @Bind(R.id.btn_clear)
    LinearLayout btnClear;


    /**
     * Reused for every launch of the result screen; the row click listener and the editor action
     * each assign it just before startActivity.
     */
    private Intent intent;
    private List<SearchHistory> datas;//历史记录集合
    private SQLiteDatabase db;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.layout_null)
    RelativeLayout layoutNull;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Must exist before loadData, which appends to it rather than assigning it.
        datas = new ArrayList<SearchHistory>();
        db = Connector.getDatabase();//获取litepal 数据库,如果没有则新建一个数据库
        loadData();


        initViews();
        initEvents();

    }

    private void loadData() {
        // Appends instead of replacing, so each call adds the whole table again; in onCreate the
        // list is still empty, so it ends up holding each stored row once.
        datas.addAll(DataSupport.findAll(SearchHistory.class));
    }

    @Override
    protected void initViews() {
        // With no saved keywords the whole history section is hidden; addView still runs, but its
        // loop adds nothing.
        if (datas.size() == 0) {
            layoutSearch.setVisibility(View.GONE);
        }
        addView();
    }

    private void addView() {

        // The loop variable is final, so each row's click listener keeps that row's own keyword.
        for (final SearchHistory data : datas) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inflating with a null parent gives the row no layout params from a container, so
            // full-width, wrap-height params are set on it explicitly.
            View view = View.inflate(this, R.layout.search_item_layout, null);
            view.setLayoutParams(lp);
            TextView tv_sh = (TextView) view.findViewById(R.id.tv_sh);
            tv_sh.setText(data.getName());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    intent = new Intent(Search_Activity.this, Activity_Search_Result.class);
                    intent.putExtra("key", data.getName());
                    startActivity(intent);
                    // Tapping a past keyword does not save it again, unlike a typed search, so
                    // this path adds no history row.
                    finish();
                }
            });
            AutoUtils.autoSize(view);
            searchList.addView(view);
        }
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the text hides layoutContent, and nothing in this class shows it
                // again.
                layoutContent.setVisibility(View.GONE);
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key reports IME_NULL or the search action, on key-down and again
                // on key-up, so both are accepted but only without an event or on key-down.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //回车键触发时为IME_NULL
                    String keytag = editSearch.getText().toString().trim();
                    // The keyword is trimmed first, so input made only of spaces counts as empty;
                    // the user sees the prompt toast and false is returned, leaving the action
                    // unconsumed.
                    if (TextUtils.isEmpty(keytag)) {
                        Toast.makeText(Search_Activity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    //搜索
                    intent = new Intent(Search_Activity.this, Activity_Search_Result.class);//调用搜索结果
                    intent.putExtra("key", keytag);//搜索的关键字
                    //保存关键字到搜索历史
                    SearchHistory sh = new SearchHistory(keytag);
                    sh.save();
                    startActivity(intent);
                    // Closing the search screen means pressing back from the results does not
                    // return here.
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear://清除搜索历史
                // The list, the row views and the stored table are cleared together so they stay
                // in step; clearing only datas would leave the old rows on screen and in storage.
                datas.clear();
                searchList.removeAllViews();//删除view试图中全部控件
                DataSupport.deleteAll(SearchHistory.class);//清空litepal中的搜索历史
                layoutSearch.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

}
