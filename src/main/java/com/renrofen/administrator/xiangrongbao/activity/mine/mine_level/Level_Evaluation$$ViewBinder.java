/*
 * Looks up the required swipe refresh view by its id, casts it to SwipeRefreshLayout and stores it
 * in the activity's swipeRefreshWidget field; unbind sets that field back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Level_Evaluation$$ViewBinder<T extends Level_Evaluation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshWidget = null;
  }
}
