/*
 * Plays mask fades and staggered button animations for a popup. showAlpha and hideAlpha fade a
 * view with ObjectAnimator, showAnimation raises the buttons one after another, and closeAnimation
 * drops them in reverse order and dismisses the popup once the last one lands. The fade methods
 * are static, while the button methods need an instance.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 动画工具：背景遮罩的淡入淡出，发布弹窗里按钮的弹出和收回
 */
public class AnimUtils {
    private static final long ALPHA_DURATION = 300;
    private static final long ITEM_DURATION = 300;
    /** 相邻按钮动画的间隔 */
    private static final long ITEM_DELAY = 50;
    /** 按钮弹出、收回时移动的距离（px） */
    private static final float ITEM_DISTANCE = 300f;

    /**
     * 遮罩淡入（显示）
     */
    public static void showAlpha(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(ALPHA_DURATION).start();
    }

    /**
     * 遮罩淡出，结束后隐藏
     */
    public static void hideAlpha(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(ALPHA_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only after the fade ends, so the fade-out can be seen; once
                // GONE, the invisible mask also stops taking touches.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 按钮依次从下方升起并淡入
     */
    public void showAnimation(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // Each view is reset to 300 px down and fully transparent before it animates, so every
            // opening starts from the same place.
            view.setTranslationY(ITEM_DISTANCE);
            view.setAlpha(0f);
            // The delay grows with the index: with three buttons they start at 0, 50 and 100 ms
            // and finish at 300, 350 and 400 ms.
            view.animate().translationY(0f).alpha(1f)
                    .setDuration(ITEM_DURATION).setStartDelay(i * ITEM_DELAY).start();
        }
    }

    /**
     * 按钮依次落下并淡出，全部结束后关闭弹窗（弹窗已关闭时不再处理）
     */
    public void closeAnimation(List<View> views, final PopupWindow popupWindow) {
        // With no buttons, no animation would ever call dismiss, so the popup is closed at once.
        if (views.isEmpty()) {
            dismiss(popupWindow);
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            ObjectAnimator down = ObjectAnimator.ofFloat(view, "translationY", 0f, ITEM_DISTANCE);
            ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            // The stagger runs in reverse: with three buttons, index 2 starts at 0 ms, index 1 at
            // 50 ms and index 0 at 100 ms, so index 0 ends last at 400 ms.
            down.setDuration(ITEM_DURATION).setStartDelay((views.size() - 1 - i) * ITEM_DELAY);
            fade.setDuration(ITEM_DURATION).setStartDelay((views.size() - 1 - i) * ITEM_DELAY);
            if (i == 0) {
                // 第一个按钮最后开始，它结束时全部结束
                down.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss(popupWindow);
                    }
                });
            }
            down.start();
            fade.start();
        }
    }

    private void dismiss(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
