/*
 * Binds and clears the single tvMoney field of Activity_Opinion_Confirmation. bind finds the
 * required tv_money view in source and casts it into the target's field, and unbind sets that
 * field back to null so the activity no longer holds the view.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Opinion_Confirmation$$ViewBinder<T extends Activity_Opinion_Confirmation> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvMoney = null;
  }
}
