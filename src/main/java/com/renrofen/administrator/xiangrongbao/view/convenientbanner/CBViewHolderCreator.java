package com.renrofen.administrator.xiangrongbao.view.convenientbanner;

/** Makes a new Holder for each page of a ConvenientBanner. */
public interface CBViewHolderCreator<H extends Holder> {
    /**
     * Called for each page as it is built, so each call must return a new holder.
     */
    H createHolder();
}
