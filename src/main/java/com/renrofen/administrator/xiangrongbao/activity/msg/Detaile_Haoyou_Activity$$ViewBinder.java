/*
 * Binds the seven annotated profile views of Detaile_Haoyou_Activity from a layout source onto the
 * target's fields, and later clears them. bind must run before any code reads those fields, and
 * unbind sets each one back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Detaile_Haoyou_Activity$$ViewBinder<T extends Detaile_Haoyou_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and then cast to its field's type; the text names the field
   * so an error for a view that is absent or of the wrong type can say which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
    target.tvLingyu = finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
    view = finder.findRequiredView(source, R.id.img_addfriend, "field 'imgAddfriend'");
    target.imgAddfriend = finder.castView(view, R.id.img_addfriend, "field 'imgAddfriend'");
    view = finder.findRequiredView(source, R.id.tv_say, "field 'tvSay'");
    target.tvSay = finder.castView(view, R.id.tv_say, "field 'tvSay'");
    view = finder.findRequiredView(source, R.id.tv_weituo, "field 'tvWeituo'");
    target.tvWeituo = finder.castView(view, R.id.tv_weituo, "field 'tvWeituo'");
  }

  /**
   * Clears exactly the fields bind set, so a new field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.imgSex = null;
    target.tvLingyu = null;
    target.imgAddfriend = null;
    target.tvSay = null;
    target.tvWeituo = null;
  }
}
