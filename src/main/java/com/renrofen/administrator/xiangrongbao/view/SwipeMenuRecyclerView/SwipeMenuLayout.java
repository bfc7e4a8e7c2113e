/*
 * Implements a list row that scrolls its own contents left, through scrollX, to uncover menu
 * children placed past its right edge. Measuring fixes the row at the first child's height and
 * adds the widths of the visible menus into menuWidth, which bounds every scroll. A touch passes
 * through dispatchTouchEvent (the iOS-mode gate), then onInterceptTouchEvent (takes a horizontal
 * drag from the children), then onTouchEvent (drags, then settles). smoothOpen and smoothClose
 * animate scrollX and keep the shared static open row and the state listener in step. Detaching
 * closes the row at once.
 */
package com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to show its menu buttons. The first child is the row's content and
 * fills the width; the other children are the menu buttons, laid out to the right of it at the
 * content's height. Past half of the menu's width on release the row stays open, else it closes.
 * In iOS mode only one row is open at a time: a touch anywhere while a row is open closes that
 * row and goes no further. A tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Length of each open or close slide, in milliseconds.
     */
    private static final int ANIM_DURATION = 200;

    /** The row now open in iOS mode. */
    private static SwipeMenuLayout sOpenLayout;

    private boolean ios = true;
    private boolean swipeEnable = true;
    /**
     * Sum of the widths of the visible menu children, set in onMeasure; 0 means there is nothing
     * to reveal, so no drag ever starts.
     */
    private int menuWidth;
    private final int touchSlop;
    /**
     * The touch-down point, used to tell a horizontal drag from a vertical one.
     */
    private float downX;
    private float downY;
    /**
     * The previous x during a drag; each move scrolls by the difference from it.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Set on a down that closed another open row, so the rest of that gesture is refused too.
     */
    private boolean blockedByOther;
    /**
     * The last state reported to the listener; setOpen calls out only when this changes.
     */
    private boolean open;
    private ValueAnimator animator;
    private OnStateLintenter onStateLintenter;

    public interface OnStateLintenter {
        /** Called when the row opens (true) or closes (false). */
        void state(boolean isOpen);
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movement below this many pixels counts as a tap, not a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setOnStateLintenter(OnStateLintenter onStateLintenter) {
        this.onStateLintenter = onStateLintenter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is first measured against the parent's specs to learn its natural height. It
        // is then measured again at exactly the row width and that height, so it spans the whole
        // row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Each menu child may be at most the row width; within that, its own layout width
            // decides. Its height is forced to the content's height.
            int childWidth = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width);
            menu.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        // The row's own size leaves out the menus, which lie outside its bounds until scrolled in.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x=0. For example, content spans 0..W and two 80px
            // buttons span W..W+80 and W+80..W+160; menuWidth is then 160, and scrollX 160 shows
            // both buttons.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            blockedByOther = false;
            // In iOS mode, a down on any other row while one is open only closes the open row.
            // Returning false refuses the whole gesture.
            if (ios && sOpenLayout != null && sOpenLayout != this) {
                // Another row is open: this touch only closes it.
                sOpenLayout.smoothClose();
                blockedByOther = true;
                return false;
            }
        }
        if (blockedByOther) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch on the content of an open row is taken here, to close the row.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && menuWidth > 0) {
                    float dx = ev.getX() - downX;
                    // A drag is taken from the children only once it passes the slop and is more
                    // horizontal than vertical, so vertical scrolling of the list still reaches
                    // the parent.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                        lastX = ev.getX();
                        // Keeps the enclosing list from taking the gesture while the row is being
                        // dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                return false;
            default:
                // On up and cancel, keep intercepting only if a drag is under way.
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child took the down; here, only horizontal distance beyond the
                // slop starts a drag.
                if (!dragging && swipeEnable && menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left lowers x and raises scrollX, clamped to 0..menuWidth.
                    // For example, scrollX 40, lastX 300 and x 280 give 60.
                    int scroll = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settling rule: with menuWidth 160, a release at scrollX 81 opens the row and
                    // a release at 80 closes it.
                    if (getScrollX() > menuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                } else if (getScrollX() > 0) {
                    // A tap on a row that is partly or fully open closes it instead of counting as
                    // a click.
                    smoothClose();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only an up on a closed row, with no drag, counts as a click; a cancel does
                    // not.
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void smoothOpen() {
        if (ios) {
            // Recorded before the slide, so a down on another row during the slide already closes
            // this one.
            sOpenLayout = this;
        }
        animateTo(menuWidth);
        // The listener hears of the change when the slide starts, not when it ends.
        setOpen(true);
    }

    private void smoothClose() {
        // Clears the shared reference only if it points here, so closing this row never loses
        // track of another open row.
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
        animateTo(0);
        setOpen(false);
    }

    /** Closes the row at once, without the slide. */
    public void quickClose() {
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
        // The running slide is cancelled first, or it would keep scrolling after the jump to 0.
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        setOpen(false);
    }

    private void setOpen(boolean isOpen) {
        if (open != isOpen) {
            open = isOpen;
            if (onStateLintenter != null) {
                onStateLintenter.state(isOpen);
            }
        }
    }

    /**
     * Each slide starts from the current scrollX, so it carries on from a half-dragged position.
     * Any slide still running is cancelled first, so two never fight over scrollX.
     */
    private void animateTo(int scrollX) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), scrollX);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        quickClose();
        super.onDetachedFromWindow();
    }
}
