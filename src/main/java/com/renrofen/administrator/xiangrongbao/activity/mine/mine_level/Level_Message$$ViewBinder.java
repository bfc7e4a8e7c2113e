/*
 * Wires the views of the Level_Message screen into its annotated fields and clears them again.
 * bind looks up each of the fifteen views by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fifteen fields back to
 * null, so the target no longer holds those views.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

public class Level_Message$$ViewBinder<T extends Level_Message> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field, using the description string, when the
   * id is not found in source, so every one of these views must exist in the layout. castView
   * converts the found View to the field's type, here TextView or RoundImageView. The single local
   * variable view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.min_name, "field 'minName'");
    target.minName = finder.castView(view, R.id.min_name, "field 'minName'");
    view = finder.findRequiredView(source, R.id.min_talk, "field 'minTalk'");
    target.minTalk = finder.castView(view, R.id.min_talk, "field 'minTalk'");
    view = finder.findRequiredView(source, R.id.min_friend, "field 'minFriend'");
    target.minFriend = finder.castView(view, R.id.min_friend, "field 'minFriend'");
    view = finder.findRequiredView(source, R.id.tv_gongsi, "field 'tvGongsi'");
    target.tvGongsi = finder.castView(view, R.id.tv_gongsi, "field 'tvGongsi'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_gd, "field 'tvGd'");
    target.tvGd = finder.castView(view, R.id.tv_gd, "field 'tvGd'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tvTask'");
    target.tvTask = finder.castView(view, R.id.tv_task, "field 'tvTask'");
    view = finder.findRequiredView(source, R.id.tv_xrprz, "field 'tvXrprz'");
    target.tvXrprz = finder.castView(view, R.id.tv_xrprz, "field 'tvXrprz'");
    view = finder.findRequiredView(source, R.id.tv_zyrz, "field 'tvZyrz'");
    target.tvZyrz = finder.castView(view, R.id.tv_zyrz, "field 'tvZyrz'");
    view = finder.findRequiredView(source, R.id.tv_hy, "field 'tvHy'");
    target.tvHy = finder.castView(view, R.id.tv_hy, "field 'tvHy'");
    view = finder.findRequiredView(source, R.id.tv_zw, "field 'tvZw'");
    target.tvZw = finder.castView(view, R.id.tv_zw, "field 'tvZw'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.tv_gs, "field 'tvGs'");
    target.tvGs = finder.castView(view, R.id.tv_gs, "field 'tvGs'");
    // head_picture is the only field that is not a TextView, and its cast relies on the layout
    // declaring that id as a RoundImageView.
    view = finder.findRequiredView(source, R.id.head_picture, "field 'head_picture'");
    target.head_picture = finder.castView(view, R.id.head_picture, "field 'head_picture'");
  }

  /**
   * Nulls every field that bind assigns, in the same order. A field left out here would keep its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.minName = null;
    target.minTalk = null;
    target.minFriend = null;
    target.tvGongsi = null;
    target.tvJob = null;
    target.tvGd = null;
    target.tvTask = null;
    target.tvXrprz = null;
    target.tvZyrz = null;
    target.tvHy = null;
    target.tvZw = null;
    target.tvAddress = null;
    target.tvJj = null;
    target.tvGs = null;
    target.head_picture = null;
  }
}
