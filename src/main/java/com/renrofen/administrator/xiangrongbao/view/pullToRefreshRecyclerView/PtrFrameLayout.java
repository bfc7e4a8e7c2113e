/*
 * The content's vertical position is mOffset: onLayout puts the content mOffset below the top
 * padding with the header just above it, so a larger offset slides both down. Touch handling turns
 * finger travel into mOffset, changeState moves mState between idle, pull, release-to-refresh and
 * refreshing and tells subclasses, and a ValueAnimator carries the offset to zero or to the header
 * height on release and on refreshComplete. Loading more runs separately: a scroll listener on the
 * first RecyclerView found in the content calls the listener and sets the footer text.
 * onFinishInflate takes the first child that is not the header as the content.
 */
package com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh frame around one content view (a list). Dragging down while the content is at
 * its top moves it down under a header; let go past the header's height and the handler's
 * onRefreshBegin runs, the header staying open until refreshComplete(). With loading more on,
 * scrolling a RecyclerView content to its last row calls the OnLoadMoreListener, with a footer
 * row in a RecyclerAdapterWithHF showing the state, until loadMoreComplete(hasMore).
 */
public class PtrFrameLayout extends ViewGroup {
    /** The content moves by the finger's travel divided by this. */
    private static final float RESISTANCE = 1.7f;
    /**
     * Length of each offset animation, in milliseconds.
     */
    private static final int BACK_DURATION = 200;

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PULL = 1;
    protected static final int STATE_RELEASE_TO_REFRESH = 2;
    protected static final int STATE_REFRESHING = 3;

