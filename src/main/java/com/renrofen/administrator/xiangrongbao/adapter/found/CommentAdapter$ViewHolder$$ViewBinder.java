/*
 * Fills the five view fields of CommentAdapter.ViewHolder from a row view by id, and clears them
 * again on unbind.
 */
package com.renrofen.administrator.xiangrongbao.adapter.found;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a row lacking one of these ids fails here
   * with the quoted field name in the message; castView then checks the type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = (RoundImageView) finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = (TextView) finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.v_line, "field 'viewLine'");
    // v_line is stored as a plain View, so no cast is needed.
    target.viewLine = view;
  }

  /**
   * Sets every field back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvUser = null;
    target.tvTime = null;
    target.tvContent = null;
    target.viewLine = null;
  }
}
