/*
 * ButterKnife binder for the activity: bind finds the required swipe_refresh_widget view in
 * source, casts it and stores it in the activity's swipeRefreshWidget field.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class ER_detail_weituo$$ViewBinder<T extends ER_detail_weituo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the activity's hold on the view once the target is unbound.
    target.swipeRefreshWidget = null;
  }
}
