/*
 * Binds the pull-to-refresh frame and the RecyclerView of Fragment_MyTalking's layout into its
 * fields on ButterKnife.bind and clears both on unbind; both lookups are required, so a layout
 * lacking either id fails when the fragment creates its view.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class Fragment_MyTalking$$ViewBinder<T extends Fragment_MyTalking> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_ptrclass, "field 'layout_ptrclass'");
        target.layout_ptrclass = (PtrClassicFrameLayout) finder.castView(view, R.id.layout_ptrclass, "field 'layout_ptrclass'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    }

    @Override
    public void unbind(final T target) {
        target.layout_ptrclass = null;
        target.recycler_view = null;
    }
}
