/*
 * Binds the views of GroupSettingActivity for the ButterKnife library. When ButterKnife.bind(this)
 * runs in the activity's onCreate, bind assigns each of the fourteen annotated fields from the
 * inflated layout. unbind sets the same fields back to null when the activity is destroyed. bind
 * has to run after setContentView, because every lookup searches the view tree that setContentView
 * created.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.view.View;

import com.renrofen.administrator.xiangrongbao.R;

public class GroupSettingActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.chat.GroupSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * For each field it first looks up the view by resource id with findRequiredView and then casts
   * it to the field's declared type with castView. The quoted text names the field, so the error
   * for a missing id or a wrong view type says which field failed. A layout that lacks any one of
   * these ids stops binding at that point.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tv_group_describe, "field 'tvGroupDescribe'");
    target.tvGroupDescribe = finder.castView(view, R.id.tv_group_describe, "field 'tvGroupDescribe'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.rl_edit_group_name, "field 'rlGroupName'");
    target.rlGroupName = finder.castView(view, R.id.rl_edit_group_name, "field 'rlGroupName'");
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'");
    target.rlClear = finder.castView(view, R.id.rl_clear, "field 'rlClear'");
    view = finder.findRequiredView(source, R.id.rl_des, "field 'rlDes'");
    target.rlDes = finder.castView(view, R.id.rl_des, "field 'rlDes'");
    view = finder.findRequiredView(source, R.id.rl_group, "field 'rlGroupImage'");
    target.rlGroupImage = finder.castView(view, R.id.rl_group, "field 'rlGroupImage'");
    view = finder.findRequiredView(source, R.id.to_close_message, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.to_close_message, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.rl_check_message, "field 'rlCheckMessage'");
    target.rlCheckMessage = finder.castView(view, R.id.rl_check_message, "field 'rlCheckMessage'");
    view = finder.findRequiredView(source, R.id.rl_add_user, "field 'rlAddUser'");
    target.rlAddUser = finder.castView(view, R.id.rl_add_user, "field 'rlAddUser'");
    view = finder.findRequiredView(source, R.id.rl_delete_user, "field 'rlDeleteUser'");
    target.rlDeleteUser = finder.castView(view, R.id.rl_delete_user, "field 'rlDeleteUser'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds these
   * views once it is destroyed.
   */
  @Override public void unbind(T target) {
    target.tvGroupName = null;
    target.tvGroupDescribe = null;
    target.tvNumber = null;
    target.gridView = null;
    target.imageBack = null;
    target.rlGroupName = null;
    target.rlClear = null;
    target.rlDes = null;
    target.rlGroupImage = null;
    target.toggleButton = null;
    target.rlCheckMessage = null;
    target.rlAddUser = null;
    target.rlDeleteUser = null;
    target.btnExit = null;
  }
}
