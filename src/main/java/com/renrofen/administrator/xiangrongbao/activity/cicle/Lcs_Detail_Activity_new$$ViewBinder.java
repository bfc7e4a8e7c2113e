/*
 * Connects the detail screen's fields to the views of its inflated layout. bind looks up each id
 * in source through the ButterKnife Finder, casts the view to the field's type and stores it on
 * target; unbind sets the same fields back to null. The activity calls ButterKnife.bind(this)
 * right after setContentView, so the lookups see the inflated layout. After unbind the fields are
 * null, so code that runs later and touches one of these views throws a NullPointerException.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The bound type is T, a subtype of the activity, so the same binder also serves subclasses that
 * inherit these fields. The fields are package-private, which is what lets this class in the same
 * package assign them directly.
 */
public class Lcs_Detail_Activity_new$$ViewBinder<T extends Lcs_Detail_Activity_new> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout. That makes each R.id entry here a
   * layout requirement of lcs_detail_activity_new.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable holds each looked-up view before it is cast and stored; each lookup is
    // independent of the others, so the order of the pairs below does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView casts to the field's declared type, here TextView. If the layout uses another view
    // class under this id, binding fails here instead of at first use.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tv_gongsi, "field 'tvGongsi'");
    target.tvGongsi = finder.castView(view, R.id.tv_gongsi, "field 'tvGongsi'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.goodReply_And_amount, "field 'goodReply_Amount'");
    target.goodReply_Amount = finder.castView(view, R.id.goodReply_And_amount, "field 'goodReply_Amount'");
    // The tag flow layout bound here gets its Tag_Adapter_new in the activity's initViews.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye'");
    target.tvHangye = finder.castView(view, R.id.tv_hangye, "field 'tvHangye'");
    // The layout id is shushuo while the field is shuoshuo. Renaming either side means changing
    // both the @Bind annotation on the activity field and this pair.
    view = finder.findRequiredView(source, R.id.shushuo, "field 'shuoshuo'");
    target.shuoshuo = finder.castView(view, R.id.shushuo, "field 'shuoshuo'");
    view = finder.findRequiredView(source, R.id.wenzhang, "field 'wenzhang'");
    target.wenzhang = finder.castView(view, R.id.wenzhang, "field 'wenzhang'");
    // shuo_line and wen_line are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.shuo_line, "field 'shuo_line'");
    target.shuo_line = view;
    view = finder.findRequiredView(source, R.id.wen_line, "field 'wen_line'");
    target.wen_line = view;
    view = finder.findRequiredView(source, R.id.img_follow, "field 'imgFollow'");
    target.imgFollow = finder.castView(view, R.id.img_follow, "field 'imgFollow'");
    view = finder.findRequiredView(source, R.id.img_friend, "field 'imgFriend'");
    target.imgFriend = finder.castView(view, R.id.img_friend, "field 'imgFriend'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tv_friend'");
    target.tv_friend = finder.castView(view, R.id.tv_friend, "field 'tv_friend'");
    view = finder.findRequiredView(source, R.id.weituo, "field 'weituo'");
    target.weituo = finder.castView(view, R.id.weituo, "field 'weituo'");
    view = finder.findRequiredView(source, R.id.check_to_Say, "field 'check_to_Say'");
    target.check_to_Say = finder.castView(view, R.id.check_to_Say, "field 'check_to_Say'");
    view = finder.findRequiredView(source, R.id.check_to_Pj, "field 'check_to_Pj'");
    target.check_to_Pj = finder.castView(view, R.id.check_to_Pj, "field 'check_to_Pj'");
    view = finder.findRequiredView(source, R.id.none_shuoshuo, "field 'none_shuoshuo'");
    target.none_shuoshuo = finder.castView(view, R.id.none_shuoshuo, "field 'none_shuoshuo'");
    view = finder.findRequiredView(source, R.id.none_wenzhang, "field 'none_wenzhang'");
    target.none_wenzhang = finder.castView(view, R.id.none_wenzhang, "field 'none_wenzhang'");
    view = finder.findRequiredView(source, R.id.none_pingjia, "field 'none_pingjia'");
    target.none_pingjia = finder.castView(view, R.id.none_pingjia, "field 'none_pingjia'");
    view = finder.findRequiredView(source, R.id.xc_pager, "field 'xc_pager'");
    target.xc_pager = finder.castView(view, R.id.xc_pager, "field 'xc_pager'");
    view = finder.findRequiredView(source, R.id.img_guanzhu, "field 'img_guanzhu'");
    target.img_guanzhu = finder.castView(view, R.id.img_guanzhu, "field 'img_guanzhu'");
    view = finder.findRequiredView(source, R.id.img_yiguanzhu, "field 'img_yiguanzhu'");
    target.img_yiguanzhu = finder.castView(view, R.id.img_yiguanzhu, "field 'img_yiguanzhu'");
    view = finder.findRequiredView(source, R.id.img_addfriends, "field 'img_addfriends'");
    target.img_addfriends = finder.castView(view, R.id.img_addfriends, "field 'img_addfriends'");
    view = finder.findRequiredView(source, R.id.img_delfriends, "field 'img_delfriends'");
    target.img_delfriends = finder.castView(view, R.id.img_delfriends, "field 'img_delfriends'");
    view = finder.findRequiredView(source, R.id.img_pic, "field 'img_pic'");
    target.img_pic = finder.castView(view, R.id.img_pic, "field 'img_pic'");
    // Both lists are cast to RecyclerView. The activity sets their layout managers and adapters
    // only after its details request succeeds.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.say_recyclerView, "field 'say_recyclerView'");
    target.say_recyclerView = finder.castView(view, R.id.say_recyclerView, "field 'say_recyclerView'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds references
   * to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.btn_right = null;
    target.tvGongsi = null;
    target.tvCity = null;
    target.goodReply_Amount = null;
    target.idFlowlayout = null;
    target.tvJj = null;
    target.tvHangye = null;
    target.shuoshuo = null;
    target.wenzhang = null;
    target.shuo_line = null;
    target.wen_line = null;
    target.imgFollow = null;
    target.imgFriend = null;
    target.tv_follow = null;
    target.tv_friend = null;
    target.weituo = null;
    target.check_to_Say = null;
    target.check_to_Pj = null;
    target.none_shuoshuo = null;
    target.none_wenzhang = null;
    target.none_pingjia = null;
    target.xc_pager = null;
    target.img_guanzhu = null;
    target.img_yiguanzhu = null;
    target.img_addfriends = null;
    target.img_delfriends = null;
    target.img_pic = null;
    target.recyclerView = null;
    target.say_recyclerView = null;
  }
}
