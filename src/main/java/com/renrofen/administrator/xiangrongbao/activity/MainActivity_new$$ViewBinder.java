/*
 * Binds MainActivity_new's image viewer for ButterKnife. bind finds the view with id
 * v_image_watcher in source, fails when it is absent, casts it and stores it in imageWatcher;
 * unbind sets that field back to null.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.browsepicture.ImageWatcher;

public class MainActivity_new$$ViewBinder<T extends MainActivity_new> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_image_watcher, "field 'imageWatcher'");
    target.imageWatcher = finder.castView(view, R.id.v_image_watcher, "field 'imageWatcher'");
  }

  @Override public void unbind(T target) {
    target.imageWatcher = null;
  }
}
