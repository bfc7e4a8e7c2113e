/*
 * Binds the 27 views of an Activity_Msg screen into the activity's fields and later releases them.
 * bind looks up each id in the source, casts the view to the field's declared type and assigns it
 * directly to the target, so the layout must already be inflated and contain every listed id
 * before bind runs. unbind clears the same fields, so the two methods must stay in step: any field
 * added to bind also needs a line in unbind.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * T is bounded by Activity_Msg so the binder can write the activity's fields directly, which
 * requires those fields to be visible from this package rather than private.
 */
public class Activity_Msg$$ViewBinder<T extends Activity_Msg> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched for views, and target is the object whose fields receive
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each found view is cast and stored before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is missing
    // from the source, so a layout without btn_back fails here instead of leaving a null field;
    // the quoted text is used only in that error message.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView checks the view against the field's declared type and throws with the same
    // description on a mismatch, for example if the view with id btn_back is not of the class
    // btnBack is declared as.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The num, yanzheng and content text views repeat as four groups, first unprefixed and then
    // wd, cz and dy, and each group needs its own ids in the layout.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_yanzheng, "field 'tvYanzheng'");
    target.tvYanzheng = finder.castView(view, R.id.tv_yanzheng, "field 'tvYanzheng'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_wd_num, "field 'tvWdNum'");
    target.tvWdNum = finder.castView(view, R.id.tv_wd_num, "field 'tvWdNum'");
    view = finder.findRequiredView(source, R.id.tv_wd_yanzheng, "field 'tvWdYanzheng'");
    target.tvWdYanzheng = finder.castView(view, R.id.tv_wd_yanzheng, "field 'tvWdYanzheng'");
    view = finder.findRequiredView(source, R.id.tv_wd_content, "field 'tvWdContent'");
    target.tvWdContent = finder.castView(view, R.id.tv_wd_content, "field 'tvWdContent'");
    view = finder.findRequiredView(source, R.id.tv_cz_num, "field 'tvCzNum'");
    target.tvCzNum = finder.castView(view, R.id.tv_cz_num, "field 'tvCzNum'");
    view = finder.findRequiredView(source, R.id.tv_cz_yanzheng, "field 'tvCzYanzheng'");
    target.tvCzYanzheng = finder.castView(view, R.id.tv_cz_yanzheng, "field 'tvCzYanzheng'");
    view = finder.findRequiredView(source, R.id.tv_cz_content, "field 'tvCzContent'");
    target.tvCzContent = finder.castView(view, R.id.tv_cz_content, "field 'tvCzContent'");
    view = finder.findRequiredView(source, R.id.tv_dy_num, "field 'tvDyNum'");
    target.tvDyNum = finder.castView(view, R.id.tv_dy_num, "field 'tvDyNum'");
    view = finder.findRequiredView(source, R.id.tv_dy_yanzheng, "field 'tvDyYanzheng'");
    target.tvDyYanzheng = finder.castView(view, R.id.tv_dy_yanzheng, "field 'tvDyYanzheng'");
    view = finder.findRequiredView(source, R.id.tv_dy_content, "field 'tvDyContent'");
    target.tvDyContent = finder.castView(view, R.id.tv_dy_content, "field 'tvDyContent'");
    // The layout_* containers follow; layout_null and img_btn are required like every other id
    // here, so the layout must contain them.
    view = finder.findRequiredView(source, R.id.layout_haoyou, "field 'layoutHaoyou'");
    target.layoutHaoyou = finder.castView(view, R.id.layout_haoyou, "field 'layoutHaoyou'");
    view = finder.findRequiredView(source, R.id.layout_wd, "field 'layoutWd'");
    target.layoutWd = finder.castView(view, R.id.layout_wd, "field 'layoutWd'");
    view = finder.findRequiredView(source, R.id.layout_cz, "field 'layoutCz'");
    target.layoutCz = finder.castView(view, R.id.layout_cz, "field 'layoutCz'");
    view = finder.findRequiredView(source, R.id.layout_dy, "field 'layoutDy'");
    target.layoutDy = finder.castView(view, R.id.layout_dy, "field 'layoutDy'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // These four containers follow the same unprefixed, wd, cz and dy order as the text groups
    // bound above.
    view = finder.findRequiredView(source, R.id.layout_num, "field 'layoutNum'");
    target.layoutNum = finder.castView(view, R.id.layout_num, "field 'layoutNum'");
    view = finder.findRequiredView(source, R.id.layout_wd_num, "field 'layoutWdNum'");
    target.layoutWdNum = finder.castView(view, R.id.layout_wd_num, "field 'layoutWdNum'");
    view = finder.findRequiredView(source, R.id.layout_cz_num, "field 'layoutCzNum'");
    target.layoutCzNum = finder.castView(view, R.id.layout_cz_num, "field 'layoutCzNum'");
    view = finder.findRequiredView(source, R.id.layout_dy_num, "field 'layoutDyNum'");
    target.layoutDyNum = finder.castView(view, R.id.layout_dy_num, "field 'layoutDyNum'");
  }

  /**
   * Sets each bound field back to null so the activity no longer holds the views once it is
   * unbound; reading any of these fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.tvNum = null;
    target.tvYanzheng = null;
    target.tvContent = null;
    target.tvWdNum = null;
    target.tvWdYanzheng = null;
    target.tvWdContent = null;
    target.tvCzNum = null;
    target.tvCzYanzheng = null;
    target.tvCzContent = null;
    target.tvDyNum = null;
    target.tvDyYanzheng = null;
    target.tvDyContent = null;
    target.layoutHaoyou = null;
    target.layoutWd = null;
    target.layoutCz = null;
    target.layoutDy = null;
    target.layoutNull = null;
    target.imgBtn = null;
    target.titleBar = null;
    target.layoutNum = null;
    target.layoutWdNum = null;
    target.layoutCzNum = null;
    target.layoutDyNum = null;
  }
}
