/*
 * Wires the views of the home-page layout into HomePageFragment's fields and clears them again.
 * bind looks up each of the 18 ids in the inflated layout and stores each view in the matching
 * field. unbind sets the same 18 fields back to null. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, so the fields can only be used between
 * those two calls.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.IcsLinearLayout;
import com.renrofen.administrator.xiangrongbao.view.MarqueeView;
import com.renrofen.administrator.xiangrongbao.view.MyListView;
import com.renrofen.administrator.xiangrongbao.view.convenientbanner.ConvenientBanner;

/**
 * The type bound T is HomePageFragment or a subclass, which lets the binder write the fragment's
 * package-private fields directly.
 */
public class HomePageFragment$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.mainfragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id below must exist in the inflated layout. castView then casts to the field's declared
    // type, for example LinearLayout for layout_top.
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.et_sousuo, "field 'et_sousuo'");
    target.et_sousuo = finder.castView(view, R.id.et_sousuo, "field 'et_sousuo'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.layout_scroll, "field 'layout_scroll'");
    target.layout_scroll = finder.castView(view, R.id.layout_scroll, "field 'layout_scroll'");
    view = finder.findRequiredView(source, R.id.tv_type01, "field 'tv_type01'");
    target.tv_type01 = finder.castView(view, R.id.tv_type01, "field 'tv_type01'");
    view = finder.findRequiredView(source, R.id.tv_type02, "field 'tv_type02'");
    target.tv_type02 = finder.castView(view, R.id.tv_type02, "field 'tv_type02'");
    view = finder.findRequiredView(source, R.id.tv_type03, "field 'tv_type03'");
    target.tv_type03 = finder.castView(view, R.id.tv_type03, "field 'tv_type03'");
    view = finder.findRequiredView(source, R.id.tv_type04, "field 'tv_type04'");
    target.tv_type04 = finder.castView(view, R.id.tv_type04, "field 'tv_type04'");
    view = finder.findRequiredView(source, R.id.tv_type05, "field 'tv_type05'");
    target.tv_type05 = finder.castView(view, R.id.tv_type05, "field 'tv_type05'");
    view = finder.findRequiredView(source, R.id.tv_type06, "field 'tv_type06'");
    target.tv_type06 = finder.castView(view, R.id.tv_type06, "field 'tv_type06'");
    view = finder.findRequiredView(source, R.id.mv_notice, "field 'mv_notice'");
    target.mv_notice = finder.castView(view, R.id.mv_notice, "field 'mv_notice'");
    view = finder.findRequiredView(source, R.id.iv_map, "field 'iv_map'");
    target.iv_map = finder.castView(view, R.id.iv_map, "field 'iv_map'");
    view = finder.findRequiredView(source, R.id.layout_zhuanqu, "field 'layout_zhuanqu'");
    target.layout_zhuanqu = finder.castView(view, R.id.layout_zhuanqu, "field 'layout_zhuanqu'");
    view = finder.findRequiredView(source, R.id.iv_zhuanqu01, "field 'iv_zhuanqu01'");
    target.iv_zhuanqu01 = finder.castView(view, R.id.iv_zhuanqu01, "field 'iv_zhuanqu01'");
    view = finder.findRequiredView(source, R.id.iv_zhuanqu02, "field 'iv_zhuanqu02'");
    target.iv_zhuanqu02 = finder.castView(view, R.id.iv_zhuanqu02, "field 'iv_zhuanqu02'");
    view = finder.findRequiredView(source, R.id.iv_zhuanqu03, "field 'iv_zhuanqu03'");
    target.iv_zhuanqu03 = finder.castView(view, R.id.iv_zhuanqu03, "field 'iv_zhuanqu03'");
    view = finder.findRequiredView(source, R.id.iv_zhuanqu04, "field 'iv_zhuanqu04'");
    target.iv_zhuanqu04 = finder.castView(view, R.id.iv_zhuanqu04, "field 'iv_zhuanqu04'");
    // The id list_lcs fills the field listLcs, so the description string follows the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.list_lcs, "field 'listLcs'");
    target.listLcs = finder.castView(view, R.id.list_lcs, "field 'listLcs'");
  }

  @Override
  public void unbind(T target) {
    target.layout_top = null;
    target.et_sousuo = null;
    target.viewpager = null;
    target.layout_scroll = null;
    target.tv_type01 = null;
    target.tv_type02 = null;
    target.tv_type03 = null;
    target.tv_type04 = null;
    target.tv_type05 = null;
    target.tv_type06 = null;
    target.mv_notice = null;
    target.iv_map = null;
    target.layout_zhuanqu = null;
    target.iv_zhuanqu01 = null;
    target.iv_zhuanqu02 = null;
    target.iv_zhuanqu03 = null;
    target.iv_zhuanqu04 = null;
    target.listLcs = null;
  }
}
