/*
 * Finds six required views in the source (the radio group, its three buttons, the root layout and
 * the child-fragment container), casts each and assigns it to the matching target field; unbind
 * clears all six.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_LiCaiQuan$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_LiCaiQuan> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each findRequiredView throws when its id is absent, so the source layout must contain
		// all six ids.
		view = finder.findRequiredView(source, R.id.radio_change, "field 'radioChange'");
		target.radioChange = finder.castView(view, R.id.radio_change, "field 'radioChange'");
		view = finder.findRequiredView(source, R.id.item_one, "field 'radioButtonOne'");
		target.radioButtonOne = finder.castView(view, R.id.item_one, "field 'radioButtonOne'");
		view = finder.findRequiredView(source, R.id.item_two, "field 'radioButtonTwo'");
		target.radioButtonTwo = finder.castView(view, R.id.item_two, "field 'radioButtonTwo'");
		view = finder.findRequiredView(source, R.id.item_three, "field 'radioButtonThree'");
		target.radioButtonThree = finder.castView(view, R.id.item_three, "field 'radioButtonThree'");
		view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
		target.rootView = finder.castView(view, R.id.root, "field 'rootView'");
		view = finder.findRequiredView(source, R.id.view_count, "field 'frameLayoutCount'");
		target.frameLayoutCount = finder.castView(view, R.id.view_count, "field 'frameLayoutCount'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the fragment's references to the old views once its view is
		// destroyed.
		target.radioChange = null;
		target.radioButtonOne = null;
		target.radioButtonTwo = null;
		target.radioButtonThree = null;
		target.rootView = null;
		target.frameLayoutCount = null;
	}




}
