/*
 * Connects each view field of Register_Activity to the view with the matching id inside source,
 * and clears those fields again on unbind. bind looks up every id with findRequiredView, which
 * stops binding with an error naming the field when the layout lacks that id, then castView
 * converts the view to the field's declared type. Register_Activity calls ButterKnife.bind(this)
 * right after setContentView, so the layout must already be inflated when bind runs. unbind sets
 * the same seventeen fields back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * T is bounded by Register_Activity so the binder can assign its fields directly. Those fields
 * must therefore stay non-private, or these assignments would not compile.
 */
public class Register_Activity$$ViewBinder<T extends Register_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id only labels the field in a failure message. The
   * single view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id here is absent from the inflated layout, binding stops at that lookup with an
    // exception, and every field after it stays unset.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.layout_mima, "field 'layoutMima'");
    target.layoutMima = finder.castView(view, R.id.layout_mima, "field 'layoutMima'");
    view = finder.findRequiredView(source, R.id.edit_pwd_two, "field 'editPwdTwo'");
    target.editPwdTwo = finder.castView(view, R.id.edit_pwd_two, "field 'editPwdTwo'");
    view = finder.findRequiredView(source, R.id.layout_queren, "field 'layoutQueren'");
    target.layoutQueren = finder.castView(view, R.id.layout_queren, "field 'layoutQueren'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layout_code, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    target.checkboxXieyi = finder.castView(view, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.layout_changeNum, "field 'layoutChangeNum'");
    target.layoutChangeNum = finder.castView(view, R.id.layout_changeNum, "field 'layoutChangeNum'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
  }

  /**
   * Only drops the view references held by the target. Listeners that Register_Activity attached
   * to these views are not removed here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.editPhone = null;
    target.layoutPhone = null;
    target.editPwd = null;
    target.layoutMima = null;
    target.editPwdTwo = null;
    target.layoutQueren = null;
    target.editCode = null;
    target.layoutCode = null;
    target.checkboxXieyi = null;
    target.tvXieyi = null;
    target.layoutChangeNum = null;
    target.btnLogin = null;
    target.tvGetCode = null;
  }
}
