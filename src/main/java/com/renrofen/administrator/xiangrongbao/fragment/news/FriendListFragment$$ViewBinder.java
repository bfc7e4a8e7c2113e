/*
 * Binds the single rl_root_view RelativeLayout into FriendListFragment.rlRootView, and unbind sets
 * that field back to null.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class FriendListFragment$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.news.FriendListFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
        target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
    }

    @Override
    public void unbind(T target) {

        target.rlRootView = null;
    }
}
