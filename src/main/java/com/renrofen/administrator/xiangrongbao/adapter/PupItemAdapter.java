/*
 * Builds spinner rows from two parallel arrays, pairing texts[i] with the image resource imgs[i],
 * and inflates a fresh row on every call without reusing convertView.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 
 * 自定义Spinner显示数据类适配器
 */
public class PupItemAdapter extends BaseAdapter {

	private Context context;
	private String[] texts;
	private int[] imgs;

	/**
	 * @param context
	 *            上下文
	 * @param texts
	 *            显示文字
	 * @param imgs
	 *            显示图片
	 */
	public PupItemAdapter(Context context, String[] texts, int[] imgs) {
		this.context = context;
		this.texts = texts;
		this.imgs = imgs;

	}

	@Override
	public int getCount() {
		// If either array is empty the spinner shows nothing; otherwise the count follows texts,
		// so imgs needs at least as many entries as texts.
		if (texts.length == 0 || imgs.length == 0)
			return 0;
		else
			return texts.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View
				.inflate(context, R.layout.my_spinner_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		// imgs holds drawable resource ids, indexed by the same position as texts.
		img.setImageResource(imgs[position]);
		TextView textView = (TextView) view
				.findViewById(R.id.my_spinner_item_text);
		textView.setText(texts[position]);
		AutoUtils.auto(view);
		return view;
	}

}
