/*
 * Binds the four views that GroupListActivity's annotated fields need. bind looks up each id in
 * the source, casts it to the field's type and stores it on the target. unbind sets the same four
 * fields back to null. Every lookup is required, so a layout without one of these ids fails the
 * whole bind, and the quoted field name is what ButterKnife reports in that error.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.EmptyRecyclerView;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class GroupListActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.chat.GroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EmptyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = (ImageView) finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageCreateGroup'");
    target.imageCreateGroup = (ImageView) finder.castView(view, R.id.image_add, "field 'imageCreateGroup'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no reference to those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.imageBack = null;
    target.imageCreateGroup = null;
    target.ptrClassicFrameLayout = null;
  }
}
