/*
 * Binds the activity's refresh layout to its annotated field. bind looks up the required view by
 * id and casts it to SwipeRefreshLayout before storing it; unbind clears the field again.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Level_Task_Activity1$$ViewBinder<T extends Level_Task_Activity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in any error reported when the required view is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.swipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the reference after use means the target no longer holds the view.
        target.swipeRefreshWidget = null;
    }
}
