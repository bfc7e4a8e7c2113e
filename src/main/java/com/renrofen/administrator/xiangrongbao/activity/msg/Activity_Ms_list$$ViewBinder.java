/*
 * Copies the five views the message-list screen needs out of its inflated layout into the
 * activity's fields, and clears them again on unbind. Each lookup goes through the ButterKnife
 * finder as a required view, so a missing id raises an error naming the field instead of leaving
 * it null.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Ms_list$$ViewBinder<T extends Activity_Ms_list> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's declared type; the quoted string only
   * labels error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.list_dy, "field 'listDy'");
    target.listDy = finder.castView(view, R.id.list_dy, "field 'listDy'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.listDy = null;
  }
}
