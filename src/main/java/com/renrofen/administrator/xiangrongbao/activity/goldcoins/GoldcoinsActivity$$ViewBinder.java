/*
 * Wires GoldcoinsActivity to its layout: seven fields are looked up by id and cast to their
 * declared types, and seven clickable views get listeners that all forward to target.onClick.
 * tv_push_gold and tv_pull_gold are both stored in fields and given click listeners. image_back,
 * image_problem and the three history rows only get listeners and are never stored. unbind clears
 * only the fields.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrofen.administrator.xiangrongbao.R;

public class GoldcoinsActivity$$ViewBinder<T extends GoldcoinsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so bind stops with an error naming the described field or method if
    // an id is missing from the layout or has the wrong view type.
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.image_history, "field 'imageHistory'");
    target.imageHistory = finder.castView(view, R.id.image_history, "field 'imageHistory'");
    view = finder.findRequiredView(source, R.id.image_consumption_history, "field 'imageConsumptionHistory'");
    target.imageConsumptionHistory = finder.castView(view, R.id.image_consumption_history, "field 'imageConsumptionHistory'");
    view = finder.findRequiredView(source, R.id.tv_push_gold, "field 'tvPushGold' and method 'onClick'");
    target.tvPushGold = finder.castView(view, R.id.tv_push_gold, "field 'tvPushGold'");
    // DebouncingOnClickListener passes a click on only when it is enabled. Because every listener
    // here forwards the same view to one onClick, the activity tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pull_gold, "field 'tvPullGold' and method 'onClick'");
    target.tvPullGold = finder.castView(view, R.id.tv_pull_gold, "field 'tvPullGold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_push, "field 'tvTotalPush'");
    target.tvTotalPush = finder.castView(view, R.id.tv_total_push, "field 'tvTotalPush'");
    view = finder.findRequiredView(source, R.id.tv_total_pull, "field 'tvTotalPull'");
    target.tvTotalPull = finder.castView(view, R.id.tv_total_pull, "field 'tvTotalPull'");
    // Views bound only for a method are still looked up as required, but no reference to them is
    // kept.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_problem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_push_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pull_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_consumption_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared. The click listeners installed in bind remain set on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvGold = null;
    target.imageHistory = null;
    target.imageConsumptionHistory = null;
    target.tvPushGold = null;
    target.tvPullGold = null;
    target.tvTotalPush = null;
    target.tvTotalPull = null;
  }
}
