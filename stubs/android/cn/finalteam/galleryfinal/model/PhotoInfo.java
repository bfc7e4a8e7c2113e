/*
 * Stand-in for GalleryFinal's PhotoInfo (not served): one picked or taken photo, as the path of a
 * file the app can read.
 */
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
