/*
 * Connects the five header views of ActivityAboutPay to its fields. bind looks up each resource id
 * in the given source and casts the view to the field's type. unbind sets the same fields back to
 * null. ButterKnife.bind(this) in the activity's onCreate is what reaches bind, so the fields hold
 * views only after that call.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class ActivityAboutPay$$ViewBinder<T extends ActivityAboutPay> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from the layout the
   * activity has set. Every one of these ids must therefore exist in activity_about_pay, with a
   * type castView can convert to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
  }

  /**
   * Clears exactly the fields bind assigned, so they read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
  }
}
