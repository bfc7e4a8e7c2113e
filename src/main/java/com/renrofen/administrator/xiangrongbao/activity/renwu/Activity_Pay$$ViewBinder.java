/*
 * Connects the Activity_Pay screen's annotated view fields to the views of its layout, and later
 * releases them. bind looks up each view by id in the given source and assigns it to the matching
 * field of the target. unbind sets those same fields back to null. bind must run before the
 * activity touches any field, which Activity_Pay ensures by calling ButterKnife.bind right after
 * setContentView.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Pay$$ViewBinder<T extends Activity_Pay> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and then casts it to the field's declared type, for example
   * R.id.check_xrp to ImageView. The quoted text names the field in the error thrown when a view
   * is missing or has the wrong type, so binding stops at the first such id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, just long enough to cast and store it.
    View view;
    // findRequiredView makes every one of the 18 views mandatory, and none of them is treated as
    // optional.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.check_xrp, "field 'checkXrp'");
    target.checkXrp = finder.castView(view, R.id.check_xrp, "field 'checkXrp'");
    view = finder.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    target.checkboxXieyi = finder.castView(view, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.layout_xieyi, "field 'layoutXieyi'");
    target.layoutXieyi = finder.castView(view, R.id.layout_xieyi, "field 'layoutXieyi'");
    // The pay button is bound here with the others, and the activity attaches its click handling
    // only after binding has finished.
    view = finder.findRequiredView(source, R.id.toPay, "field 'toPay'");
    target.toPay = finder.castView(view, R.id.toPay, "field 'toPay'");
    view = finder.findRequiredView(source, R.id.check_wx, "field 'checkWx'");
    target.checkWx = finder.castView(view, R.id.check_wx, "field 'checkWx'");
    view = finder.findRequiredView(source, R.id.layout_wx, "field 'layoutWx'");
    target.layoutWx = finder.castView(view, R.id.layout_wx, "field 'layoutWx'");
    view = finder.findRequiredView(source, R.id.check_zfb, "field 'checkZfb'");
    target.checkZfb = finder.castView(view, R.id.check_zfb, "field 'checkZfb'");
    view = finder.findRequiredView(source, R.id.layout_zfb, "field 'layoutZfb'");
    target.layoutZfb = finder.castView(view, R.id.layout_zfb, "field 'layoutZfb'");
    view = finder.findRequiredView(source, R.id.layout_xrp, "field 'layoutXrp'");
    target.layoutXrp = finder.castView(view, R.id.layout_xrp, "field 'layoutXrp'");
    view = finder.findRequiredView(source, R.id.tv_renwuType, "field 'tvRenwuType'");
    target.tvRenwuType = finder.castView(view, R.id.tv_renwuType, "field 'tvRenwuType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
    target.tvUserMoney = finder.castView(view, R.id.tv_user_money, "field 'tvUserMoney'");
  }

  /**
   * Clears the same 18 fields that bind sets, so the target stops referring to views from the
   * released layout; touching any of them after this would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.checkXrp = null;
    target.checkboxXieyi = null;
    target.tvXieyi = null;
    target.layoutXieyi = null;
    target.toPay = null;
    target.checkWx = null;
    target.layoutWx = null;
    target.checkZfb = null;
    target.layoutZfb = null;
    target.layoutXrp = null;
    target.tvRenwuType = null;
    target.tvMoney = null;
    target.tvUserMoney = null;
  }
}
