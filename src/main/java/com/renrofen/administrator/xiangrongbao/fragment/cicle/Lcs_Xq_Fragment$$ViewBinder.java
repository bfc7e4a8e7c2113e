/*
 * Looks up Lcs_Xq_Fragment's tag flow layout, back button and two switchable layouts by resource
 * id, then assigns them to its fields. Unbind sets the same four fields back to null.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Lcs_Xq_Fragment$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.cicle.Lcs_Xq_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type, makes the lookup throw an exception that names
    // the quoted field.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.layout_xia, "field 'layoutXia'");
    target.layoutXia = finder.castView(view, R.id.layout_xia, "field 'layoutXia'");
    view = finder.findRequiredView(source, R.id.layout_up, "field 'layoutUp'");
    target.layoutUp = finder.castView(view, R.id.layout_up, "field 'layoutUp'");
  }

  @Override
  public void unbind(T target) {
    // Runs on unbind, so the fragment keeps no views after its hierarchy is destroyed.
    target.idFlowlayout = null;
    target.btnBack = null;
    target.layoutXia = null;
    target.layoutUp = null;
  }
}
