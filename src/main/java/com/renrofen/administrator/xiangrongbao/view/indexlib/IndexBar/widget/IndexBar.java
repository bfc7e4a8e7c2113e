/*
 * Draws a column of index letters and turns touches on it into list scrolls. setmSourceDatas sorts
 * the rows through IndexBarDataHelper and picks the letter list, so setNeedRealIndex must be
 * called before it to take effect. onDraw splits the view's padded height evenly among the
 * letters. On touch, indexAt maps the finger's y to a letter, and onIndexPressed shows that letter
 * in the hint view and scrolls the layout manager to the first row with that tag; lifting the
 * finger hides the hint.
 */
package com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean.IndexTarget;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Letters down the side of a list. Given the list's rows (setmSourceDatas), it sorts them in place
 * by the pinyin of their text. Touching a letter scrolls the list to the
 * first row under it and shows the letter in the hint view while the finger is down. With
 * setNeedRealIndex(true) only the letters the rows have are listed, else "A".."Z" and "#".
 */
public class IndexBar extends View {
    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", IndexBarDataHelper.OTHER);
    /**
     * ARGB background shown behind the letters while a finger is down; ACTION_UP, ACTION_CANCEL
     * and any other action set it back to transparent.
     */
    private static final int PRESSED_BACKGROUND = 0x39000000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the full list, so the bar draws letters even before any rows are given.
     */
    private List<String> mIndexDatas = new ArrayList<>(ALL_INDEX);
    private boolean isNeedRealIndex;
    private List<? extends IndexTarget> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.DKGRAY);
        // Converts 12 scaled pixels to pixels, so the letters follow the user's font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Sorts these rows in place by pinyin, marks their letters and lists the letters to show. */
    public IndexBar setmSourceDatas(List<? extends IndexTarget> sourceDatas) {
        mSourceDatas = sourceDatas;
        IndexBarDataHelper.sort(sourceDatas);
        // isNeedRealIndex is read here, not at draw time, so changing it later has no effect until
        // rows are set again.
        mIndexDatas = isNeedRealIndex ? IndexBarDataHelper.getIndexTags(sourceDatas) : new ArrayList<>(ALL_INDEX);
        // requestLayout plus invalidate redraw the bar with the new letter count.
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice of the padded height; a 270-pixel bar with no padding
        // and 27 letters gives 10-pixel cells.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // fm.top is negative, so this shift puts the text's vertical middle at the cell's middle;
        // the loop adds each cell's top to it.
        float baselineShift = (cellHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + cellHeight * i + baselineShift, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning true on ACTION_DOWN keeps the MOVE events coming, so sliding the
                // finger keeps updating the letter.
                setBackgroundColor(PRESSED_BACKGROUND);
                int index = indexAt(event.getY());
                if (index >= 0) {
                    onIndexPressed(mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action, such as a second pointer, also clears the pressed look and hides
            // the hint.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private int indexAt(float y) {
        if (mIndexDatas.isEmpty()) {
            return -1;
        }
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        // Touches above or below the letters are clamped to the first or last letter; with
        // 10-pixel cells and no padding, y = 95 gives index 9, the tenth letter.
        int index = (int) ((y - getPaddingTop()) / cellHeight);
        return Math.max(0, Math.min(mIndexDatas.size() - 1, index));
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // The rows were sorted by setmSourceDatas, so the first match is the top of that letter's
        // group. A letter with no rows, which can happen when the full alphabet is shown, scrolls
        // nothing.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(IndexBarDataHelper.getTag(mSourceDatas.get(i)))) {
                // Offset 0 puts that row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
