/*
 * Binds the two views that AddFriendNoticeActivity uses by id, and releases them again when the
 * activity is unbound.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class AddFriendNoticeActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.chat.AddFriendNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryl_message, "field 'rylMessage'");
    target.rylMessage = finder.castView(view, R.id.ryl_message, "field 'rylMessage'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'layoutPtrclass'");
    target.layoutPtrclass = finder.castView(view, R.id.layout_ptrclass, "field 'layoutPtrclass'");
  }

  @Override
  public void unbind(T target) {
    target.rylMessage = null;
    target.layoutPtrclass = null;
  }
}
