/*
 * Binds CertifiTionTiemAdapter.ViewHolder's radioItem to the view with id radio_item under source;
 * findRequiredView throws when that id is absent, and unbind sets the field back to null.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class CertifiTionTiemAdapter$ViewHolder$$ViewBinder<T extends CertifiTionTiemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_item, "field 'radioItem'");
    target.radioItem = finder.castView(view, R.id.radio_item, "field 'radioItem'");
  }

  @Override public void unbind(T target) {
    target.radioItem = null;
  }
}
