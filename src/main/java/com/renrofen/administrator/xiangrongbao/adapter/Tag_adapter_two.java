/*
 * Supplies tag views for a TagFlowLayout from a list of plain strings, each shown as text in the
 * item_tag_lingyu_two layout.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class Tag_adapter_two extends TagAdapter<String> {

    private LayoutInflater mInflater;
    private Context context;
    private TagFlowLayout layout;

    public Tag_adapter_two(Context context, List<String> datas, TagFlowLayout layout) {
        super(datas);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String text) {
        // Each call inflates a new view against the TagFlowLayout passed to the constructor, with
        // attachToRoot false so it only supplies layout parameters, and AutoUtils.auto adjusts the
        // view's sizes before it is returned.
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_tag_lingyu_two, layout, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        tv.setText(text);
        AutoUtils.auto(view);
        return view;
    }
}
