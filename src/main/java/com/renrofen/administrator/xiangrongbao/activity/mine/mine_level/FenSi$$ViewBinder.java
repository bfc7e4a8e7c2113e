/*
 * Binds FenSi's btnRight field for ButterKnife: bind looks up btn_right as a required view and
 * casts it to the field's type, and unbind clears that reference.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class FenSi$$ViewBinder<T extends FenSi> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
