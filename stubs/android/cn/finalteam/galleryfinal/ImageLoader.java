/*
 * Stand-in for GalleryFinal's ImageLoader (not served): how the app loads a picture file into an
 * ImageView, given to CoreConfig. The stand-in picks through the system's own screens, which show
 * the pictures themselves, so it keeps the loader without calling it.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
