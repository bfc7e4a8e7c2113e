/*
 * Works in data positions: each layout position minus mHeaderViewCount indexes mDatas, and a row's
 * letter comes from IndexBarDataHelper.getTag. getItemOffsets leaves room above every row that
 * starts a letter, onDraw paints a bar into that room, and onDrawOver then paints the pinned bar
 * above everything. Positions outside the data, such as header rows, get no letter and so no bar.
 * mDatas must be in the order the adapter shows, as after IndexBarDataHelper.sort, or one letter
 * can start several groups.
 */
package com.renrofen.administrator.xiangrongbao.view.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean.IndexTarget;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.List;

/**
 * Letter headers for a list sorted by IndexBar: a bar with the letter above the first row of each
 * letter, and the bar of the letter at the top of the list held at the top, pushed up by the next
 * letter's bar as it arrives. Rows before the data (header rows of a wrapper adapter) are skipped
 * by the count given in setHeaderViewCount.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private static final int TITLE_BG_COLOR = 0xFFEEEEEE;
    private static final int TITLE_FONT_COLOR = 0xFF999999;

    private List<? extends IndexTarget> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Bar height, 30dp; also the space reserved above each group's first row.
     */
    private final int mTitleHeight;
    /**
     * Text inset from the bar's left edge, 16dp.
     */
    private final int mTextLeft;
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends IndexTarget> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTextLeft = (int) (16 * density);
        // Scaled density, so the text follows the user's font size setting.
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends IndexTarget> datas) {
        // Needed when the list object is replaced; changes made to the same list are read afresh
        // on each pass.
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String tagAt(int dataPosition) {
        if (mDatas == null || dataPosition < 0 || dataPosition >= mDatas.size()) {
            return null;
        }
        return IndexBarDataHelper.getTag(mDatas.get(dataPosition));
    }

    /** Whether the row at this data position starts a new letter. */
    private boolean startsGroup(int dataPosition) {
        String tag = tagAt(dataPosition);
        if (tag == null) {
            return false;
        }
        // Example with letters A, A, B: position 0 starts a group, 1 does not, 2 does. A position
        // outside the data has no tag and never starts one.
        return dataPosition == 0 || !tag.equals(tagAt(dataPosition - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (startsGroup(position)) {
                // The bar fills the gap above the child, ending at the edge of the child's top
                // margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The pinned bar needs the first visible position, which is read only from a
        // LinearLayoutManager.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        String tag = tagAt(position);
        // No pinned bar while the first visible row is a header row or the data is empty.
        if (tag == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        int top = parent.getPaddingTop();
        // The next letter's bar pushes this one up as the last row of this letter leaves.
        String next = tagAt(position + 1);
        // Example: 60px bars, no top padding, and the last A row's bottom at 40px gives top -20,
        // so A's bar slides up as B's bar rises under it.
        if (holder != null && next != null && !tag.equals(next)) {
            View child = holder.itemView;
            if (child.getBottom() < top + mTitleHeight) {
                top = child.getBottom() - mTitleHeight;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(TITLE_BG_COLOR);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(TITLE_FONT_COLOR);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // A baseline half the text's bound height below the bar's middle centres the letter
        // vertically.
        c.drawText(tag, left + mTextLeft, top + mTitleHeight / 2f + mBounds.height() / 2f, mPaint);
    }
}
