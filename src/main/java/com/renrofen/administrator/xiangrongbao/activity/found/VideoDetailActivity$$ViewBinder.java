/*
 * Binds the video detail page's views onto the activity's fields and releases them again. bind
 * looks up each id in the source through the ButterKnife finder, which throws when a required view
 * is missing. It then casts the view to the field's type and assigns it. unbind sets the same nine
 * fields back to null. bind must therefore run before any of these fields are read.
 */
package com.renrofen.administrator.xiangrongbao.activity.found;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class VideoDetailActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.found.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of lines does one lookup then one cast; the quoted text names the field in the
    // error raised for a missing or wrongly typed view.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.recyc_content, "field 'recycContent'");
    target.recycContent = finder.castView(view, R.id.recyc_content, "field 'recycContent'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'layoutPtrclass'");
    target.layoutPtrclass = finder.castView(view, R.id.layout_ptrclass, "field 'layoutPtrclass'");
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment'");
    target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
    // viewMask is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = view;
  }

  /**
   * After this runs, every bound field on the activity is null, which is what the activity's late
   * network callbacks test for.
   */
  @Override public void unbind(T target) {
    target.videoplayer = null;
    target.recycContent = null;
    target.root = null;
    target.btnBack = null;
    target.btnRight = null;
    target.tvRight = null;
    target.layoutPtrclass = null;
    target.editComment = null;
    target.viewMask = null;
  }
}
