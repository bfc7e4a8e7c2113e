/*
 * Links Search_gd_fragemnt's three tab TextViews and its RecyclerViewWithFooter to the views with
 * matching ids in the inflated layout, and clears those fields on unbind. The fragment triggers
 * both through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;

public class Search_gd_fragemnt$$ViewBinder<T extends Search_gd_fragemnt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must find its id and each cast must match the field type, or binding stops with
    // an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs'");
    target.tvSs = finder.castView(view, R.id.tv_ss, "field 'tvSs'");
    view = finder.findRequiredView(source, R.id.tv_wz, "field 'tvWz'");
    target.tvWz = finder.castView(view, R.id.tv_wz, "field 'tvWz'");
    view = finder.findRequiredView(source, R.id.tv_sp, "field 'tvSp'");
    target.tvSp = finder.castView(view, R.id.tv_sp, "field 'tvSp'");
    view = finder.findRequiredView(source, R.id.rec_lcs, "field 'recLcs'");
    target.recLcs = finder.castView(view, R.id.rec_lcs, "field 'recLcs'");
  }

  @Override public void unbind(T target) {
    // Nulling releases the views once onDestroyView runs. The fragment's datas list and adapter
    // field keep their state.
    target.tvSs = null;
    target.tvWz = null;
    target.tvSp = null;
    target.recLcs = null;
  }
}
