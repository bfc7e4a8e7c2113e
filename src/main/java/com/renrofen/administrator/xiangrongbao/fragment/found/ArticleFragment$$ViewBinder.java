/*
 * Connects an ArticleFragment to its layout. bind looks up the RecyclerView and the
 * pull-to-refresh frame by id in the given source view, casts each one and stores it on the
 * fragment. unbind clears both fields again.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.lv_opinion, "field 'lv_opinion'");
    target.lv_opinion = (RecyclerView) finder.castView(view, R.id.lv_opinion, "field 'lv_opinion'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // After these fields are cleared, the fragment's network callbacks find a null frame and
    // return early.
    target.lv_opinion = null;
    target.ptrClassicFrameLayout = null;
  }
}
