/*
 * Binds the tv_money view from the layout into the activity's tvMoney field, and clears that field
 * again on unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Order_Confirmation$$ViewBinder<T extends Activity_Order_Confirmation> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the quoted field name goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override public void unbind(T target) {
    target.tvMoney = null;
  }
}
