package com.renrofen.administrator.xiangrongbao.view.convenientbanner;

import android.content.Context;
import android.view.View;

/** One page of a ConvenientBanner: makes the page's view, then fills it with the page's data. */
public interface Holder<T> {
    View createView(Context context);

    /**
     * Fills the view made by createView with the data for page position.
     */
    void UpdateUI(Context context, int position, T data);
}
