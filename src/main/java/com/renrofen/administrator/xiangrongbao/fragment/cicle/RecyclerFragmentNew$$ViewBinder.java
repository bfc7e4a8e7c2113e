/*
 * Looks up the four tab TextViews by id in the source view and stores them in the fragment's
 * fields. findRequiredView fails, quoting the field name, when an id is missing from the layout.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class RecyclerFragmentNew$$ViewBinder<T extends RecyclerFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs'");
    target.tvSs = finder.castView(view, R.id.tv_ss, "field 'tvSs'");
    view = finder.findRequiredView(source, R.id.tv_wz, "field 'tvWz'");
    target.tvWz = finder.castView(view, R.id.tv_wz, "field 'tvWz'");
    view = finder.findRequiredView(source, R.id.tv_sp, "field 'tvSp'");
    target.tvSp = finder.castView(view, R.id.tv_sp, "field 'tvSp'");
    view = finder.findRequiredView(source, R.id.tv_zb, "field 'tvZb'");
    target.tvZb = finder.castView(view, R.id.tv_zb, "field 'tvZb'");
  }

  /**
   * Clears the same four fields. RecyclerFragmentNew calls this through ButterKnife.unbind in
   * onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.tvSs = null;
    target.tvWz = null;
    target.tvSp = null;
    target.tvZb = null;
  }
}
