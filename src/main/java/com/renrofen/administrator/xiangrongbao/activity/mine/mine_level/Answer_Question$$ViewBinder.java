/*
 * Connects the ten view fields of Answer_Question to the views in its layout, and releases them
 * again. bind looks up each view by resource id in the given source, casts it to the field's type
 * and stores it on the target. unbind sets the same ten fields back to null. bind has to run
 * before the target uses any of these fields.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Answer_Question$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Answer_Question> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the source fails here and the quoted
   * description names the field, rather than leaving the field null. The cast step reports a
   * mismatch between the view's class and the field type the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.layout_img, "field 'layoutImg'");
    target.layoutImg = finder.castView(view, R.id.layout_img, "field 'layoutImg'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.layout_sound, "field 'layoutSound'");
    target.layoutSound = finder.castView(view, R.id.layout_sound, "field 'layoutSound'");
    view = finder.findRequiredView(source, R.id.btn_paizhao, "field 'btnPaizhao'");
    target.btnPaizhao = finder.castView(view, R.id.btn_paizhao, "field 'btnPaizhao'");
    view = finder.findRequiredView(source, R.id.btn_ly, "field 'btnLy'");
    target.btnLy = finder.castView(view, R.id.btn_ly, "field 'btnLy'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title_bar = null;
    target.tv_right = null;
    target.layoutImg = null;
    target.edit = null;
    target.tvNum = null;
    target.tvTime = null;
    target.img = null;
    target.layoutSound = null;
    target.btnPaizhao = null;
    target.btnLy = null;
  }
}
