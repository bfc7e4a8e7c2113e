/*
 * Lays out one square ImageView per image address in a grid. setList rebuilds the children and
 * starts each image loading through the Universal Image Loader singleton. onMeasure then sizes all
 * cells and the total height from the child count, and onLayout places them row by row. columns
 * and cellSize serve both passes, so measure and layout agree. Every count except one uses the
 * same third-of-width cell, so four images take two columns of third-width cells.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A grid of pictures from a list of image addresses: one picture shows alone at two thirds of the
 * width, four in two rows of two, any other number in rows of three (square cells). A tap on a
 * picture reports its view and index to the OnItemClickListener.
 */
public class MultiImageView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Gap between cells, 4 dp truncated to whole pixels, e.g. 12 px at density 3.
     */
    private final int space;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<String> lists) {
        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            // Uses the loader's default display options; the loader must be initialised
            // beforehand.
            ImageLoader.getInstance().displayImage(lists.get(i), imageView);
        }
    }

    private int columns() {
        int count = getChildCount();
        // 1 image gives 1 column, 4 give 2, and any other count gives 3.
        return count == 1 ? 1 : (count == 4 ? 2 : 3);
    }

    private int cellSize(int width) {
        // E.g. width 1080 and space 12: a single image gets 720 px, otherwise each cell is (1080 -
        // 24) / 3 = 352 px.
        return getChildCount() == 1 ? width * 2 / 3 : (width - space * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Ceiling division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows, for a height of 2 ×
        // 352 + 12 = 716 px.
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows * cell + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(getWidth());
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Positions start at the view's left and top edges; padding is not added.
            int left = (i % columns) * (cell + space);
            int top = (i / columns) * (cell + space);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
