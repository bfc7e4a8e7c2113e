/*
 * Stand-in for the AutoLayout library's AutoUtils (no registry serves it): scales views that were
 * laid out for the design screen to the screen the app runs on.
 *
 * Design size: 720x1280 px at xhdpi, that is a 360x640 dp screen. The app's layouts are written
 * in dp for that screen, so every size, margin, padding and text size is multiplied by
 * (screen width in dp / 360): unchanged on a 360 dp wide phone, larger on wider screens, smaller
 * on narrower ones. Width decides for both axes, so shapes keep their proportions.
 * A view is scaled once; calling again on the same view (a recycled row) leaves it as it is.
 */
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    /**
     * The library reads the design width and height from the manifest meta-data and scales heights
     * by screen height; here the design size is fixed.
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    private static final int DONE_SIZE = 1;
    private static final int DONE_REST = 2;

    private static final Map<View, Integer> done = new WeakHashMap<>();

    /** Scales the sizes, margins, padding and text sizes of the view and of every view inside it. */
    public static void auto(View view) {
        walk(view, true);
    }

    /** Scales only the width and height of the view and of every view inside it. */
    public static void autoSize(View view) {
        walk(view, false);
    }

    private static void walk(View view, boolean all) {
        float factor = view.getResources().getConfiguration().screenWidthDp / DESIGN_WIDTH_DP;
        scaleTree(view, factor, all);
    }

    private static void scaleTree(View view, float factor, boolean all) {
        Integer flags = done.get(view);
        int f = flags == null ? 0 : flags;
        if ((f & DONE_SIZE) == 0) {
            scaleSize(view, factor);
            f |= DONE_SIZE;
        }
        if (all && (f & DONE_REST) == 0) {
            scaleMargin(view, factor);
            scalePadding(view, factor);
            scaleText(view, factor);
            f |= DONE_REST;
        }
        done.put(view, f);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTree(group.getChildAt(i), factor, all);
            }
        }
    }

    private static void scaleSize(View view, float factor) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
        if (lp.width > 0) {
            lp.width = scale(lp.width, factor);
        }
        if (lp.height > 0) {
            lp.height = scale(lp.height, factor);
        }
        view.setLayoutParams(lp);
    }

    private static void scaleMargin(View view, float factor) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.leftMargin = scale(mlp.leftMargin, factor);
        mlp.topMargin = scale(mlp.topMargin, factor);
        mlp.rightMargin = scale(mlp.rightMargin, factor);
        mlp.bottomMargin = scale(mlp.bottomMargin, factor);
        view.setLayoutParams(mlp);
    }

    private static void scalePadding(View view, float factor) {
        view.setPadding(scale(view.getPaddingLeft(), factor), scale(view.getPaddingTop(), factor),
                scale(view.getPaddingRight(), factor), scale(view.getPaddingBottom(), factor));
    }

    private static void scaleText(View view, float factor) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * factor);
        }
    }

    private static int scale(int px, float factor) {
        if (px == 0) {
            return 0;
        }
        int scaled = Math.round(px * factor);
        // A line of 1 px stays visible.
        if (scaled == 0) {
            return px > 0 ? 1 : -1;
        }
        return scaled;
    }
}
