/*
 * Stand-in for Compressor 1.x (only 2.x is served, without getDefault): makes a smaller JPEG of a
 * picture. The picture is decoded with a power-of-two sample size, scaled to fit within 720 x 1280
 * keeping its proportions (never enlarged), and written at JPEG quality 80 to the app's cache
 * folder "images", as a new file named after the picture. The original file is only read.
 */
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;
    private static final int QUALITY = 80;

    private static Compressor defaultInstance;

    private final Context context;

    private Compressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Compressor getDefault(Context context) {
        Compressor compressor = new Compressor(context);
        if (defaultInstance == null || defaultInstance.context != compressor.context) {
            defaultInstance = compressor;
        }
        return defaultInstance;
    }

    /** The compressed copy of file; null when the file is not a picture or cannot be written. */
    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= MAX_WIDTH || bounds.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // This stub ignores the picture's EXIF orientation, so a rotated photo keeps its stored
        // orientation. The library turns the picture upright by that tag.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        FileOutputStream stream = null;
        try {
            File out = File.createTempFile((dot > 0 ? name.substring(0, dot) : name) + "_", ".jpg", dir);
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
