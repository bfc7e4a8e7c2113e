/*
 * Binds GroupMembersActivity's three views. bind finds each required id in the source, casts it to
 * the field's type and stores it on the target, and unbind nulls the same three fields. The quoted
 * field names label ButterKnife's error when an id is missing or of the wrong type.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;

public class GroupMembersActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.chat.GroupMembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'rcyContent'");
    target.rcyContent = (RecyclerView) finder.castView(view, R.id.content, "field 'rcyContent'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = (IndexBar) finder.castView(view, R.id.indexBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = (TextView) finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
  }

  @Override public void unbind(T target) {
    target.rcyContent = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
