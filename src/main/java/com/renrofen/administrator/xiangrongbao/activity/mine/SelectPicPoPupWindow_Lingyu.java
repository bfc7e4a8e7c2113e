/*
 * Builds a popup by inflating R.layout.alert_dialog_lingyu, keeping its root view in mMenuView and
 * the GridView with id gridview found inside it.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.renrofen.administrator.xiangrongbao.R;

public class SelectPicPoPupWindow_Lingyu extends PopupWindow {
    private GridView gridview;
    private View mMenuView;

    public SelectPicPoPupWindow_Lingyu(Context context, View.OnClickListener itemsOnClick, int tag) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's root attributes are not resolved against any
        // parent view.
        mMenuView = inflater.inflate(R.layout.alert_dialog_lingyu, null);
        gridview = (GridView) mMenuView.findViewById(R.id.gridview);
    }
}
