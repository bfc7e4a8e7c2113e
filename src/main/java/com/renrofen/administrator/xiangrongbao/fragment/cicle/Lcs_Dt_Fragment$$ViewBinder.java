/*
 * Looks up Lcs_Dt_Fragment's four tab labels and its content frame by resource id in the inflated
 * view, then stores them in the fragment's fields. Unbind clears the same five fields.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Lcs_Dt_Fragment$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.cicle.Lcs_Dt_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent from the layout.
    // castView does the same if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.tv_gd, "field 'tvGd'");
    target.tvGd = finder.castView(view, R.id.tv_gd, "field 'tvGd'");
    view = finder.findRequiredView(source, R.id.tv_wd, "field 'tvWd'");
    target.tvWd = finder.castView(view, R.id.tv_wd, "field 'tvWd'");
    view = finder.findRequiredView(source, R.id.tv_pj, "field 'tvPj'");
    target.tvPj = finder.castView(view, R.id.tv_pj, "field 'tvPj'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.tvJj = null;
    target.tvGd = null;
    target.tvWd = null;
    target.tvPj = null;
    target.layoutContent = null;
  }
}
