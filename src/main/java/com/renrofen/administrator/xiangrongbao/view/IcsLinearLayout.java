package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that puts the theme's divider between its children (ICS style), taking the
 * divider that matches its orientation.
 */
public class IcsLinearLayout extends LinearLayout {

    public IcsLinearLayout(Context context) {
        this(context, null);
    }

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super has already read the orientation from the layout, so it is known here. A later
        // setOrientation keeps the divider chosen now. A vertical stack takes the horizontal line.
        int attr = getOrientation() == VERTICAL ? android.R.attr.dividerHorizontal : android.R.attr.dividerVertical;
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // When the theme has no such divider, no dividers are shown.
        if (a.getDrawable(0) != null) {
            setDividerDrawable(a.getDrawable(0));
            setShowDividers(SHOW_DIVIDER_MIDDLE);
        }
        a.recycle();
    }
}
