/*
 * Copies the fragment's layout views into its fields and clears them again. bind looks up each
 * view by id in source and casts it to the field's type, and unbind sets the same nine fields back
 * to null.
 */
package com.renrofen.administrator.xiangrongbao.fragment.easefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class FriendListfragment$$ViewBinder<T extends FriendListfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_friends_list, "field 'relFriendList'");
    target.relFriendList = finder.castView(view, R.id.rl_friends_list, "field 'relFriendList'");
    view = finder.findRequiredView(source, R.id.lin_search, "field 'linResearCh'");
    target.linResearCh = finder.castView(view, R.id.lin_search, "field 'linResearCh'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'resultView'");
    target.resultView = finder.castView(view, R.id.search_content, "field 'resultView'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexbar'");
    target.indexbar = finder.castView(view, R.id.indexBar, "field 'indexbar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvSideBarHint, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'tvSearchClear'");
    target.tvSearchClear = finder.castView(view, R.id.search_clear, "field 'tvSearchClear'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.relFriendList = null;
    target.linResearCh = null;
    target.editSearch = null;
    target.resultView = null;
    target.ptrClassicFrameLayout = null;
    target.indexbar = null;
    target.tvIndex = null;
    target.tvSearchClear = null;
  }
}
