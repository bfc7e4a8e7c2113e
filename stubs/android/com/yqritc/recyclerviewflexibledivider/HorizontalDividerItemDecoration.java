/*
 * Stand-in for the flexible-divider library's HorizontalDividerItemDecoration (no registry serves
 * it): a line under every row of a vertical RecyclerView except the last, drawn with a colour or
 * a drawable, of the given thickness, inset by the given left and right margins. The row is given
 * that much room below it.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a fixed light grey line when neither color nor drawable is set, while the library's
 * builder then falls back to the theme's android:listDivider drawable.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final Drawable drawable;
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    private HorizontalDividerItemDecoration(Builder builder) {
        drawable = builder.drawable;
        if (drawable == null) {
            paint = new Paint();
            paint.setColor(builder.color);
        } else {
            paint = null;
        }
        if (builder.size >= 0) {
            size = builder.size;
        } else if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            size = drawable.getIntrinsicHeight();
        } else {
            size = 1;
        }
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + size;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color = 0xffdddddd;
        private Drawable drawable;
        private int size = -1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        /** The line's colour, taken as given (ARGB). */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder drawable(int drawableResId) {
            this.drawable = ContextCompat.getDrawable(context, drawableResId);
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            this.size = context.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        public Builder marginResId(int leftMarginResId, int rightMarginResId) {
            this.marginLeft = context.getResources().getDimensionPixelSize(leftMarginResId);
            this.marginRight = context.getResources().getDimensionPixelSize(rightMarginResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
