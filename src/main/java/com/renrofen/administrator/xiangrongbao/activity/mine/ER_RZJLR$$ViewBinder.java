/*
 * Connects the certification screen's fields to the views in its layout. The bind method runs once
 * per binding and looks up fifteen required views by id. Each view is cast to the type of the
 * field it fills, and then stored on the target. The unbind method clears the same fifteen fields,
 * so the target no longer holds on to its views. Only a bind through this binder fills the fields,
 * and they are read only after that.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class ER_RZJLR$$ViewBinder<T extends ER_RZJLR> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must find its view in source, or ButterKnife fails with the quoted field
   * description. Note that the et_city id fills the field tvCity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.et_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.select_flowlayout, "field 'selectFlowlayout'");
    target.selectFlowlayout = finder.castView(view, R.id.select_flowlayout, "field 'selectFlowlayout'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_company, "field 'editCompany'");
    target.editCompany = finder.castView(view, R.id.edit_company, "field 'editCompany'");
    view = finder.findRequiredView(source, R.id.btn_zhiye_save, "field 'btnZhiyeSave'");
    target.btnZhiyeSave = finder.castView(view, R.id.btn_zhiye_save, "field 'btnZhiyeSave'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.et_jianjie, "field 'et_jianjie'");
    target.et_jianjie = finder.castView(view, R.id.et_jianjie, "field 'et_jianjie'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_other, "field 'img_other'");
    target.img_other = finder.castView(view, R.id.img_other, "field 'img_other'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'et_idcard'");
    target.et_idcard = finder.castView(view, R.id.et_idcard, "field 'et_idcard'");
    // tagLine is declared as a plain View, so it is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.tag_line, "field 'tagLine'");
    target.tagLine = view;
    view = finder.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye'");
    target.tvHangye = finder.castView(view, R.id.tv_hangye, "field 'tvHangye'");
    view = finder.findRequiredView(source, R.id.layout_hangye, "field 'layoutHangye'");
    target.layoutHangye = finder.castView(view, R.id.layout_hangye, "field 'layoutHangye'");
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'et_phonenumber'");
    target.et_phonenumber = finder.castView(view, R.id.et_phonenumber, "field 'et_phonenumber'");
  }

  /**
   * Sets every bound field back to null so that the target keeps no references to the views after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.idFlowlayout = null;
    target.selectFlowlayout = null;
    target.editName = null;
    target.editCompany = null;
    target.btnZhiyeSave = null;
    target.btnRight = null;
    target.et_jianjie = null;
    target.img = null;
    target.img_other = null;
    target.et_idcard = null;
    target.tagLine = null;
    target.tvHangye = null;
    target.layoutHangye = null;
    target.et_phonenumber = null;
  }
}
