/*
 * Binds the views of a GaodeMapFragment layout into the target's annotated fields and clears them
 * again. bind looks up each of eighteen ids in source through the Finder and casts the result to
 * its field's type; unbind sets the same eighteen fields back to null. A view is reachable through
 * the target only between a bind and the following unbind, because unbind drops the references
 * without touching the views themselves.
 */
package com.renrofen.administrator.xiangrongbao.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.MyMapView;

/**
 * The bound T extends GaodeMapFragment, so this binder also serves subclasses, which inherit the
 * same fields.
 */
public class GaodeMapFragment$$ViewBinder<T extends GaodeMapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is used for every id, so a layout that lacks any of these ids makes binding
   * fail rather than leave a field null. The quoted third argument is the field description used
   * in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup. castView casts the found view to the field's
    // declared type, so btnClient must be a RelativeLayout in the layout even though its id reads
    // like a button.
    view = finder.findRequiredView(source, R.id.btn_client, "field 'btnClient'");
    target.btnClient = finder.castView(view, R.id.btn_client, "field 'btnClient'");
    // mMapView is set here, and onCreateView then looks it up once more by the same id.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btn_handlers, "field 'btnHandlers'");
    target.btnHandlers = finder.castView(view, R.id.btn_handlers, "field 'btnHandlers'");
    view = finder.findRequiredView(source, R.id.btn_weituo, "field 'btnWeituo'");
    target.btnWeituo = finder.castView(view, R.id.btn_weituo, "field 'btnWeituo'");
    view = finder.findRequiredView(source, R.id.radio, "field 'radio'");
    target.radio = finder.castView(view, R.id.radio, "field 'radio'");
    view = finder.findRequiredView(source, R.id.tv_licai, "field 'tvLicai'");
    target.tvLicai = finder.castView(view, R.id.tv_licai, "field 'tvLicai'");
    view = finder.findRequiredView(source, R.id.tv_yinhangdai, "field 'tvYinhangdai'");
    target.tvYinhangdai = finder.castView(view, R.id.tv_yinhangdai, "field 'tvYinhangdai'");
    view = finder.findRequiredView(source, R.id.tv_duanrong, "field 'tvDuanrong'");
    target.tvDuanrong = finder.castView(view, R.id.tv_duanrong, "field 'tvDuanrong'");
    view = finder.findRequiredView(source, R.id.tv_xinyongka, "field 'tvXinyongka'");
    target.tvXinyongka = finder.castView(view, R.id.tv_xinyongka, "field 'tvXinyongka'");
    view = finder.findRequiredView(source, R.id.tv_guquan, "field 'tvGuquan'");
    target.tvGuquan = finder.castView(view, R.id.tv_guquan, "field 'tvGuquan'");
    view = finder.findRequiredView(source, R.id.tv_baoxian, "field 'tvBaoxian'");
    target.tvBaoxian = finder.castView(view, R.id.tv_baoxian, "field 'tvBaoxian'");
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
   * Clears every field that bind set, in the same order, so the fragment stops holding the view
   * hierarchy after it is torn down.
   */
  @Override public void unbind(T target) {
    target.btnClient = null;
    target.mMapView = null;
    target.tvAddress = null;
    target.btnHandlers = null;
    target.btnWeituo = null;
    target.radio = null;
    target.tvLicai = null;
    target.tvYinhangdai = null;
    target.tvDuanrong = null;
    target.tvXinyongka = null;
    target.tvGuquan = null;
    target.tvBaoxian = null;
    target.layout_detailmessage = null;
    target.tv_username = null;
    target.tv_companyname = null;
    target.tv_advantage = null;
    target.tv_nameandcompany = null;
    target.iv_location = null;
  }
}
