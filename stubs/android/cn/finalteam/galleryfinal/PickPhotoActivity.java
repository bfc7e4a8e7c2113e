/*
 * Part of the GalleryFinal stand-in (not served): a see-through screen, declared in the app's
 * manifest, that opens the system camera (ACTION_IMAGE_CAPTURE, the photo written to a new
 * MediaStore entry) or the system gallery (ACTION_PICK, several photos where the gallery allows
 * it, at most the asked number), copies each chosen picture into the app's cache folder
 * "galleryfinal" and hands the copies to GalleryFinal's callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Runs as one round trip. onCreate starts the system camera or gallery under REQUEST_SYSTEM.
 * onActivityResult gathers the returned URIs and copies at most EXTRA_MAX_SIZE of them. finishWith
 * then closes the screen and passes the photos or an error text, with the caller's
 * EXTRA_REQUEST_CODE, to GalleryFinal.deliver. A non-null cameraOutput marks camera mode and is
 * kept in the instance state, so a screen recreated while the camera is open still finds the photo
 * and does not launch the system screen again.
 */
public class PickPhotoActivity extends Activity {

    static final String EXTRA_MODE = "galleryfinal.mode";
    static final String EXTRA_REQUEST_CODE = "galleryfinal.requestCode";
    static final String EXTRA_MAX_SIZE = "galleryfinal.maxSize";
    static final int MODE_CAMERA = 1;
    static final int MODE_GALLERY = 2;

    private static final String STATE_OUTPUT = "galleryfinal.output";
    private static final int REQUEST_SYSTEM = 1;

    private Uri cameraOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraOutput = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        Intent intent;
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraOutput = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (cameraOutput == null) {
                finishWith(null, "the photo has nowhere to go");
                return;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SIZE, 1) > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (android.content.ActivityNotFoundException e) {
            finishWith(null, "no app on this device can do this");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, cameraOutput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM) {
            return;
        }
        if (resultCode != RESULT_OK) {
            finishWith(null, "cancelled");
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (cameraOutput != null) {
            uris.add(cameraOutput);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
        List<PhotoInfo> photos = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                if (photos.size() >= max) {
                    break;
                }
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(copy(uri).getAbsolutePath());
                photos.add(photo);
            }
        } catch (IOException e) {
            finishWith(null, "the photo could not be read");
            return;
        }
        if (photos.isEmpty()) {
            finishWith(null, "no photo was chosen");
        } else {
            finishWith(photos, null);
        }
    }

    private File copy(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        File file = File.createTempFile("photo_", ".jpg", dir);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private void finishWith(List<PhotoInfo> photos, String errorMsg) {
        finish();
        if (GalleryFinal.isNoAnimation()) {
            overridePendingTransition(0, 0);
        }
        GalleryFinal.deliver(getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0), photos, errorMsg);
    }
}
