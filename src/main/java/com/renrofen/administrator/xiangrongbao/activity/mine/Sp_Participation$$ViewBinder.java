/*
 * Connects the two view fields of Sp_Participation to its layout and clears them again. bind looks
 * up each id in the given source and casts the view to the field's type, failing with the quoted
 * field description if the view is missing or of another type; unbind sets both fields back to
 * null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Sp_Participation$$ViewBinder<T extends Sp_Participation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = (LinearLayout) finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.layoutNull = null;
    target.btnRight = null;
  }
}
