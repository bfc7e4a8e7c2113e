/*
 * Wires the views of Activity_Detail. bind looks up nine views by resource id in the given source
 * and stores each one, cast to the field's declared type, in the matching package-visible field of
 * the target. unbind clears the same nine fields to null, so the activity no longer holds the
 * views. bind must run before the target uses these fields, and the field names and types must
 * match those declared in Activity_Detail.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Detail$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Detail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is absent from the
    // source, so every id listed here must exist in the layout; castView then converts the view to
    // the field's type.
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
    view = finder.findRequiredView(source, R.id.layout_cz, "field 'layoutCz'");
    target.layoutCz = finder.castView(view, R.id.layout_cz, "field 'layoutCz'");
    view = finder.findRequiredView(source, R.id.layout_sy, "field 'layoutSy'");
    target.layoutSy = finder.castView(view, R.id.layout_sy, "field 'layoutSy'");
    view = finder.findRequiredView(source, R.id.layout_tx, "field 'layoutTx'");
    target.layoutTx = finder.castView(view, R.id.layout_tx, "field 'layoutTx'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind sets, so after unbind none of these views stay
    // referenced.
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.titleBar = null;
    target.layoutCz = null;
    target.layoutSy = null;
    target.layoutTx = null;
  }
}
