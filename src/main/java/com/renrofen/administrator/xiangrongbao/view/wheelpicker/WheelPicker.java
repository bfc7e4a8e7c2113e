/*
 * Keeps a single scroll position, scrollY, and draws every item at its offset from the view's
 * middle, the item nearest the middle in black. Drags change scrollY directly within 0 to (count -
 * 1) * itemHeight; on release the Scroller is started for a fling, a tap or a settle, in each case
 * ending on a multiple of itemHeight, and computeScroll copies its position back into scrollY
 * frame by frame. setData goes back to the first item and remeasures, since the width comes from
 * the items' text.
 */
package com.renrofen.administrator.xiangrongbao.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list: the items stand in a column of VISIBLE_ITEMS rows, dragged or flung
 * up and down, and the one that comes to rest between the two lines in the middle is the current
 * item. Width: the widest item's text, or with setSameWidth(true) the first item's text, taking
 * all items to be as wide.
 */
public class WheelPicker extends View {
    /**
     * The view is five rows tall plus padding, with the current row in the middle.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private List<String> data = new ArrayList<>();
    private boolean sameWidth = false;
    private int itemHeight;
    /** Pixels scrolled down the list: item i is centred when scrollY is i * itemHeight. */
    private int scrollY;
    private float lastY;
    private float downY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        // A row is the text's line spacing plus 20 dp.
        itemHeight = (int) (textPaint.getFontSpacing() + 20 * density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<String> data) {
        // A null list becomes empty; the given list is kept by reference, so the view reads it as
        // it stands at each measure and draw.
        this.data = data == null ? new ArrayList<String>() : data;
        scroller.forceFinished(true);
        scrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setSameWidth(boolean sameWidth) {
        this.sameWidth = sameWidth;
        requestLayout();
    }

    /** The index of the item now in the middle. */
    public int getCurrentItemPosition() {
        if (data.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row: with itemHeight 60, scrollY 89 gives 1.48 and so item 1,
        // while 91 gives 1.52 and item 2; the result is then held within the list.
        int position = Math.round(scrollY / (float) itemHeight);
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // With same width on, only the first item is measured and every other item is taken to be
        // as wide.
        if (sameWidth && !data.isEmpty()) {
            textWidth = textPaint.measureText(data.get(0));
        } else {
            for (String item : data) {
                textWidth = Math.max(textWidth, textPaint.measureText(item));
            }
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact size from the parent, caps at an at-most size, and otherwise
        // uses the size from the text and rows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent and descent are centred on y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int current = getCurrentItemPosition();
        for (int i = 0; i < data.size(); i++) {
            // Item i sits i rows below the middle, moved up by scrollY; items more than one row
            // outside the view are skipped.
            float y = centerY + i * itemHeight - scrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            textPaint.setColor(i == current ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(i), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling or settle, and the parent is asked not to
                // intercept, so an enclosing scrolling view does not take the vertical moves.
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up 10 px adds 10 to scrollY, bringing later items up;
                    // clamp keeps it on the list.
                    scrollY = clamp(scrollY + (int) (lastY - event.getY()));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum; it is negated
                // for the fling because a finger moving down scrolls back toward item 0.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollY, 0, -velocity, 0, 0, 0, maxScroll());
                    // The fling ends on an item.
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on a row above or below the middle brings that row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // With the middle at 150 and itemHeight 60, a tap at y 270 gives rows 2, so
                    // the item two rows below the middle scrolls into it.
                    scroller.startScroll(0, scrollY, 0, snap(scrollY + rows * itemHeight) - scrollY);
                } else {
                    // A slow release after a drag, or a cancel, settles on the nearest row.
                    scroller.startScroll(0, scrollY, 0, snap(scrollY) - scrollY);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Each invalidate leads to another draw and another call here, until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
        }
    }

    private int maxScroll() {
        // With no items this is 0 rather than negative, so clamp pins scrollY at 0.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    private int snap(int y) {
        // With itemHeight 60, y 100 becomes 120 (1.67 rounds to 2), then is kept within the list.
        return clamp(Math.round(y / (float) itemHeight) * itemHeight);
    }
}
