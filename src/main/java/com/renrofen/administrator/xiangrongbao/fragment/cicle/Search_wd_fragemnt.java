package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;

/**
 * 搜索 问答：搜索结果页的第三个 tab。Activity_Search_Result builds it without the search key
 * and never sends it a field choice, and the server offers no question search, so the tab
 * shows that there are no matching questions.
 */
public class Search_wd_fragemnt extends BaseFragment {

    private TextView tv_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_wd, container, false);
        // The layout holds nothing but the empty-state text, so no events or data are loaded.
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        // The text is fixed here and never changes while the tab is shown.
        tv_empty.setText("暂无相关问答");
    }
}
