/*
 * Binds the seven views that AddUserToGroupActivity uses by id and releases them again. bind looks
 * up each view as a required view and casts it to the type of its field. unbind sets every one of
 * those fields back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;

public class AddUserToGroupActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.chat.AddUserToGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rcy_horizon_index, "field 'rcyHorizonIndex'");
    target.rcyHorizonIndex = finder.castView(view, R.id.rcy_horizon_index, "field 'rcyHorizonIndex'");
    // rcyContent takes the view whose id is content, a name that differs from the field's.
    view = finder.findRequiredView(source, R.id.content, "field 'rcyContent'");
    target.rcyContent = finder.castView(view, R.id.content, "field 'rcyContent'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.indexBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.tvTitleName = null;
    target.tvCommit = null;
    target.rcyHorizonIndex = null;
    target.rcyContent = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
