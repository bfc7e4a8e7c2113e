/*
 * Binds each view field of a Fragment_MapView to the view with the matching layout id inside a
 * given source, and clears those fields again on unbind. bind looks up each id through the finder
 * and casts the result to the field's type. unbind sets the same seven fields to null, so the
 * target stops holding the views.
 */
package com.renrofen.administrator.xiangrongbao.fragment.frontpage;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_MapView$$ViewBinder<T extends Fragment_MapView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the source layout must contain all seven ids. The quoted text
    // names the field in the finder's error message when a view is missing.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.layout_detailmessage, "field 'layout_detailmessage'");
    target.layout_detailmessage = finder.castView(view, R.id.layout_detailmessage, "field 'layout_detailmessage'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'tv_companyname'");
    target.tv_companyname = finder.castView(view, R.id.tv_companyname, "field 'tv_companyname'");
    view = finder.findRequiredView(source, R.id.tv_advantage, "field 'tv_advantage'");
    target.tv_advantage = finder.castView(view, R.id.tv_advantage, "field 'tv_advantage'");
    view = finder.findRequiredView(source, R.id.tv_nameandcompany, "field 'tv_nameandcompany'");
    target.tv_nameandcompany = finder.castView(view, R.id.tv_nameandcompany, "field 'tv_nameandcompany'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'");
    target.iv_location = finder.castView(view, R.id.iv_location, "field 'iv_location'");
  }

  /**
   * After this the target's view fields are null until bind runs again, so code that touches them
   * in between must check first.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.layout_detailmessage = null;
    target.tv_username = null;
    target.tv_companyname = null;
    target.tv_advantage = null;
    target.tv_nameandcompany = null;
    target.iv_location = null;
  }
}
