/*
 * Binds Activity_Gold's three annotated fields: bind finds the views with ids btn_right, tv_money
 * and help in the source, fails if any is missing, and casts each to its field type; unbind sets
 * the same three fields back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Gold$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Gold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.help = finder.castView(view, R.id.help, "field 'help'");
  }

  /**
   * Mirrors bind exactly, so every reference set there is cleared.
   */
  @Override
  public void unbind(T target) {
    target.btnRight = null;
    target.tvMoney = null;
    target.help = null;
  }
}
