/*
 * Wires Search_Lcs_Fragment's three view fields to the views with matching ids in its inflated
 * layout and clears them again. The fragment reaches bind through ButterKnife.bind in onCreateView
 * and reaches unbind through ButterKnife.unbind in onDestroyView.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Search_Lcs_Fragment$$ViewBinder<T extends Search_Lcs_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must find its id and each cast must fit the field type. Otherwise binding stops
    // with an error that quotes the field description.
    view = finder.findRequiredView(source, R.id.list_lcs, "field 'listLcs'");
    target.listLcs = finder.castView(view, R.id.list_lcs, "field 'listLcs'");
    view = finder.findRequiredView(source, R.id.paixu, "field 'paixu'");
    target.paixu = finder.castView(view, R.id.paixu, "field 'paixu'");
    view = finder.findRequiredView(source, R.id.layout_paixu, "field 'layoutPaixu'");
    target.layoutPaixu = finder.castView(view, R.id.layout_paixu, "field 'layoutPaixu'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the destroyed view hierarchy. The fragment's data list and
    // adapter are not touched here.
    target.listLcs = null;
    target.paixu = null;
    target.layoutPaixu = null;
  }
}
