/*
 * Binds twelve view fields of a CertificationSplashActivity to the views of its layout using
 * ButterKnife, and clears them again on unbind. bind finds each id with findRequiredView and casts
 * the view to the field's declared type. The label passed with each lookup names the field in the
 * error raised when the id is missing or the view has another type.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class CertificationSplashActivity$$ViewBinder<T extends CertificationSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all twelve ids, including the title bar
    // views btn_back, tv_title, img_btn, img_problem, btn_right, tv_right and title_bar.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // Here btn_back is cast to RelativeLayout, while the search screen binds an id of the same
    // name to a TextView; each cast follows its own activity's layout.
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = (ImageButton) finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.img_problem, "field 'imgProblem'");
    target.imgProblem = (ImageButton) finder.castView(view, R.id.img_problem, "field 'imgProblem'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (RelativeLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lin_first, "field 'linFirst'");
    target.linFirst = (LinearLayout) finder.castView(view, R.id.lin_first, "field 'linFirst'");
    view = finder.findRequiredView(source, R.id.lin_second, "field 'linSecond'");
    target.linSecond = (LinearLayout) finder.castView(view, R.id.lin_second, "field 'linSecond'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = (TextView) finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.bu_certification, "field 'buCertification'");
    target.buCertification = (Button) finder.castView(view, R.id.bu_certification, "field 'buCertification'");
  }

  /**
   * Nulls exactly the twelve fields set in bind, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.imgProblem = null;
    target.btnRight = null;
    target.tvRight = null;
    target.titleBar = null;
    target.linFirst = null;
    target.linSecond = null;
    target.tvDetails = null;
    target.buCertification = null;
  }
}
