/*
 * Binds the two text views of SuccessReg_Activity through ButterKnife and clears both in unbind; a
 * missing or mistyped id makes bind throw at once.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class SuccessReg_Activity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.login.SuccessReg_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = (TextView) finder.castView(view, R.id.tv_success, "field 'tvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'");
    target.tvRenzheng = (TextView) finder.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'");
  }

  /**
   * Must null the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvSuccess = null;
    target.tvRenzheng = null;
  }
}
