/*
 * Binds the four view fields of a MyResumeActivity to its layout through ButterKnife, requiring
 * each id and casting the view to the field type, and nulls the same four fields in unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class MyResumeActivity$$ViewBinder<T extends MyResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes bind fail, with a message naming the field
    // given here.
    view = finder.findRequiredView(source, R.id.edit_resume, "field 'editResume'");
    target.editResume = (EditText) finder.castView(view, R.id.edit_resume, "field 'editResume'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_user_resume, "field 'tvUserResume'");
    target.tvUserResume = (TextView) finder.castView(view, R.id.tv_user_resume, "field 'tvUserResume'");
    view = finder.findRequiredView(source, R.id.bu_save, "field 'buSave'");
    target.buSave = (Button) finder.castView(view, R.id.bu_save, "field 'buSave'");
  }

  @Override public void unbind(T target) {
    target.editResume = null;
    target.tvNum = null;
    target.tvUserResume = null;
    target.buSave = null;
  }
}
