/*
 * Connects the register screen's ten annotated view fields to the views in its layout, and later
 * releases them. bind looks up each id in the given source, casts the view to the field's declared
 * type and assigns it. unbind clears the same ten fields, so the fields hold views only between a
 * call to bind and the next call to unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Register$$ViewBinder<T extends Activity_Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is fetched with findRequiredView, so a layout lacking any of these ids makes
    // ButterKnife throw rather than leave a null field. The string argument only names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_pwd_two, "field 'editPwdTwo'");
    target.editPwdTwo = finder.castView(view, R.id.edit_pwd_two, "field 'editPwdTwo'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ivEye_close, "field 'ivEye_close'");
    target.ivEye_close = finder.castView(view, R.id.ivEye_close, "field 'ivEye_close'");
    view = finder.findRequiredView(source, R.id.ivEye_open, "field 'ivEye_open'");
    target.ivEye_open = finder.castView(view, R.id.ivEye_open, "field 'ivEye_open'");
    view = finder.findRequiredView(source, R.id.ivEye_close1, "field 'ivEye_close1'");
    target.ivEye_close1 = finder.castView(view, R.id.ivEye_close1, "field 'ivEye_close1'");
    view = finder.findRequiredView(source, R.id.ivEye_open1, "field 'ivEye_open1'");
    target.ivEye_open1 = finder.castView(view, R.id.ivEye_open1, "field 'ivEye_open1'");
  }

  /**
   * Setting the fields to null drops the screen's references to its views. After this, any handler
   * that reads them gets null.
   */
  @Override public void unbind(T target) {
    target.tvGetCode = null;
    target.btn_login = null;
    target.editCode = null;
    target.editPwd = null;
    target.editPwdTwo = null;
    target.tv_phone = null;
    target.ivEye_close = null;
    target.ivEye_open = null;
    target.ivEye_close1 = null;
    target.ivEye_open1 = null;
  }
}
