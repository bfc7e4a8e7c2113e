/*
 * Binds the single annotated field of Activity_JianJie: bind finds btn_right in the source, fails
 * if it is absent and casts it into btnRight; unbind resets that field to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_JianJie$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.Activity_JianJie> implements ButterKnife.ViewBinder<T> {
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
