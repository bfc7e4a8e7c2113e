/*
 * Binds the group list fragment's four views by id: bind looks each one up in the given source,
 * casts it and stores it in the matching field of the target. unbind nulls the same four fields.
 */
package com.renrofen.administrator.xiangrongbao.fragment.easefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class GroupListfragment$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.easefragment.GroupListfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error if the id is not in the layout. The
    // quoted field text names the field in that error message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageCreateGroup'");
    target.imageCreateGroup = finder.castView(view, R.id.image_add, "field 'imageCreateGroup'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // These are the fields that loadData null-checks, so calls that arrive after the view is gone
    // skip the UI updates.
    target.recyclerView = null;
    target.imageBack = null;
    target.imageCreateGroup = null;
    target.ptrClassicFrameLayout = null;
  }
}
