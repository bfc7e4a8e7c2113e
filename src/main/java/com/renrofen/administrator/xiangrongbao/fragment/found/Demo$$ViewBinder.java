/*
 * Binds seven views of a Demo fragment to its fields by resource id and clears them again. The
 * bind step runs once per inflated view. The unbind step sets every one of those fields back to
 * null, so code in Demo that runs after its view is destroyed must check them for null.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

public class Demo$$ViewBinder<T extends Demo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to its field's type. findRequiredView fails when the
   * layout lacks an id. The quoted field name is only used in the error message, so every one of
   * these ids must be present in the layout passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_opinion, "field 'lv_opinion'");
    target.lv_opinion = finder.castView(view, R.id.lv_opinion, "field 'lv_opinion'");
    view = finder.findRequiredView(source, R.id.radio_change, "field 'radioChange'");
    target.radioChange = finder.castView(view, R.id.radio_change, "field 'radioChange'");
    view = finder.findRequiredView(source, R.id.item_one, "field 'radioButtonOne'");
    target.radioButtonOne = finder.castView(view, R.id.item_one, "field 'radioButtonOne'");
    view = finder.findRequiredView(source, R.id.item_two, "field 'radioButtonTwo'");
    target.radioButtonTwo = finder.castView(view, R.id.item_two, "field 'radioButtonTwo'");
    view = finder.findRequiredView(source, R.id.item_three, "field 'radioButtonThree'");
    target.radioButtonThree = finder.castView(view, R.id.item_three, "field 'radioButtonThree'");
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.layout_ptrclass, "field 'ptrClassicFrameLayout'");
  }

  /**
   * Nulls exactly the fields that bind set and nothing else. Demo's network callbacks rely on this
   * when they test ptrClassicFrameLayout for null before touching any views.
   */
  @Override public void unbind(T target) {
    target.lv_opinion = null;
    target.radioChange = null;
    target.radioButtonOne = null;
    target.radioButtonTwo = null;
    target.radioButtonThree = null;
    target.rootView = null;
    target.ptrClassicFrameLayout = null;
  }
}
