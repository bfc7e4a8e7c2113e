/*
 * Binds the search result screen's seventeen view fields to their layout views through
 * ButterKnife, and clears them again. bind looks up each id under source with findRequiredView,
 * casts the view to the field's declared type with castView, and stores it on target. unbind sets
 * the same fields back to null. bind has to run before any field is read, as the activity does
 * right after setContentView.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * The type parameter lets one binder serve Activity_Search_Result or any subclass. The fields are
 * assigned on the target directly, so in the activity they are package-private rather than
 * private.
 */
public class Activity_Search_Result$$ViewBinder<T extends Activity_Search_Result> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. In each pair of lines, the quoted description names
    // the field in the error thrown when the id is absent or the view has a different type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.btn_lcs, "field 'btnLcs'");
    target.btnLcs = finder.castView(view, R.id.btn_lcs, "field 'btnLcs'");
    view = finder.findRequiredView(source, R.id.img_gd, "field 'imgGd'");
    target.imgGd = finder.castView(view, R.id.img_gd, "field 'imgGd'");
    view = finder.findRequiredView(source, R.id.btn_gd, "field 'btnGd'");
    target.btnGd = finder.castView(view, R.id.btn_gd, "field 'btnGd'");
    view = finder.findRequiredView(source, R.id.img_wd, "field 'imgWd'");
    target.imgWd = finder.castView(view, R.id.img_wd, "field 'imgWd'");
    view = finder.findRequiredView(source, R.id.btn_wd, "field 'btnWd'");
    target.btnWd = finder.castView(view, R.id.btn_wd, "field 'btnWd'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tv_lcs, "field 'tvLcs'");
    target.tvLcs = finder.castView(view, R.id.tv_lcs, "field 'tvLcs'");
    view = finder.findRequiredView(source, R.id.tv_gd, "field 'tvGd'");
    target.tvGd = finder.castView(view, R.id.tv_gd, "field 'tvGd'");
    view = finder.findRequiredView(source, R.id.tv_wd, "field 'tvWd'");
    target.tvWd = finder.castView(view, R.id.tv_wd, "field 'tvWd'");
    view = finder.findRequiredView(source, R.id.img_lcs, "field 'imgLcs'");
    target.imgLcs = finder.castView(view, R.id.img_lcs, "field 'imgLcs'");
    view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
    target.tvLingyu = finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
    view = finder.findRequiredView(source, R.id.layout_more, "field 'layoutMore'");
    target.layoutMore = finder.castView(view, R.id.layout_more, "field 'layoutMore'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order. A field added to bind needs a
    // matching line here.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.btnLcs = null;
    target.imgGd = null;
    target.btnGd = null;
    target.imgWd = null;
    target.btnWd = null;
    target.layoutContent = null;
    target.tvLcs = null;
    target.tvGd = null;
    target.tvWd = null;
    target.imgLcs = null;
    target.tvLingyu = null;
    target.layoutMore = null;
    target.layoutTitle = null;
  }
}
