/*
 * Binds the views of ChangeNum_Activity by resource id into the activity's fields, and clears them
 * again. bind looks up each of the fourteen ids in the source and casts the view to the type of
 * its field. unbind sets the same fourteen fields to null, so it mirrors bind field for field.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ChangeNum_Activity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.login.ChangeNum_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are looked up in source, for example as an activity or as a view.
   * Each lookup and cast gives the field's name as its description string, so a missing id or a
   * wrong view type fails with an exception that names the field. That happens before any later
   * field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup. Each field is assigned as soon as its own view
    // has been found and cast, so a later failure leaves the earlier fields already set.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.layout_mima, "field 'layoutMima'");
    target.layoutMima = finder.castView(view, R.id.layout_mima, "field 'layoutMima'");
    view = finder.findRequiredView(source, R.id.layout_queren, "field 'layoutQueren'");
    target.layoutQueren = finder.castView(view, R.id.layout_queren, "field 'layoutQueren'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layout_code, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_pwd_two, "field 'editPwdTwo'");
    target.editPwdTwo = finder.castView(view, R.id.edit_pwd_two, "field 'editPwdTwo'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
  }

  /**
   * Clearing every bound field to null drops the activity's references to its views. After this
   * call, any code that reaches these fields without binding again gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.layoutPhone = null;
    target.layoutMima = null;
    target.layoutQueren = null;
    target.layoutCode = null;
    target.btnLogin = null;
    target.tvGetCode = null;
    target.editPhone = null;
    target.editPwd = null;
    target.editPwdTwo = null;
    target.editCode = null;
  }
}
