/*
 * Fills CaiShen's btnRight field from the required btn_right view, cast to its declared type, and
 * sets the field back to null on unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class CaiShen$$ViewBinder<T extends CaiShen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
