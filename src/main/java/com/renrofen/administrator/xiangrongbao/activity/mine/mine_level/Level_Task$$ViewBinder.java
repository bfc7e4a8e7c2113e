/*
 * ButterKnife view binder for Level_Task: bind looks up the required swipe-refresh view in the
 * source and assigns it to the activity's field, and unbind clears that field.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Level_Task$$ViewBinder<T extends Level_Task> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    // castView turns the found View into the field's SwipeRefreshLayout type; the description
    // string names the field in any failure message.
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshWidget = null;
  }
}
