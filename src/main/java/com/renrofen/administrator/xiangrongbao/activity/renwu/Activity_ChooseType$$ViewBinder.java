/*
 * Finds the six views that the layout of an Activity_ChooseType must contain and stores each one
 * in the matching field, then clears those fields again on unbind. ButterKnife.bind(this) runs
 * bind, so the content view must already be set. If a view is missing from the layout,
 * findRequiredView fails, and the quoted field name appears in its message.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_ChooseType$$ViewBinder<T extends Activity_ChooseType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null for an absent id, and castView then casts
    // the view to the field's declared type, here a RelativeLayout.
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
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  /**
   * Nulls exactly the fields that bind set, so any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.gridview = null;
  }
}
