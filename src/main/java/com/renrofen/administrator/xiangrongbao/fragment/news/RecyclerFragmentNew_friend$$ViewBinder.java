/*
 * Binds the fragment's four tab TextView fields to the views with ids tv_ss, tv_wz, tv_sp and
 * tv_zb under the given source, and clears them again on unbind.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class RecyclerFragmentNew_friend$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.news.RecyclerFragmentNew_friend> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs'");
    target.tvSs = finder.castView(view, R.id.tv_ss, "field 'tvSs'");
    view = finder.findRequiredView(source, R.id.tv_wz, "field 'tvWz'");
    target.tvWz = finder.castView(view, R.id.tv_wz, "field 'tvWz'");
    view = finder.findRequiredView(source, R.id.tv_sp, "field 'tvSp'");
    target.tvSp = finder.castView(view, R.id.tv_sp, "field 'tvSp'");
    view = finder.findRequiredView(source, R.id.tv_zb, "field 'tvZb'");
    target.tvZb = finder.castView(view, R.id.tv_zb, "field 'tvZb'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView, so the destroyed views are no longer
    // held.
    target.tvSs = null;
    target.tvWz = null;
    target.tvSp = null;
    target.tvZb = null;
  }
}
