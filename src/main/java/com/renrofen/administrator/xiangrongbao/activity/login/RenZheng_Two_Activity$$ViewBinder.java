/*
 * Connects the certification screen's views to the fields of a RenZheng_Two_Activity through
 * ButterKnife. bind looks up each view id in the source, casts the view to the field's declared
 * type and stores it in the target. unbind sets the same eighteen fields back to null. The two
 * methods must list the same fields, or a reference set by bind would outlive unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by the activity type so bind can assign straight into its fields. Those fields are
 * package-private, so this binder has to sit in the same package as the activity.
 */
public class RenZheng_Two_Activity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.login.RenZheng_Two_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted field description in its message, when source has no
   * view with that id. castView throws when the view is of a different class. A layout that drops
   * or retypes one of these ids therefore fails here rather than leaving a null field for later
   * code to hit.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is kept only long enough to be cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // TagFlowLayout comes from the flowlayout library but is found and cast the same way as the
    // platform widgets.
    view = finder.findRequiredView(source, R.id.select_flowlayout, "field 'selectFlowlayout'");
    target.selectFlowlayout = (TagFlowLayout) finder.castView(view, R.id.select_flowlayout, "field 'selectFlowlayout'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_idCard, "field 'tvIdCard'");
    target.tvIdCard = (TextView) finder.castView(view, R.id.tv_idCard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.img_cardID, "field 'imgCardID'");
    target.imgCardID = (ImageView) finder.castView(view, R.id.img_cardID, "field 'imgCardID'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = (TextView) finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_zy, "field 'tvZy'");
    target.tvZy = (TextView) finder.castView(view, R.id.tv_zy, "field 'tvZy'");
    view = finder.findRequiredView(source, R.id.tv_zigezhengshu, "field 'tvZigezhengshu'");
    target.tvZigezhengshu = (TextView) finder.castView(view, R.id.tv_zigezhengshu, "field 'tvZigezhengshu'");
    view = finder.findRequiredView(source, R.id.layout_zigezhengshu, "field 'layoutZigezhengshu'");
    target.layoutZigezhengshu = (LinearLayout) finder.castView(view, R.id.layout_zigezhengshu, "field 'layoutZigezhengshu'");
    view = finder.findRequiredView(source, R.id.edit_num, "field 'editNum'");
    target.editNum = (EditText) finder.castView(view, R.id.edit_num, "field 'editNum'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    target.checkboxXieyi = (CheckBox) finder.castView(view, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
  }

  /**
   * Clears every field bind assigned, so the activity stops holding its views. Any use of them
   * after this needs a fresh bind.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.selectFlowlayout = null;
    target.btnRight = null;
    target.name = null;
    target.sex = null;
    target.tvCity = null;
    target.tvIdCard = null;
    target.imgCardID = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvZy = null;
    target.tvZigezhengshu = null;
    target.layoutZigezhengshu = null;
    target.editNum = null;
    target.tvCommit = null;
    target.checkboxXieyi = null;
  }
}
