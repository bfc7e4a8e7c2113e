/*
 * Binds the seven views of the short-post screen to its fields, and clears them again. bind finds
 * each view by id in the source with findRequiredView and casts it to the field's type with
 * castView. The quoted name appears in ButterKnife's error if a view is missing or has the wrong
 * type. unbind sets the same seven fields back to null, so the activity stops holding on to those
 * views.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Public_shuoshuo$$ViewBinder<T extends Activity_Public_shuoshuo> implements ViewBinder<T> {
  /**
   * Must run after the layout is inflated. A missing id fails here, during binding, and not later
   * when the field is used.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.edit_str, "field 'editStr'");
    target.editStr = finder.castView(view, R.id.edit_str, "field 'editStr'");
    view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
    target.tvLingyu = finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Clears exactly the fields set in bind. A field added there needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.editStr = null;
    target.tvLingyu = null;
    target.tvNum = null;
  }
}
