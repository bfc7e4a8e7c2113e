/*
 * Connects Subscription's btnRight field to the btn_right view in bind, failing with the quoted
 * field description if the view is missing or not a RelativeLayout; unbind sets the field back to
 * null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Subscription$$ViewBinder<T extends Subscription> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
