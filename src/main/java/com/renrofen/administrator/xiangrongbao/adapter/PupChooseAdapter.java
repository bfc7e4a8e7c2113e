/*
 * Lists plain strings as rows of one text view and highlights at most one row, the one whose index
 * matches the stored position. The owner calls setPossion to move the highlight, which redraws the
 * list, and each row restores the colours it was inflated with, so a recycled row loses an old
 * highlight.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 
 * 选择项目    adapter
 */
@SuppressLint("InflateParams")
public class PupChooseAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<String> datalist;

	/**
	 * Index of the highlighted row; it starts at 0, so row 0 is highlighted until setPossion is
	 * called, and a value outside 0 to getCount()-1, such as -1, highlights no row.
	 */
	private int tag;

	public PupChooseAdapter(Context context, List<String> datalist) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.datalist = datalist;
	}

	/**
	 * Stores the highlighted index and calls notifyDataSetChanged so the attached list rebinds
	 * every visible row with the new colours.
	 */
	public void setPossion(int id) {
		this.tag = id;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public String getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tv_cityname;
		ColorStateList defaultColors;
	}

	@TargetApi(23) @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_lingyu, null);
			holder.tv_cityname = (TextView) convertView
					.findViewById(R.id.tv_cityname);
			// Read once, right after inflation and before any colour is set, so it holds the
			// layout's own colours for restoring later.
			holder.defaultColors = holder.tv_cityname.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String cityname = datalist.get(position);
		holder.tv_cityname.setText(cityname);

		// The matching row gets the highlight colour; every other row gets its original colours back.
		if (tag == position) {
			holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_da564a));
		} else {
			holder.tv_cityname.setTextColor(holder.defaultColors);
		}
		AutoUtils.auto(convertView);
		return convertView;
	}

}
