/*
 * Bundles a MyMarkerView, a clicked flag and an Lcs value for one view, each with a getter and
 * setter.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import com.renrofen.administrator.xiangrongbao.view.MyMarkerView;

public class MarkerObject {

    /**当前视图的marker*/
    private MyMarkerView myMarkerView;
    /**当前视图选中的点*/
    private boolean isClicked = false;
    /**当前视图选中的点数据*/
    private Lcs lcs;

    public MyMarkerView getMyMarkerView() {
        return myMarkerView;
    }

    public void setMyMarkerView(MyMarkerView myMarkerView) {
        this.myMarkerView = myMarkerView;
    }

    public boolean isClicked() {
        return isClicked;
    }

    /**
     * The setter is named setClicked and the getter isClicked, following the boolean accessor
     * pattern; the flag starts false from its initializer.
     */
    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public Lcs getLcs() {
        return lcs;
    }

    public void setLcs(Lcs lcs) {
        this.lcs = lcs;
    }
}
