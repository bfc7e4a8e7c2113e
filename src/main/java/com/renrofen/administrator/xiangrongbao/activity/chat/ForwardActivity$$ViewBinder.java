/*
 * Connects ForwardActivity's RecyclerView, IndexBar and hint TextView to its fields by id when
 * ButterKnife.bind runs, and sets them to null on unbind. The list field rcyContent is looked up
 * under R.id.content, not under an id that matches its name.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;

public class ForwardActivity$$ViewBinder<T extends ForwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'rcyContent'");
    target.rcyContent = finder.castView(view, R.id.content, "field 'rcyContent'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.indexBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null on unbind drops the activity's references to its views once
    // ButterKnife.unbind is called.
    target.rcyContent = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
