/*
 * Looks up each view of the login screen by its resource ID and stores it, cast to its widget
 * type, into the matching field of a Login_Activity. bind fills sixteen fields from the given
 * source through the ButterKnife finder, and unbind sets the same sixteen fields back to null.
 * bind has to run before the activity reads any of these fields, and after unbind they are null
 * again.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * The type parameter lets one binder serve Login_Activity or any subclass of it, because it only
 * writes fields that every such target has.
 */
public class Login_Activity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. findRequiredView throws, naming the field
   * from its quoted description, when source holds no view with that ID. castView throws the same
   * way when the view is not the declared widget type. A layout that drops or retypes one of these
   * views therefore fails here at bind time, not later as a null field or a bad cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = (LinearLayout) finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.layout_mima, "field 'layoutMima'");
    target.layoutMima = (LinearLayout) finder.castView(view, R.id.layout_mima, "field 'layoutMima'");
    view = finder.findRequiredView(source, R.id.layout_changeNum, "field 'layoutChangeNum'");
    target.layoutChangeNum = (RelativeLayout) finder.castView(view, R.id.layout_changeNum, "field 'layoutChangeNum'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_qita, "field 'tvQita'");
    target.tvQita = (TextView) finder.castView(view, R.id.tv_qita, "field 'tvQita'");
    view = finder.findRequiredView(source, R.id.tv_getpw, "field 'tvGetpw'");
    target.tvGetpw = (TextView) finder.castView(view, R.id.tv_getpw, "field 'tvGetpw'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = (EditText) finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.save_pwd, "field 'savePwd'");
    target.savePwd = (CheckBox) finder.castView(view, R.id.save_pwd, "field 'savePwd'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = (ImageView) finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.ivEye_close, "field 'ivEye_close'");
    target.ivEye_close = (ImageView) finder.castView(view, R.id.ivEye_close, "field 'ivEye_close'");
    view = finder.findRequiredView(source, R.id.ivEye_open, "field 'ivEye_open'");
    target.ivEye_open = (ImageView) finder.castView(view, R.id.ivEye_open, "field 'ivEye_open'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the activity stops holding
   * references to these views. A new binding added to bind needs a matching line here, or its view
   * stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.layoutPhone = null;
    target.layoutMima = null;
    target.layoutChangeNum = null;
    target.btnLogin = null;
    target.tvQita = null;
    target.tvGetpw = null;
    target.editPhone = null;
    target.editPwd = null;
    target.savePwd = null;
    target.weixin = null;
    target.ivEye_close = null;
    target.ivEye_open = null;
  }
}
