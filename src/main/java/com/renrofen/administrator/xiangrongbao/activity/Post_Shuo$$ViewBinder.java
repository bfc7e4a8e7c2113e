/*
 * Generated view binding for Post_Shuo: bind looks up each view by its id in source and assigns it
 * to the matching package-private field, and unbind clears the same five fields.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.MyGridView;

public class Post_Shuo$$ViewBinder<T extends Post_Shuo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.edit_str, "field 'editStr'");
    target.editStr = finder.castView(view, R.id.edit_str, "field 'editStr'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    // viewMask is kept as a plain View, so it is assigned without a cast.
    target.viewMask = view;
    view = finder.findRequiredView(source, R.id.gv_images, "field 'gridImageView'");
    target.gridImageView = finder.castView(view, R.id.gv_images, "field 'gridImageView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.editStr = null;
    target.tvCancel = null;
    target.tvCommit = null;
    target.viewMask = null;
    target.gridImageView = null;
  }
}
