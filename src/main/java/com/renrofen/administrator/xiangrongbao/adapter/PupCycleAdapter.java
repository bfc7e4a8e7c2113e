/*
 * Shows one of three bean lists, Cycle, Rate or InvestmentStart, in the same single-text row
 * layout, and highlights the row at the stored position. The constructor's type code picks which
 * class getView casts each element to, so the code must match the list's element class or the cast
 * throws ClassCastException. setPossion moves the highlight and redraws the list, and other rows
 * restore the colours they were inflated with.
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
import com.renrofen.administrator.xiangrongbao.bean.Cycle;
import com.renrofen.administrator.xiangrongbao.bean.InvestmentStart;
import com.renrofen.administrator.xiangrongbao.bean.Rate;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 项目  周期或利率  模块共同adapter
 *
 */
@SuppressLint("InflateParams")
public class PupCycleAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Untyped list; every element must be of the class named by type.
	 */
	private List datalist;

	/**
	 * Highlighted index, 0 until setPossion is called, so the first row starts highlighted.
	 */
	private int tag;

	/**
	 * 0 means Cycle, 1 Rate, 2 InvestmentStart; any other value leaves every row's text empty.
	 */
	private int type;

	public PupCycleAdapter(Context context, List datalist,int type) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.datalist = datalist;
		this.type = type;
	}

	public void setPossion(int id) {
		this.tag = id;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		if (datalist == null || datalist.size()==0)
			return 0;
		else
			return datalist.size();
	}

	@Override
	public String getItem(int position) {
		// Returns the position as text, for example "3" for row 3, not the row's name.
		return String.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tv_cityname;
		ColorStateList normalColors;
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
			holder.normalColors = holder.tv_cityname.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Stays empty when type matches none of the cases below.
		String cityname = "";
		switch (type){
			case 0:
				cityname =((Cycle)datalist.get(position)).getName();
				break;
			case 1:
				cityname =((Rate)datalist.get(position)).getName();
				break;
			case 2:
				cityname =((InvestmentStart)datalist.get(position)).getName();
				break;
		}

		holder.tv_cityname.setText(cityname);

		// The selected row gets the highlight colour; other rows get back the colours the view
		// was inflated with, so a recycled view does not keep the highlight.
		if (tag == position) {
			holder.tv_cityname.setTextColor(context.getResources().getColor(R.color.color_da564a));
		} else {
			holder.tv_cityname.setTextColor(holder.normalColors);
		}
		AutoUtils.auto(convertView);
		return convertView;
	}

}
