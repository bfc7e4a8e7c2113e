/*
 * Connects the reading screen's btnRight field to its btn_right view: bind looks the view up in
 * the source and casts it into the field, and unbind sets the field back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_MinReading$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.Activity_MinReading> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override
  public void unbind(T target) {
    target.btnRight = null;
  }
}
