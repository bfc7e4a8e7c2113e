/*
 * Binds the eight views of the article-publishing screen to its fields, and clears them again. For
 * each field, bind looks the view up by id in the given source with findRequiredView, then
 * castView converts it to the field's declared type. The quoted field name is the description
 * ButterKnife uses in its error message if a view is missing or has the wrong type. unbind sets
 * the same eight fields back to null, so the activity stops holding on to those views.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_Public_articles$$ViewBinder<T extends Activity_Public_articles> implements ViewBinder<T> {
  /**
   * Runs in layout order, one lookup per field, and it must run after the layout is set. A
   * required id missing from the inflated layout fails here rather than on later use.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.str_title, "field 'strTitle'");
    target.strTitle = finder.castView(view, R.id.str_title, "field 'strTitle'");
    view = finder.findRequiredView(source, R.id.str_zhenwen, "field 'strZhenwen'");
    target.strZhenwen = finder.castView(view, R.id.str_zhenwen, "field 'strZhenwen'");
    view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
    target.tvLingyu = finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
    view = finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.edit_money, "field 'editMoney'");
  }

  /**
   * Nulls exactly the fields that bind set. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.strTitle = null;
    target.strZhenwen = null;
    target.tvLingyu = null;
    target.editMoney = null;
  }
}
