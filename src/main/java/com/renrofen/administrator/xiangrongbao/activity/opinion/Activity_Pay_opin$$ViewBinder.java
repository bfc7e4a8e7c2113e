/*
 * Connects twenty fields of Activity_Pay_opin to the views in its payment layout, and disconnects
 * them again. bind works through the fields in a fixed pattern: it finds the required view by id
 * in source, casts it to the field's declared type, and stores it on the target. unbind sets the
 * same twenty fields to null. Together the two methods decide whether a field holds a live view,
 * and the activity's initViews, initEvents and onClick all rely on that.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

public class Activity_Pay_opin$$ViewBinder<T extends Activity_Pay_opin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch storage for each lookup. The quoted description names the field in
    // ButterKnife's error when an id is missing from the layout or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // The explicit cast fixes the generic castView result to the field's type, RelativeLayout
    // here; the activity gives this row a click listener that finishes the screen.
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = (ImageButton) finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.check_xrp, "field 'checkXrp'");
    // checkXrp, checkWx and checkZfb are ImageViews, not checkboxes; the activity marks a choice
    // by swapping their image resource.
    target.checkXrp = (ImageView) finder.castView(view, R.id.check_xrp, "field 'checkXrp'");
    view = finder.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    // The activity reads only isChecked on this CheckBox, before it sends a payment request.
    target.checkboxXieyi = (CheckBox) finder.castView(view, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = (TextView) finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.layout_xieyi, "field 'layoutXieyi'");
    target.layoutXieyi = (LinearLayout) finder.castView(view, R.id.layout_xieyi, "field 'layoutXieyi'");
    view = finder.findRequiredView(source, R.id.toPay, "field 'toPay'");
    // toPay is both labelled with the price and used as the trigger for the payment request.
    target.toPay = (Button) finder.castView(view, R.id.toPay, "field 'toPay'");
    view = finder.findRequiredView(source, R.id.check_wx, "field 'checkWx'");
    target.checkWx = (ImageView) finder.castView(view, R.id.check_wx, "field 'checkWx'");
    view = finder.findRequiredView(source, R.id.layout_wx, "field 'layoutWx'");
    // The three layout_* rows receive the clicks that choose a payment type; the matching check_*
    // images only show which row is selected.
    target.layoutWx = (RelativeLayout) finder.castView(view, R.id.layout_wx, "field 'layoutWx'");
    view = finder.findRequiredView(source, R.id.check_zfb, "field 'checkZfb'");
    target.checkZfb = (ImageView) finder.castView(view, R.id.check_zfb, "field 'checkZfb'");
    view = finder.findRequiredView(source, R.id.layout_zfb, "field 'layoutZfb'");
    target.layoutZfb = (RelativeLayout) finder.castView(view, R.id.layout_zfb, "field 'layoutZfb'");
    view = finder.findRequiredView(source, R.id.layout_xrp, "field 'layoutXrp'");
    target.layoutXrp = (RelativeLayout) finder.castView(view, R.id.layout_xrp, "field 'layoutXrp'");
    view = finder.findRequiredView(source, R.id.tv_renwuType, "field 'tvRenwuType'");
    target.tvRenwuType = (TextView) finder.castView(view, R.id.tv_renwuType, "field 'tvRenwuType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_jb, "field 'tvJb'");
    target.tvJb = (TextView) finder.castView(view, R.id.tv_jb, "field 'tvJb'");
    view = finder.findRequiredView(source, R.id.head_picture, "field 'headPicture'");
    // The head picture is the project's RoundImageView; the activity loads a remote image into it
    // when a url extra is given.
    target.headPicture = (RoundImageView) finder.castView(view, R.id.head_picture, "field 'headPicture'");
    view = finder.findRequiredView(source, R.id.tv_opinion_title, "field 'tvOpinionTitle'");
    target.tvOpinionTitle = (TextView) finder.castView(view, R.id.tv_opinion_title, "field 'tvOpinionTitle'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind needs a matching null
    // assignment, or the activity keeps a reference to the view.
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.btnRight = null;
    target.tvRight = null;
    target.checkXrp = null;
    target.checkboxXieyi = null;
    target.tvXieyi = null;
    target.layoutXieyi = null;
    target.toPay = null;
    target.checkWx = null;
    target.layoutWx = null;
    target.checkZfb = null;
    target.layoutZfb = null;
    target.layoutXrp = null;
    target.tvRenwuType = null;
    target.tvMoney = null;
    target.tvJb = null;
    target.headPicture = null;
    target.tvOpinionTitle = null;
  }
}
