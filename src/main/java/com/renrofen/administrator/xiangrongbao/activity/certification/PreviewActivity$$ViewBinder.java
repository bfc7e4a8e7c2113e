/*
 * Connects each view of the preview layout to the matching field of the activity, and clears those
 * fields again. bind looks up one id at a time in the given source through the Finder and casts
 * the view to the field's declared type. unbind sets the same 22 fields back to null. bind must
 * run after the layout exists and before the activity uses any field. After unbind, every one of
 * these fields reads null.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreviewActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.certification.PreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how to search source, so one bind body serves any root that holds the
   * layout. Every lookup is required: one id missing from the layout stops the whole bind instead
   * of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is only needed until it has
    // been cast and stored.
    View view;
    // The quoted field description is used only to build the error message when a lookup or cast
    // fails. Renaming a field without updating this string leaves the message naming the old
    // field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView converts the generic View to the field's type, here RelativeLayout. If the layout
    // declares a different widget class under this id, binding fails at this point rather than
    // later at first use.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.img_problem, "field 'imgProblem'");
    target.imgProblem = finder.castView(view, R.id.img_problem, "field 'imgProblem'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye'");
    target.tvHangye = finder.castView(view, R.id.tv_hangye, "field 'tvHangye'");
    view = finder.findRequiredView(source, R.id.tv_gongsi, "field 'tvGongsi'");
    target.tvGongsi = finder.castView(view, R.id.tv_gongsi, "field 'tvGongsi'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // This id mixes case and underscores, and it must match the layout resource exactly, so the
    // field name is derived from it and does not repeat it.
    view = finder.findRequiredView(source, R.id.goodReply_And_amount, "field 'goodReplyAndAmount'");
    target.goodReplyAndAmount = finder.castView(view, R.id.goodReply_And_amount, "field 'goodReplyAndAmount'");
    // The field type is the third-party TagFlowLayout, so the layout must declare that class for
    // the cast to succeed.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.tv_user_resume, "field 'tvUserResume'");
    target.tvUserResume = finder.castView(view, R.id.tv_user_resume, "field 'tvUserResume'");
    view = finder.findRequiredView(source, R.id.img_guanzhu, "field 'imgGuanzhu'");
    target.imgGuanzhu = finder.castView(view, R.id.img_guanzhu, "field 'imgGuanzhu'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.img_follow, "field 'imgFollow'");
    target.imgFollow = finder.castView(view, R.id.img_follow, "field 'imgFollow'");
    view = finder.findRequiredView(source, R.id.img_addfriends, "field 'imgAddfriends'");
    target.imgAddfriends = finder.castView(view, R.id.img_addfriends, "field 'imgAddfriends'");
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tvFriend'");
    target.tvFriend = finder.castView(view, R.id.tv_friend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.img_friend, "field 'imgFriend'");
    target.imgFriend = finder.castView(view, R.id.img_friend, "field 'imgFriend'");
    // This id has no tv_ or img_ prefix. It is cast to LinearLayout to match the field declared in
    // the activity.
    view = finder.findRequiredView(source, R.id.weituo, "field 'weituo'");
    target.weituo = finder.castView(view, R.id.weituo, "field 'weituo'");
  }

  /**
   * Clears the same fields that bind assigned, in the same order, so none of them keeps a
   * reference to a destroyed view hierarchy. Adding a binding in bind also needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.imgProblem = null;
    target.btnRight = null;
    target.tvRight = null;
    target.titleBar = null;
    target.imgPic = null;
    target.tvName = null;
    target.tvHangye = null;
    target.tvGongsi = null;
    target.tvCity = null;
    target.goodReplyAndAmount = null;
    target.idFlowlayout = null;
    target.tvUserResume = null;
    target.imgGuanzhu = null;
    target.tvFollow = null;
    target.imgFollow = null;
    target.imgAddfriends = null;
    target.tvFriend = null;
    target.imgFriend = null;
    target.weituo = null;
  }
}
