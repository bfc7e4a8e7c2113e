/*
 * Connects the evaluation screen's swipe-refresh layout to its field: bind finds the required view
 * by id and casts it into the target, and unbind sets the field back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * SwipeRefreshLayout控件下拉刷新
 */


public class Activity_Min_Evaluation$$ViewBinder<T extends Activity_Min_Evaluation>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  /**
   * Clearing the field drops the reference to the view once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshWidget = null;
  }
}
