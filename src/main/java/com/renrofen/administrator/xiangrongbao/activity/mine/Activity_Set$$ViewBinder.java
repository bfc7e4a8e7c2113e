/*
 * Fills the ten annotated view fields of Activity_Set from its layout, and clears all of them on
 * unbind. Each field is found by its resource id with findRequiredView, which fails when that id
 * is missing from the layout. castView then converts the view to the field's declared type, such
 * as RelativeLayout or TextView. The quoted field name only appears in the error raised when
 * lookup or casting fails.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Set$$ViewBinder<T extends Activity_Set> implements ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in Activity_Set.onCreate after setContentView, so source is
   * the activity with its layout inflated.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
    target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
    view = finder.findRequiredView(source, R.id.btn_banben, "field 'btnBanben'");
    target.btnBanben = finder.castView(view, R.id.btn_banben, "field 'btnBanben'");
    view = finder.findRequiredView(source, R.id.btn_abount, "field 'btnAbount'");
    target.btnAbount = finder.castView(view, R.id.btn_abount, "field 'btnAbount'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
  }

  /**
   * Nulls the same ten fields that bind sets, so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.titleBar = null;
    target.btnChange = null;
    target.btnBanben = null;
    target.btnAbount = null;
    target.btnExit = null;
  }
}
