/*
 * Keeps the content child's top edge in contentTop and the panel state in panelState, and every
 * move, whether dragged, animated or jumped, passes through onContentMoved, which works out the
 * state and tells the listener. A ViewDragHelper does the dragging: the touch methods feed it
 * events, its callback clamps and places the released content, and computeScroll keeps its settle
 * animation going frame by frame. onLayout puts the content back at contentTop after each layout
 * pass, snapping it to the top view's height or to zero once a state is settled. onFinishInflate
 * picks up the two children, so they must be inflated with the layout.
 */
package com.renrofen.administrator.xiangrongbao.view.dragtoplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A top view over a content view (its two children, in that order). The content is dragged up
 * over the top view to collapse it and down to expand it; on release it settles open or shut,
 * whichever is nearer (or where a fling sends it). Dragging further down while expanded starts a
 * refresh: the listener's onRefresh runs and the content stays lowered until setRefreshing(false).
 * setTouchMode(false) lets the content's own list take vertical touches instead.
 */
public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        /** ratio: how far open the top view is, 0 shut to 1 open (more while pulled to refresh). */
        void onSliding(float ratio);

        void onRefresh();
    }

    private final ViewDragHelper dragHelper;
    /**
     * How far, in pixels, the content may be pulled below the fully open top view: 64dp, so 128px
     * at density 2. Half of it is the line past which a release starts a refresh.
     */
    private final int refreshOffset;
    private View topView;
    private View dragContentView;
    private int topViewHeight;
    private int contentTop;
    /**
     * Starts EXPANDED, so the first layout places the content right under the top view.
     */
    private PanelState panelState = PanelState.EXPANDED;
    private boolean touchMode = true;
    /**
     * Set by a release past the refresh line or by setRefreshing; while true, a release below the
     * open position rests the content half the refresh offset lower instead of at the top view's
     * height.
     */
    private boolean refreshing;
    private PanelListener panelListener;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshOffset = (int) (64 * getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public PanelState getState() {
        return panelState;
    }

    /** true: this layout takes vertical drags; false: they go to the content. */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Clearing it while the content is still below the open position animates the content back
        // to topViewHeight; setting it true moves nothing by itself.
        if (!refreshing && contentTop > topViewHeight) {
            settleTo(topViewHeight, true);
        }
    }

    public void closeTopView(boolean anim) {
        settleTo(0, anim);
    }

    private void settleTo(int top, boolean anim) {
        if (dragContentView == null) {
            return;
        }
        // ViewDragHelper returns false when there is no distance to cover; then, or when no
        // animation is wanted, the content is moved at once and the move is reported directly.
        // When it does animate, computeScroll carries the animation on.
        if (anim && dragHelper.smoothSlideViewTo(dragContentView, dragContentView.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragContentView.offsetTopAndBottom(top - dragContentView.getTop());
            onContentMoved(top);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragTopLayout needs a top view and a content view");
        }
        // Child 0 is the top view and child 1 is the dragged content.
        topView = getChildAt(0);
        dragContentView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dragContentView != null) {
            // The content is as tall as the layout, so it fills it when the top view is shut.
            dragContentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Until inflation has found the children, plain FrameLayout layout is used.
        if (topView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        topViewHeight = topView.getMeasuredHeight();
        // A settled state pins contentTop: EXPANDED puts it at the top view's height (or keeps a
        // lower pulled position while refreshing) and COLLAPSED at zero. SLIDING keeps whatever
        // the last drag left.
        if (panelState == PanelState.EXPANDED) {
            contentTop = refreshing ? Math.max(contentTop, topViewHeight) : topViewHeight;
        } else if (panelState == PanelState.COLLAPSED) {
            contentTop = 0;
        }
        topView.layout(0, 0, topView.getMeasuredWidth(), topViewHeight);
        dragContentView.layout(0, contentTop, dragContentView.getMeasuredWidth(),
                contentTop + dragContentView.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        // Each frame advances the helper's settle animation; its moves come back through
        // onViewPositionChanged and so into onContentMoved.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode) {
            // With touch mode off, any drag in progress is cancelled and every touch goes to the
            // children.
            dragHelper.cancel();
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer that the helper did not see go down.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    /**
     * Example with topViewHeight 300: top 0 is COLLAPSED, 150 is SLIDING with ratio 0.5, 300 is
     * EXPANDED with ratio 1, and 360 during a refresh pull is still EXPANDED with ratio 1.2.
     * onSliding fires on every move, onPanelStateChanged only when the state changes.
     */
    private void onContentMoved(int top) {
        contentTop = top;
        PanelState state;
        if (top <= 0) {
            state = PanelState.COLLAPSED;
        } else if (top >= topViewHeight) {
            state = PanelState.EXPANDED;
        } else {
            state = PanelState.SLIDING;
        }
        if (panelListener != null) {
            panelListener.onSliding(topViewHeight == 0 ? 0 : top / (float) topViewHeight);
        }
        if (state != panelState) {
            panelState = state;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(state);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be grabbed, and only in touch mode.
            return child == dragContentView && touchMode;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return topViewHeight + refreshOffset;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the content between 0 and topViewHeight plus refreshOffset, e.g. 0 to 428 for
            // 300 and 128.
            return Math.max(0, Math.min(topViewHeight + refreshOffset, top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onContentMoved(top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int target;
            // Released more than half the refresh offset below the open position (past 364 for 300
            // and 128) while not refreshing: a refresh starts. The listener may call
            // setRefreshing(false) inside onRefresh, which is why refreshing is read again to
            // choose the target.
            if (releasedChild.getTop() > topViewHeight + refreshOffset / 2 && !refreshing) {
                refreshing = true;
                if (panelListener != null) {
                    panelListener.onRefresh();
                }
                target = refreshing ? topViewHeight + refreshOffset / 2 : topViewHeight;
            } else if (refreshing && releasedChild.getTop() > topViewHeight) {
                target = topViewHeight + refreshOffset / 2;
            } else if (yvel > 0 || (yvel == 0 && releasedChild.getTop() > topViewHeight / 2)) {
                target = topViewHeight;
            } else {
                target = 0;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
            ViewCompat.postInvalidateOnAnimation(DragTopLayout.this);
        }
    }
}
