/*
 * Binds the content text and the save button of the resume layout into ResumeActivity, and nulls
 * both fields again on unbind. Each lookup is required, so a missing id fails the bind, and a
 * widget of the wrong class fails the cast.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class ResumeActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.certification.ResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.bu_save, "field 'buSave'");
    target.buSave = finder.castView(view, R.id.bu_save, "field 'buSave'");
  }

  /**
   * Mirrors bind field for field, so both lists must change together.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.buSave = null;
  }
}
