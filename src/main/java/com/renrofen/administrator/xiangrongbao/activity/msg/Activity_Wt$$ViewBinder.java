/*
 * Attaches the five views of Activity_Wt's layout to its fields and releases them later. bind
 * finds each id through the finder, which fails if the id is absent, then casts the view to the
 * field's type. unbind sets the same five fields to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Wt$$ViewBinder<T extends Activity_Wt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field name, so a missing or mistyped view reports which field it was
    // meant for.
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

  /**
   * Drops the references so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.listDy = null;
  }
}
