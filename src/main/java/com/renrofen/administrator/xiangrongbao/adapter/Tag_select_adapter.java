/*
 * Supplies tag views for a TagFlowLayout from LingYu items, each shown by its getName() text in
 * the item_tag_lingyu layout.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class Tag_select_adapter extends TagAdapter<LingYu> {

    private LayoutInflater mInflater;
    private Context context;
    private TagFlowLayout layout;

    public Tag_select_adapter(Context context, List<LingYu> datas, TagFlowLayout layout) {
        super(datas);
        this.context = context;
        this.layout=layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, LingYu lingYu) {
        // A fresh view is inflated per call with the stored TagFlowLayout as root and attachToRoot
        // false, so it returns unattached once AutoUtils.auto has adjusted its sizes.
        mInflater = LayoutInflater.from(context);
        View view =mInflater.inflate(R.layout.item_tag_lingyu, layout, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        // lingYu must be non-null, since getName() is called on it directly.
        tv.setText(lingYu.getName());
        AutoUtils.auto(view);
        return view;
    }
}
