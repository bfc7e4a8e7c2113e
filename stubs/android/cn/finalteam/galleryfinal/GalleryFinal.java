/*
 * Stand-in for GalleryFinal (not served): takes a photo with the system camera or picks photos
 * from the system gallery, through a see-through PickPhotoActivity, and hands them to the
 * caller's OnHanlderResultCallback as PhotoInfo whose paths are copies in the app's cache.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // The FunctionConfig is ignored for the camera in this stub, so a capture never goes on to
        // the editing or cropping the config may switch on; GalleryFinal itself uses that config
        // after a capture.
        open(PickPhotoActivity.MODE_CAMERA, requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PickPhotoActivity.MODE_GALLERY, requestCode, config.getMaxSize(), callback);
    }

    private static void open(int mode, int requestCode, int maxSize, OnHanlderResultCallback resultCallback) {
        if (coreConfig == null) {
            resultCallback.onHanlderFailure(requestCode, "GalleryFinal.init was not called");
            return;
        }
        if (maxSize < 1) {
            resultCallback.onHanlderFailure(requestCode, "no more photos may be chosen");
            return;
        }
        callback = resultCallback;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PickPhotoActivity.class)
                .putExtra(PickPhotoActivity.EXTRA_MODE, mode)
                .putExtra(PickPhotoActivity.EXTRA_REQUEST_CODE, requestCode)
                .putExtra(PickPhotoActivity.EXTRA_MAX_SIZE, maxSize);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (coreConfig.isNoAnimation() && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    static boolean isNoAnimation() {
        return coreConfig != null && coreConfig.isNoAnimation();
    }

    /** Gives the pick's outcome to the callback of the last open call, once. */
    static void deliver(int requestCode, List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        if (photos != null) {
            target.onHanlderSuccess(requestCode, photos);
        } else {
            target.onHanlderFailure(requestCode, errorMsg);
        }
    }
}
