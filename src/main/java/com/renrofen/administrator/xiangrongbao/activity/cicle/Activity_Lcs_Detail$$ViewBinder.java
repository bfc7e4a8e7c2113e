/*
 * Finds the two FrameLayout containers and the SlideDetailsLayout of the detail screen by id,
 * assigns them to the activity's bound fields and clears them on unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.slidedetails.SlideDetailsLayout;

public class Activity_Lcs_Detail$$ViewBinder<T extends Activity_Lcs_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind in onCreate calls this before initViews puts fragments into the front and
   * behind containers; each lookup reports the named field if its id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidedetails_front, "field 'slidedetailsFront'");
    target.slidedetailsFront = finder.castView(view, R.id.slidedetails_front, "field 'slidedetailsFront'");

    view = finder.findRequiredView(source, R.id.slidedetails_behind, "field 'slidedetailsBehind'");
    target.slidedetailsBehind = finder.castView(view, R.id.slidedetails_behind, "field 'slidedetailsBehind'");

    view = finder.findRequiredView(source, R.id.slidedetails, "field 'slidedetails'");
    target.slidedetails = finder.castView(view, R.id.slidedetails, "field 'slidedetails'");
  }

  /**
   * Drops the activity's references to the three bound views.
   */
  @Override public void unbind(T target) {
    target.slidedetailsFront = null;
    target.slidedetailsBehind = null;
    target.slidedetails = null;
  }
}
