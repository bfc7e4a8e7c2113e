/*
 * Shows each LingYu as one tag in a TagFlowLayout, inflating the item_tag_lingyu_huise layout and
 * writing the LingYu's name into its text view.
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

public class HuiFu_Adapter extends TagAdapter<LingYu> {
    private Context context;
    private LayoutInflater mInflater;
    private TagFlowLayout layout;

    public HuiFu_Adapter(Context context, List<LingYu> datas, TagFlowLayout layout) {
        // The list goes to TagAdapter, which supplies each position and LingYu to getView.
        super(datas);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, LingYu lingYu) {
        mInflater = LayoutInflater.from(context);
        // Inflating against the flow layout without attaching gives the tag that layout's params;
        // the flow layout adds the view itself.
        View view = mInflater.inflate(R.layout.item_tag_lingyu_huise,
                layout, false);

        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        tv.setText(lingYu.getName());
        AutoUtils.auto(view);
        return view;
    }

}
