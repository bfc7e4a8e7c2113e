/*
 * Looks up five views of ER_Persion_Center by id, assigns them to its fields, and clears them
 * again on unbind. bind must run before the activity uses touxiang, tvNum, tvProvince, tvCity or
 * btnSave.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

public class ER_Persion_Center$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each view is looked up as required, so a layout missing one of these ids fails here rather
    // than leaving a null field. castView then converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all five references lets the views be released; the fields must not be used again
    // until bind runs.
    target.touxiang = null;
    target.tvNum = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.btnSave = null;
  }
}
