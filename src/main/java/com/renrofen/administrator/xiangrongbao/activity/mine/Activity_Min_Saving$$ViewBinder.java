/*
 * Connects the saving screen's right title button to btnRight on bind, and clears the field to
 * null on unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Min_Saving$$ViewBinder<T extends Activity_Min_Saving> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the layout must contain btn_right.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
  }
}