    private View mHeaderView;
    private View mContent;
    private PtrDefaultHandler mPtrHandler;
    /**
     * Pixels the content sits below its rest position, never negative; 0 hides the header.
     */
    private int mOffset;
    private int mState = STATE_IDLE;
    private boolean mStopPullToRefresh;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Distance a finger must travel before the move counts as a pull.
     */
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private boolean mLoadMoreEnable;
    /**
     * Stops loadMore from being called again while a load runs; cleared by loadMoreComplete or by
     * turning loading more off.
     */
    private boolean mLoadingMore;
    /**
     * False after loadMoreComplete(false), which stops further loads until loading more is turned
     * on again.
     */
    private boolean mHasMore = true;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RecyclerView mRecyclerView;
    private TextView mFooterView;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header) {
        // The old header is removed first, so only one header child exists.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
                break;
            }
        }
        // Searched depth first, so a RecyclerView inside a wrapper view is found too; with none
        // found, loading more never starts.
        mRecyclerView = findRecyclerView(mContent);
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls that bring the last row into view try to load;
                    // startLoadMore applies the other conditions.
                    if (dy > 0 && isAtLastRow()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mHeaderView != null) {
            // The header gets the full inner width and whatever height it asks for; that height is
            // the pull distance that arms a refresh.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (mContent != null) {
            // The content fills the inner area exactly, whatever the offset.
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // The header's bottom meets the content's top: at offset 0 the header lies wholly
            // above the frame, and at an offset equal to its height it shows in full.
            mHeaderView.layout(left, top + mOffset - h, left + mHeaderView.getMeasuredWidth(), top + mOffset);
        }
        if (mContent != null) {
            mContent.layout(left, top + mOffset, left + mContent.getMeasuredWidth(),
                    top + mOffset + mContent.getMeasuredHeight());
        }
    }

    private int getHeaderHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private void setOffset(int offset) {
        // A negative value, from dragging back above the start point, becomes 0. Each change lays
        // out both children again.
        mOffset = Math.max(0, offset);
        requestLayout();
        invalidate();
    }

    private void animateOffsetTo(int target) {
        // A running animation is cancelled first so two animators never fight over mOffset.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(BACK_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ------------------------------------------------------------------ pull to refresh

    public void setPtrHandler(PtrDefaultHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /** While true, pulling does nothing (e.g. while a row's swipe menu is open). */
    public void setStopPullToRefresh(boolean stopPullToRefresh) {
        mStopPullToRefresh = stopPullToRefresh;
    }

    private boolean canPull() {
        // A pull needs a handler and content, no refresh running, no stop set, and the handler's
        // consent, which by default means the content is scrolled to its top.
        return !mStopPullToRefresh && mPtrHandler != null && mContent != null && mState != STATE_REFRESHING
                && mPtrHandler.checkCanDoRefresh(this, mContent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Intercepts only a move that is mostly downward and past the slop. mDownY is
                // reset there so the offset starts from zero instead of jumping by the slop.
                if (!mDragging && dy > mTouchSlop && dy > Math.abs(dx) && canPull()) {
                    mDragging = true;
                    mDownY = ev.getY();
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
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claims the gesture at the down event only when a pull could start; this runs
                // when no child took the touch.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (ev.getY() - mDownY > mTouchSlop && canPull()) {
                        mDragging = true;
                        mDownY = ev.getY();
                    }
                    return mDragging;
                }
                // Example: a finger 170px below the reset start gives offset 100, which with a
                // 120px header is PULL; at 204px the offset reaches 120 and the state becomes
                // RELEASE_TO_REFRESH. Moving back up lowers the offset and returns the state to
                // PULL.
                setOffset((int) ((ev.getY() - mDownY) / RESISTANCE));
                changeState(mOffset >= getHeaderHeight() ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                return false;
            default:
                // Other actions, such as a second pointer, are consumed only during a drag.
                return mDragging;
        }
    }

    private void onRelease() {
        // A header of zero height never starts a refresh. Otherwise the offset animates to the
        // header height so the header stays open, and then the handler is called.
        if (mState == STATE_RELEASE_TO_REFRESH && getHeaderHeight() > 0) {
            animateOffsetTo(getHeaderHeight());
            changeState(STATE_REFRESHING);
            mPtrHandler.onRefreshBegin(this);
        } else {
            // Any other release closes the header.
            changeState(STATE_IDLE);
            animateOffsetTo(0);
        }
    }

    /** Ends a refresh: the header closes. */
    public void refreshComplete() {
        // May be called when no refresh runs; the subclass hook fires only when one did, and the
        // header closes either way.
        if (mState == STATE_REFRESHING) {
            onRefreshComplete();
        }
        changeState(STATE_IDLE);
        animateOffsetTo(0);
    }

    private void changeState(int state) {
        // Repeated states are dropped, so onStateChanged runs once per change even though every
        // move calls this.
        if (mState != state) {
            mState = state;
            onStateChanged(state);
        }
    }

    /** Lets a subclass show the state in its header. */
    protected void onStateChanged(int state) {
    }

    /** Called once when a refresh ends. */
    protected void onRefreshComplete() {
    }

    // ------------------------------------------------------------------ load more

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        if (loadMoreEnable) {
            // Turning it on resets hasMore and shows the footer, which happens only when the
            // adapter is a RecyclerAdapterWithHF.
            mHasMore = true;
            showFooter("上拉加载更多");
        } else {
            // Turning it off clears a pending load's flag and removes the footer row.
            mLoadingMore = false;
            RecyclerAdapterWithHF adapter = getAdapterWithHF();
            if (adapter != null && mFooterView != null) {
                adapter.removeFooter(mFooterView);
            }
        }
    }

    public boolean getLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /** Ends a load-more; hasMore false says there is nothing further to load. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        // The footer text changes only while loading more is on.
        if (mLoadMoreEnable) {
            showFooter(hasMore ? "上拉加载更多" : "没有更多了");
        }
    }

    private boolean isAtLastRow() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!(lm instanceof LinearLayoutManager) || adapter == null) {
            return false;
        }
        // True once the adapter's last position is on screen, a footer row included; layouts other
        // than LinearLayoutManager never count.
        return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void startLoadMore() {
        // No load while it is off, already loading, out of data, without a listener, or during a
        // refresh.
        if (!mLoadMoreEnable || mLoadingMore || !mHasMore || mOnLoadMoreListener == null || mState == STATE_REFRESHING) {
            return;
        }
        // Set before the listener runs, so a listener that calls loadMoreComplete at once leaves
        // it cleared.
        mLoadingMore = true;
        showFooter("正在加载...");
        mOnLoadMoreListener.loadMore();
    }

    private RecyclerAdapterWithHF getAdapterWithHF() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof RecyclerAdapterWithHF) {
            return (RecyclerAdapterWithHF) mRecyclerView.getAdapter();
        }
        return null;
    }

    private void showFooter(String text) {
        RecyclerAdapterWithHF adapter = getAdapterWithHF();
        if (adapter == null) {
            return;
        }
        // The footer view is made on first use and then reused with new text.
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            mFooterView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mFooterView.setPadding(0, pad, 0, pad);
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterView.setText(text);
        adapter.addFooter(mFooterView);
    }
}
