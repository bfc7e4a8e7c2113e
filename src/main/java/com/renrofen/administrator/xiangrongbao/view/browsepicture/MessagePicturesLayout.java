/*
 * Lays out up to nine thumbnail ImageViews in a grid, reusing nine views made once in the
 * constructor and showing only as many as set receives. set trims both lists to nine, loads the
 * thumbnails with Glide and requests a layout. onMeasure and onLayout then size square cells from
 * the width and place them by column count. A click passes the tapped view, plus copies of the
 * visible views and the full addresses, to the callback.
 */
package com.renrofen.administrator.xiangrongbao.view.browsepicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures as thumbnails: one picture shows alone at two thirds of the width, four in
 * two rows of two, others in rows of three (at most nine). A tap on a thumbnail tells the Callback
 * which one, with all the thumbnails shown and the full pictures' addresses, so it can open them
 * large (ImageWatcher).
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {
    public static final int MAX_DISPLAY_COUNT = 9;

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }

    /**
     * A 4dp gap between cells, both across and down.
     */
    private final int space;
    /**
     * All nine views, made once; after set, visiblePictureList holds the first n of them.
     */
    private final List<ImageView> iPictureList = new ArrayList<>();
    private final List<ImageView> visiblePictureList = new ArrayList<>();
    private final List<String> thumbList = new ArrayList<>();
    private final List<String> dataList = new ArrayList<>();
    private Callback mCallback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setVisibility(GONE);
            picture.setOnClickListener(this);
            addView(picture);
            iPictureList.add(picture);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** thumbs: what the thumbnails show; urls: the full pictures, in the same order. */
    public void set(List<String> thumbs, List<String> urls) {
        thumbList.clear();
        dataList.clear();
        visiblePictureList.clear();
        // Only the first nine thumbnails and the first nine addresses are kept; each list is
        // trimmed on its own.
        thumbList.addAll(thumbs.subList(0, Math.min(thumbs.size(), MAX_DISPLAY_COUNT)));
        dataList.addAll(urls.subList(0, Math.min(urls.size(), MAX_DISPLAY_COUNT)));
        for (int i = 0; i < iPictureList.size(); i++) {
            ImageView picture = iPictureList.get(i);
            if (i < thumbList.size()) {
                picture.setVisibility(VISIBLE);
                visiblePictureList.add(picture);
                Glide.with(getContext()).load(thumbList.get(i)).centerCrop().into(picture);
            } else {
                picture.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    private int columns() {
        int n = thumbList.size();
        // One picture gives one column, four give two columns (a 2x2 block), and any other count
        // gives three.
        return n == 1 ? 1 : (n == 4 ? 2 : 3);
    }

    private int cellSize(int width) {
        int n = thumbList.size();
        if (n == 1) {
            // A single picture takes two thirds of the width. Otherwise a cell is a third of what
            // is left after two gaps, also in the 2x2 case, so four pictures don't fill the width.
            // For example, with width 300 and space 12, a single picture is 200 and other cells
            // are 92.
            return width * 2 / 3;
        }
        return (width - space * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = thumbList.size();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        // Ceiling division: 5 pictures in 3 columns give 2 rows.
        int rows = (n + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (ImageView picture : visiblePictureList) {
            picture.measure(spec, spec);
        }
        // The height is the rows of cells with a gap between each pair of rows: 2 rows of 92 with
        // space 12 give 196.
        setMeasuredDimension(width, rows * cell + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = cellSize(getWidth());
        int columns = columns();
        for (int i = 0; i < visiblePictureList.size(); i++) {
            // Picture i goes to column i % columns and row i / columns; with four pictures, i=3
            // lands in column 1, row 1.
            int l = (i % columns) * (cell + space);
            int t = (i / columns) * (cell + space);
            visiblePictureList.get(i).layout(l, t, l + cell, t + cell);
        }
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // Copies, since a rebound row refills these lists.
            mCallback.onThumbPictureClick((ImageView) v, new ArrayList<>(visiblePictureList), new ArrayList<>(dataList));
        }
    }
}
