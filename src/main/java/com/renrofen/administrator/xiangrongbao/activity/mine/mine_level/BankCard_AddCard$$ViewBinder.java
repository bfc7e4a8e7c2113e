/*
 * Copies three views from the inflated layout into the fields of a BankCard_AddCard activity and
 * clears them again; bind runs when ButterKnife.bind is called, and unbind drops the references.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class BankCard_AddCard$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.BankCard_AddCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.edit_banknum, "field 'edit_banknum'");
    target.edit_banknum = finder.castView(view, R.id.edit_banknum, "field 'edit_banknum'");
    view = finder.findRequiredView(source, R.id.tv_khyh, "field 'tvKhyh'");
    target.tvKhyh = finder.castView(view, R.id.tv_khyh, "field 'tvKhyh'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.edit_banknum = null;
    target.tvKhyh = null;
  }
}
