/*
 * Connects Activity_Weituo to the views of its layout: bind looks up one view per field and stores
 * it in the activity, and unbind clears those same fields. bind runs a find-then-cast pair for
 * each of the 35 fields, always in the same order, against the source object it is given. unbind
 * sets exactly those 35 fields back to null. No listeners are attached here. Every click and text
 * handler is registered later by the activity itself, after binding has filled the fields.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * The type parameter is bounded by Activity_Weituo so the binder can assign the activity's fields
 * directly. Those fields must therefore stay non-private. Each field's declared type must match
 * the cast used for it below.
 */
public class Activity_Weituo$$ViewBinder<T extends Activity_Weituo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the result of each lookup only until it is cast and stored, then is reused by the next
    // pair.
    View view;
    // Lookups use findRequiredView, so a missing id stops binding with an error that carries the
    // description string. Because the string names the target field, the error points at the field
    // whose view is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView converts the found view to the field's declared type and reports the same field
    // description when the conversion fails. For example, if btn_back were not a RelativeLayout in
    // the layout, binding would stop at this line.
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = (ImageButton) finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.btn_paizhao, "field 'btnPaizhao'");
    target.btnPaizhao = (ImageView) finder.castView(view, R.id.btn_paizhao, "field 'btnPaizhao'");
    view = finder.findRequiredView(source, R.id.layout_wt, "field 'layoutWt'");
    target.layoutWt = (LinearLayout) finder.castView(view, R.id.layout_wt, "field 'layoutWt'");
    view = finder.findRequiredView(source, R.id.btn_paizhao_01, "field 'btnPaizhao01'");
    target.btnPaizhao01 = (ImageView) finder.castView(view, R.id.btn_paizhao_01, "field 'btnPaizhao01'");
    view = finder.findRequiredView(source, R.id.layout_licai, "field 'layoutLicai'");
    target.layoutLicai = (LinearLayout) finder.castView(view, R.id.layout_licai, "field 'layoutLicai'");
    view = finder.findRequiredView(source, R.id.img_01, "field 'img01'");
    target.img01 = (ImageView) finder.castView(view, R.id.img_01, "field 'img01'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_sound, "field 'layoutSound'");
    target.layoutSound = (LinearLayout) finder.castView(view, R.id.layout_sound, "field 'layoutSound'");
    view = finder.findRequiredView(source, R.id.tv_time_01, "field 'tvTime01'");
    target.tvTime01 = (TextView) finder.castView(view, R.id.tv_time_01, "field 'tvTime01'");
    view = finder.findRequiredView(source, R.id.layout_sound_01, "field 'layoutSound01'");
    target.layoutSound01 = (LinearLayout) finder.castView(view, R.id.layout_sound_01, "field 'layoutSound01'");
    // The ids "edit" and "edit_01" are the two text inputs whose watchers update tv_num and
    // tv_num_01. Binding order does not matter to those watchers, because they are attached only
    // after bind returns.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (EditText) finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.edit_01, "field 'edit01'");
    target.edit01 = (EditText) finder.castView(view, R.id.edit_01, "field 'edit01'");
    view = finder.findRequiredView(source, R.id.tv_num_01, "field 'tvNum01'");
    target.tvNum01 = (TextView) finder.castView(view, R.id.tv_num_01, "field 'tvNum01'");
    view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
    target.tvLingyu = (TextView) finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
    view = finder.findRequiredView(source, R.id.layout_lingyu, "field 'layoutLingyu'");
    target.layoutLingyu = (RelativeLayout) finder.castView(view, R.id.layout_lingyu, "field 'layoutLingyu'");
    view = finder.findRequiredView(source, R.id.tv_renwuType, "field 'tvRenwuType'");
    target.tvRenwuType = (TextView) finder.castView(view, R.id.tv_renwuType, "field 'tvRenwuType'");
    view = finder.findRequiredView(source, R.id.layout_renwuType, "field 'layoutRenwuType'");
    target.layoutRenwuType = (RelativeLayout) finder.castView(view, R.id.layout_renwuType, "field 'layoutRenwuType'");
    view = finder.findRequiredView(source, R.id.tv_edit_title, "field 'tvEditTitle'");
    target.tvEditTitle = (TextView) finder.castView(view, R.id.tv_edit_title, "field 'tvEditTitle'");
    view = finder.findRequiredView(source, R.id.layout_img, "field 'layoutImg'");
    target.layoutImg = (LinearLayout) finder.castView(view, R.id.layout_img, "field 'layoutImg'");
    view = finder.findRequiredView(source, R.id.tv_zq, "field 'tvZq'");
    target.tvZq = (TextView) finder.castView(view, R.id.tv_zq, "field 'tvZq'");
    // The id is spelled layout_Zq with a capital letter. It must match the layout resource exactly
    // for the required lookup to succeed.
    view = finder.findRequiredView(source, R.id.layout_Zq, "field 'layoutZq'");
    target.layoutZq = (RelativeLayout) finder.castView(view, R.id.layout_Zq, "field 'layoutZq'");
    view = finder.findRequiredView(source, R.id.tv_hb, "field 'tvHb'");
    target.tvHb = (TextView) finder.castView(view, R.id.tv_hb, "field 'tvHb'");
    view = finder.findRequiredView(source, R.id.layout_hb, "field 'layoutHb'");
    target.layoutHb = (RelativeLayout) finder.castView(view, R.id.layout_hb, "field 'layoutHb'");
    view = finder.findRequiredView(source, R.id.tv_qsje, "field 'tvQsje'");
    target.tvQsje = (TextView) finder.castView(view, R.id.tv_qsje, "field 'tvQsje'");
    view = finder.findRequiredView(source, R.id.layout_qsje, "field 'layoutQsje'");
    target.layoutQsje = (RelativeLayout) finder.castView(view, R.id.layout_qsje, "field 'layoutQsje'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (Button) finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
    target.editMoney = (EditText) finder.castView(view, R.id.edit_money, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.btn_ly, "field 'btnLy'");
    target.btnLy = (ImageView) finder.castView(view, R.id.btn_ly, "field 'btnLy'");
    view = finder.findRequiredView(source, R.id.btn_ly_01, "field 'btnLy01'");
    target.btnLy01 = (ImageView) finder.castView(view, R.id.btn_ly_01, "field 'btnLy01'");
    // The last pair binds "img", the photo preview that the activity later reveals and long-press
    // hides.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Drops the activity's references to its views without changing the views themselves. Any code
   * that reads these fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    // Nulls the same 35 fields that bind assigned. A field added to bind needs a matching line
    // here, or the activity keeps a reference to that view after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.btnPaizhao = null;
    target.layoutWt = null;
    target.btnPaizhao01 = null;
    target.layoutLicai = null;
    target.img01 = null;
    target.tvTime = null;
    target.layoutSound = null;
    target.tvTime01 = null;
    target.layoutSound01 = null;
    target.edit = null;
    target.tvNum = null;
    target.edit01 = null;
    target.tvNum01 = null;
    target.tvLingyu = null;
    target.layoutLingyu = null;
    target.tvRenwuType = null;
    target.layoutRenwuType = null;
    target.tvEditTitle = null;
    target.layoutImg = null;
    target.tvZq = null;
    target.layoutZq = null;
    target.tvHb = null;
    target.layoutHb = null;
    target.tvQsje = null;
    target.layoutQsje = null;
    target.commit = null;
    target.editMoney = null;
    target.btnLy = null;
    target.btnLy01 = null;
    target.img = null;
  }
}
