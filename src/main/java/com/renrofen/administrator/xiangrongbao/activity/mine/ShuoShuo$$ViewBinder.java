/*
 * Binds ShuoShuo's three view fields by id: bind looks up each required view in source and casts
 * it to its field's type, and unbind sets them back to null. Because the fields are assigned
 * directly, they must stay non-private in ShuoShuo.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class ShuoShuo$$ViewBinder<T extends ShuoShuo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'layout_tab'");
    target.layout_tab = (TabLayout) finder.castView(view, R.id.layout_tab, "field 'layout_tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
    target.layout_tab = null;
    target.viewpager = null;
  }
}
