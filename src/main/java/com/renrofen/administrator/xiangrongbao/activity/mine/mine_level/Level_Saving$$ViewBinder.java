/*
 * Binds and unbinds the single tvAdd field of Level_Saving. bind throws an exception naming the
 * field if tv_add is missing, and casts the view to RelativeLayout; unbind sets the field back to
 * null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Level_Saving$$ViewBinder<T extends Level_Saving> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
  }

  @Override public void unbind(T target) {
    target.tvAdd = null;
  }
}
