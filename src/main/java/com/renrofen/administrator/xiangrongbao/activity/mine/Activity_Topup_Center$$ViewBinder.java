/*
 * Copies the three annotated views of Activity_Topup_Center out of the layout into its fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails when the id is
 * absent from source, then casts the view to the field's declared type. The quoted field name
 * appears only in those failure messages. unbind nulls the same three fields.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Topup_Center$$ViewBinder<T extends Activity_Topup_Center> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.edit_money, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.img_problem, "field 'butProblem'");
    target.butProblem = finder.castView(view, R.id.img_problem, "field 'butProblem'");
  }

  @Override public void unbind(T target) {
    target.editMoney = null;
    target.tvMoney = null;
    target.butProblem = null;
  }
}
