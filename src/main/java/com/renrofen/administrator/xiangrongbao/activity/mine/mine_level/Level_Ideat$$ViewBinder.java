/*
 * Looks up the required view with id btn_right, casts it to RelativeLayout and stores it in the
 * activity's btnRight field; unbind sets that field back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Level_Ideat$$ViewBinder<T extends Level_Ideat> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
