/*
 * Looks up the WebView and the four title-bar views of SayDetialActivity by id, casts each one to
 * its field type and stores it in the target. unbind nulls the same five fields, so the activity
 * no longer keeps the views.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class SayDetialActivity$$ViewBinder<T extends SayDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing, so the layout must
    // contain all five ids, including detailWeb.
    view = finder.findRequiredView(source, R.id.detailWeb, "field 'detailWeb'");
    target.detailWeb = finder.<WebView>castView(view, R.id.detailWeb, "field 'detailWeb'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.<RelativeLayout>castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.<RelativeLayout>castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override public void unbind(T target) {
    target.detailWeb = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
  }
}
