/*
 * Looks up each view that the search screen's @Bind fields name in the inflated layout and stores
 * it on the activity, then clears those fields again on unbind. findRequiredView reports the
 * quoted field description when an id is missing from the layout, and castView converts the found
 * view to the field's type.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.EmptyRecyclerView;

public class SearchAddFriendActivity$$ViewBinder<T extends SearchAddFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind in onCreate runs this before initEvents touches any of these fields; source
   * is the view tree that is searched for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");

    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumber'");
    target.editNumber = finder.castView(view, R.id.edit_number, "field 'editNumber'");

    view = finder.findRequiredView(source, R.id.tv_seaech, "field 'tvSeaech'");
    target.tvSeaech = finder.castView(view, R.id.tv_seaech, "field 'tvSeaech'");

    view = finder.findRequiredView(source, R.id.list_search, "field 'listSearch'");
    target.listSearch = finder.castView(view, R.id.list_search, "field 'listSearch'");

    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyview, "field 'emptyView'");
  }

  /**
   * ButterKnife.unbind in onDestroy calls this so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.editNumber = null;
    target.tvSeaech = null;
    target.listSearch = null;
    target.emptyView = null;
  }
}
