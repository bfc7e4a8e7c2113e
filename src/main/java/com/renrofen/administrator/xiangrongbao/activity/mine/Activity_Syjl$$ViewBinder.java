/*
 * Fills the sixteen view fields of an Activity_Syjl from views found by id in a source, and clears
 * them again. bind looks up each id with findRequiredView, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same sixteen fields back to null. bind must
 * run before the activity reads any of these fields, and nothing may read them after unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * The type bound T lets bind and unbind write the package-visible fields of Activity_Syjl, or of a
 * subclass, directly.
 */
public class Activity_Syjl$$ViewBinder<T extends Activity_Syjl> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // it is cast.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into the failure message. As a result, a layout missing any of these ids stops binding at
    // that field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_lcs, "field 'tvLcs'");
    target.tvLcs = finder.castView(view, R.id.tv_lcs, "field 'tvLcs'");
    view = finder.findRequiredView(source, R.id.img_lcs, "field 'imgLcs'");
    target.imgLcs = finder.castView(view, R.id.img_lcs, "field 'imgLcs'");
    view = finder.findRequiredView(source, R.id.btn_lcs, "field 'btnLcs'");
    target.btnLcs = finder.castView(view, R.id.btn_lcs, "field 'btnLcs'");
    view = finder.findRequiredView(source, R.id.tv_gd, "field 'tvGd'");
    target.tvGd = finder.castView(view, R.id.tv_gd, "field 'tvGd'");
    view = finder.findRequiredView(source, R.id.img_gd, "field 'imgGd'");
    target.imgGd = finder.castView(view, R.id.img_gd, "field 'imgGd'");
    view = finder.findRequiredView(source, R.id.btn_gd, "field 'btnGd'");
    target.btnGd = finder.castView(view, R.id.btn_gd, "field 'btnGd'");
    view = finder.findRequiredView(source, R.id.tv_wd, "field 'tvWd'");
    target.tvWd = finder.castView(view, R.id.tv_wd, "field 'tvWd'");
    view = finder.findRequiredView(source, R.id.img_wd, "field 'imgWd'");
    target.imgWd = finder.castView(view, R.id.img_wd, "field 'imgWd'");
    view = finder.findRequiredView(source, R.id.btn_wd, "field 'btnWd'");
    target.btnWd = finder.castView(view, R.id.btn_wd, "field 'btnWd'");
    // The list view is bound last. Activity_Syjl later adds a footer to this list and attaches its
    // adapter.
    view = finder.findRequiredView(source, R.id.lv_cy, "field 'lvCy'");
    target.lvCy = finder.castView(view, R.id.lv_cy, "field 'lvCy'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.titleBar = null;
    target.tvLcs = null;
    target.imgLcs = null;
    target.btnLcs = null;
    target.tvGd = null;
    target.imgGd = null;
    target.btnGd = null;
    target.tvWd = null;
    target.imgWd = null;
    target.btnWd = null;
    target.lvCy = null;
  }
}
