/*
 * Connects a Search_Activity's seven view fields to the views in its layout through ButterKnife.
 * bind looks up each id with findRequiredView and casts the view to the field's type, and unbind
 * clears the same fields. The label passed with each lookup names the field in the error raised
 * when a view is missing or has the wrong type.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.ClearEditText;

public class Search_Activity$$ViewBinder<T extends Search_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks any of these ids makes bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = (LinearLayout) finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = (LinearLayout) finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = (LinearLayout) finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = (RelativeLayout) finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = (ClearEditText) finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (TextView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  /**
   * Clears exactly the seven fields that bind sets, so the activity keeps no references to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.searchList = null;
    target.btnClear = null;
    target.layoutSearch = null;
    target.layoutNull = null;
    target.layoutContent = null;
    target.editSearch = null;
    target.btnBack = null;
  }
}
