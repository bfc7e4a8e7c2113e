/*
 * Copies the two views that VideoFragment marks with Bind annotations from an inflated layout into
 * the fragment's fields, and clears both fields again on unbind.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so both ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_opinion, "field 'lv_opinion'");
    target.lv_opinion = finder.castView(view, R.id.lv_opinion, "field 'lv_opinion'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lv_opinion = null;
    target.ptrClassicFrameLayout = null;
  }
}
