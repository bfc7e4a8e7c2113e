/*
 * Binds each view field of Fragment_mine to the view with the matching id found under a given
 * source, and later clears those fields. bind handles the 23 fields one after another. For each
 * field, findRequiredView looks the id up and castView converts the result to the field's declared
 * type. The quoted field description is only used in the library's error message when a view is
 * missing or has the wrong type. unbind sets the same 23 fields to null, so the fragment stops
 * holding views after its layout is torn down.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * The bound on T lets the binder write the fragment's package-private fields directly, which works
 * because both classes share a package.
 */
public class Fragment_mine$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_mine> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind. Every lookup is required, so a
   * layout lacking any one of these ids makes binding fail at that field, and the fields after it
   * stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to the matching castView call.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    // castView converts to the target field's type, here RelativeLayout; a view of another class
    // in the layout fails at this step rather than later.
    target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
    view = finder.findRequiredView(source, R.id.iv_email, "field 'iv_email'");
    target.iv_email = finder.castView(view, R.id.iv_email, "field 'iv_email'");
    view = finder.findRequiredView(source, R.id.ib_login, "field 'ib_login'");
    target.ib_login = finder.castView(view, R.id.ib_login, "field 'ib_login'");
    view = finder.findRequiredView(source, R.id.layout_usermessage, "field 'layout_usermessage'");
    target.layout_usermessage = finder.castView(view, R.id.layout_usermessage, "field 'layout_usermessage'");
    view = finder.findRequiredView(source, R.id.head_picture, "field 'head_picture'");
    // head_picture is declared as CircleImageView, so the layout element with this id must be that
    // view class for the cast to succeed.
    target.head_picture = finder.castView(view, R.id.head_picture, "field 'head_picture'");
    view = finder.findRequiredView(source, R.id.iv_dairenzheng, "field 'iv_dairenzheng'");
    target.iv_dairenzheng = finder.castView(view, R.id.iv_dairenzheng, "field 'iv_dairenzheng'");
    view = finder.findRequiredView(source, R.id.tv_nologin, "field 'tv_nologin'");
    target.tv_nologin = finder.castView(view, R.id.tv_nologin, "field 'tv_nologin'");
    view = finder.findRequiredView(source, R.id.tv_usercount, "field 'tv_usercount'");
    target.tv_usercount = finder.castView(view, R.id.tv_usercount, "field 'tv_usercount'");
    view = finder.findRequiredView(source, R.id.ib_renzhengjingliren, "field 'ib_renzhengjingliren'");
    target.ib_renzhengjingliren = finder.castView(view, R.id.ib_renzhengjingliren, "field 'ib_renzhengjingliren'");
    view = finder.findRequiredView(source, R.id.iv_jingliren, "field 'iv_jingliren'");
    target.iv_jingliren = finder.castView(view, R.id.iv_jingliren, "field 'iv_jingliren'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'btn_option'");
    target.btn_option = finder.castView(view, R.id.btn_option, "field 'btn_option'");
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btn_attention'");
    target.btn_attention = finder.castView(view, R.id.btn_attention, "field 'btn_attention'");
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'btn_collect'");
    target.btn_collect = finder.castView(view, R.id.btn_collect, "field 'btn_collect'");
    view = finder.findRequiredView(source, R.id.btn_photos, "field 'btn_photos'");
    target.btn_photos = finder.castView(view, R.id.btn_photos, "field 'btn_photos'");
    view = finder.findRequiredView(source, R.id.btn_twocode, "field 'btn_twocode'");
    target.btn_twocode = finder.castView(view, R.id.btn_twocode, "field 'btn_twocode'");
    view = finder.findRequiredView(source, R.id.btn_weituo, "field 'btn_weituo'");
    target.btn_weituo = finder.castView(view, R.id.btn_weituo, "field 'btn_weituo'");
    view = finder.findRequiredView(source, R.id.btn_renwu, "field 'btn_renwu'");
    target.btn_renwu = finder.castView(view, R.id.btn_renwu, "field 'btn_renwu'");
    view = finder.findRequiredView(source, R.id.btn_qianbao, "field 'btn_qianbao'");
    target.btn_qianbao = finder.castView(view, R.id.btn_qianbao, "field 'btn_qianbao'");
    view = finder.findRequiredView(source, R.id.btn_market, "field 'btn_market'");
    target.btn_market = finder.castView(view, R.id.btn_market, "field 'btn_market'");
    view = finder.findRequiredView(source, R.id.btn_tuijian, "field 'btn_tuijian'");
    target.btn_tuijian = finder.castView(view, R.id.btn_tuijian, "field 'btn_tuijian'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btn_comment'");
    target.btn_comment = finder.castView(view, R.id.btn_comment, "field 'btn_comment'");
    view = finder.findRequiredView(source, R.id.btn_receiveraddress, "field 'btn_receiveraddress'");
    target.btn_receiveraddress = finder.castView(view, R.id.btn_receiveraddress, "field 'btn_receiveraddress'");
    view = finder.findRequiredView(source, R.id.btn_set, "field 'btn_set'");
    // This is the last of the 23 pairs; adding a bound field to the fragment needs a new pair here
    // and a matching null assignment in unbind.
    target.btn_set = finder.castView(view, R.id.btn_set, "field 'btn_set'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order. It only drops the references;
   * listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.layout_title = null;
    target.iv_email = null;
    target.ib_login = null;
    target.layout_usermessage = null;
    target.head_picture = null;
    target.iv_dairenzheng = null;
    target.tv_nologin = null;
    target.tv_usercount = null;
    target.ib_renzhengjingliren = null;
    target.iv_jingliren = null;
    target.btn_option = null;
    target.btn_attention = null;
    target.btn_collect = null;
    target.btn_photos = null;
    target.btn_twocode = null;
    target.btn_weituo = null;
    target.btn_renwu = null;
    target.btn_qianbao = null;
    target.btn_market = null;
    target.btn_tuijian = null;
    target.btn_comment = null;
    target.btn_receiveraddress = null;
    target.btn_set = null;
  }
}
