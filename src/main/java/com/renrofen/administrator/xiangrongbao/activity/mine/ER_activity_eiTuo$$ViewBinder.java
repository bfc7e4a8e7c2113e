/*
 * Binds the activity's swipe-refresh layout and line view by resource id through ButterKnife's
 * Finder, and sets both fields back to null on unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class ER_activity_eiTuo$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.ER_activity_eiTuo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups use findRequiredView, so binding fails if the inflated layout lacks either id.
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.layout_line, "field 'layoutLine'");
    target.layoutLine = view;
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshWidget = null;
    target.layoutLine = null;
  }
}
