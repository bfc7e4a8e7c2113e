/*
 * Looks up the view with id list_lcs in the source, casts it, and stores it in the target
 * fragment's listLcs field; unbind sets that field back to null.
 */
package com.renrofen.administrator.xiangrongbao.fragment.frontpage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_LiCaiShi$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.frontpage.Fragment_LiCaiShi> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView throws, with the quoted field name in the message, when the id is
		// absent from the source, so any layout given to this binder must contain list_lcs.
		view = finder.findRequiredView(source, R.id.list_lcs, "field 'listLcs'");
		target.listLcs = finder.castView(view, R.id.list_lcs, "field 'listLcs'");
	}

	@Override
	public void unbind(T target) {

		target.listLcs = null;
	}




}
