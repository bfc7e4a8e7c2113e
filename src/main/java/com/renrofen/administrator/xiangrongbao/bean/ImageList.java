/*
 * Wraps a single image address string with a getter and setter; the address stays null until set.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class ImageList extends BaseBean {
    private String imagesAddress;

    public String getImagesAddress() {
        return imagesAddress;
    }

    public void setImagesAddress(String imagesAddress) {
        this.imagesAddress = imagesAddress;
    }
}
