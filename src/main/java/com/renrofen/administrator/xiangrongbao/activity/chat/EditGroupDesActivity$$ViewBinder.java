/*
 * Connects the three views of EditGroupDesActivity's layout to its fields when ButterKnife.bind
 * runs, and clears them again on unbind. Each view is looked up by resource id and then cast to
 * the field's type.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class EditGroupDesActivity$$ViewBinder<T extends EditGroupDesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.tvCommit = null;
    target.edittext = null;
  }
}
