/*
 * Connects the seven view fields of an Activity_SuccessTwo to views found by resource id, and
 * disconnects them again. When the activity calls ButterKnife.bind, bind runs each field through
 * the same two steps: findRequiredView looks the view up in the source, then castView converts it
 * to the field's declared widget type. unbind sets those same seven fields back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_SuccessTwo$$ViewBinder<T extends Activity_SuccessTwo> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the failure raised when the id is missing from the
    // layout or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = (ImageButton) finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.btn_toDetail, "field 'btnToDetail'");
    target.btnToDetail = (Button) finder.castView(view, R.id.btn_toDetail, "field 'btnToDetail'");
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above means the activity no longer holds references to its views
    // after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.btnToDetail = null;
    target.tvNum = null;
  }
}
