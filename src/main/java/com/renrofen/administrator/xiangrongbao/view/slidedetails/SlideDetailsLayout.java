/*
 * Stacks both children at the same place and moves them with translationY by one shared offset,
 * from 0 (front shown) to the layout's height (behind shown). Touch interception decides when a
 * vertical pull becomes a slide, onTouchEvent turns the finger's travel into a new offset, and on
 * release finishDrag picks the target status, which smoothTo animates toward while setting mStatus
 * and telling the listener at once. onLayout resets the offset from mStatus unless an animation is
 * running, so a relayout in mid-animation does not make the panes jump.
 */
package com.renrofen.administrator.xiangrongbao.view.slidedetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two panes, front and behind (its two children), each as tall as the layout. Pulling up at the
 * bottom of the front pane slides the behind pane up into view (OPEN); pulling down at the top of
 * the behind pane slides the front back (CLOSE). A pull shorter than a fifth of the height snaps
 * back. The listener hears each change of status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Fraction of the height a pull must pass to switch status; with height 1000 that is 200 px.
     */
    private static final float THRESHOLD = 0.2f;
    private static final int DURATION = 300;

    private View mFrontView;
    private View mBehindView;
    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    /**
     * How far, in pixels, the front is moved up; the behind pane sits at height minus this.
     */
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly two children are required, and their order fixes which one is the front (child
        // 0) and which the behind pane (child 1).
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlideDetailsLayout holds a front and a behind pane");
        }
        mFrontView = getChildAt(0);
        mBehindView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both children are forced to the layout's full size, so each pane fills the area and the
        // offset range is exactly one height.
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        // While an animation runs it owns mOffset; otherwise the offset follows the status, e.g.
        // OPEN with height 800 gives 800.
        if (mAnimator == null || !mAnimator.isRunning()) {
            mOffset = mStatus == Status.OPEN ? getHeight() : 0;
        }
        applyOffset();
    }

    private void applyOffset() {
        if (mFrontView == null) {
            return;
        }
        mFrontView.setTranslationY(-mOffset);
        // With offset 300 and height 1000 the front moves up 300 and the behind pane's top sits at
        // 700, so the two panes stay joined edge to edge.
        mBehindView.setTranslationY(getHeight() - mOffset);
    }

    /** Whether this view or one of its visible descendants can scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        // Direction 1 asks about scrolling down and -1 about scrolling up; visible children are
        // searched depth first so a nested list counts too.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mFrontView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A move counts only once it passes the touch slop and is more vertical than
                // horizontal.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    // Closed, an upward pull (dy < 0) starts a slide only when nothing in the
                    // front can scroll further down; open, a downward pull starts one only when
                    // nothing in the behind pane can scroll further up.
                    if (mStatus == Status.CLOSE && dy < 0 && !canScroll(mFrontView, 1)) {
                        mDragging = true;
                    } else if (mStatus == Status.OPEN && dy > 0 && !canScroll(mBehindView, -1)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        // The drag's origin is moved to where the slide was taken over, so the
                        // panes do not jump by the slop already travelled.
                        mDownY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that reach here without an earlier interception are put through the same
                // test, so a pull that no child claimed can still start a slide.
                if (!mDragging && !onInterceptTouchEvent(ev)) {
                    return true;
                }
                float dy = ev.getY() - mDownY;
                if (mStatus == Status.CLOSE) {
                    // Closed, a pull up of 150 px gives offset 150; open, a pull down of 150 with
                    // height 1000 gives 850; both stay within 0 to height.
                    mOffset = Math.max(0, Math.min(getHeight(), -dy));
                } else {
                    mOffset = Math.max(0, Math.min(getHeight(), getHeight() - dy));
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    finishDrag();
                }
                return true;
            default:
                return true;
        }
    }

    private void finishDrag() {
        Status target = mStatus;
        // With height 1000, closed needs an offset over 200 to open and open needs it under 800 to
        // close; otherwise the target stays and the panes snap back.
        if (mStatus == Status.CLOSE && mOffset > getHeight() * THRESHOLD) {
            target = Status.OPEN;
        } else if (mStatus == Status.OPEN && getHeight() - mOffset > getHeight() * THRESHOLD) {
            target = Status.CLOSE;
        }
        smoothTo(target);
    }

    private void smoothTo(final Status target) {
        // A running animation is cancelled first so two animators never write mOffset at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target == Status.OPEN ? getHeight() : 0);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
        // Status and listener change when the animation starts, not when it ends; a snap back to
        // the same status notifies nothing.
        if (target != mStatus) {
            mStatus = target;
            if (mListener != null) {
                mListener.onStatucChanged(target);
            }
        }
    }
}
