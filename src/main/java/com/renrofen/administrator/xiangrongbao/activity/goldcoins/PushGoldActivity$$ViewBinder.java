/*
 * Connects PushGoldActivity's three annotated view fields to the views with matching IDs in the
 * given source. It routes taps on the push button to the activity's onClick through a debouncing
 * listener, and unbind clears the fields again.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrofen.administrator.xiangrongbao.R;

public class PushGoldActivity$$ViewBinder<T extends PushGoldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this ID, and the quoted text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.edit_push, "field 'editPush'");
    target.editPush = finder.castView(view, R.id.edit_push, "field 'editPush'");
    view = finder.findRequiredView(source, R.id.tv_push, "field 'tvPush'");
    target.tvPush = finder.castView(view, R.id.tv_push, "field 'tvPush'");
    view = finder.findRequiredView(source, R.id.button_push, "field 'buttonPush' and method 'onClick'");
    target.buttonPush = finder.castView(view, R.id.button_push, "field 'buttonPush'");
    // The debouncing listener ignores taps that come right after an accepted tap, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.editPush = null;
    target.tvPush = null;
    target.buttonPush = null;
  }
}
