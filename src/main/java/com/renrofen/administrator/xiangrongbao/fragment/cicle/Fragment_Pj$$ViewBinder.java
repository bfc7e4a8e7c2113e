/*
 * Binds and unbinds the three views Fragment_Pj uses, looking each one up by ID in the source and
 * casting it to the field's type.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_Pj$$ViewBinder<T extends Fragment_Pj> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
            View view;
            // findRequiredView fails when the ID is missing from the layout, and the quoted field
            // name appears in that error.
            view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
            target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
            view = finder.findRequiredView(source, R.id.pj_num, "field 'pjNum'");
            target.pjNum = finder.castView(view, R.id.pj_num, "field 'pjNum'");
            view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");

    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the view references once the fragment's view is destroyed.
        target.swipeRefreshWidget = null;
        target.pjNum = null;
        target.recyclerView = null;
    }
}
