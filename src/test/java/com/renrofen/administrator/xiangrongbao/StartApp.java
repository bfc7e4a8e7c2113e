/*
 * Launches whichever activity the package manager reports as the app's launcher inside
 * Robolectric, lets it settle, prints its visible text and saves a picture of its window. The
 * steps run in a fixed order: resolve the launch intent, build and set up the activity, idle,
 * print the text, measure, draw, then write the PNG. printText walks the view tree on its own and
 * does not depend on the drawing.
 */
package com.renrofen.administrator.xiangrongbao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the server replacement on 127.0.0.1 and the manifest's launcher activity in
 * Robolectric, prints the first screen's visible text and writes its screenshot to
 * target/start-screen.png. Run it with the README's start command; `mvn test` leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the decor view has a laid-out size by
        // the time it is read below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(2000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName() + " on " + server.url());
        printText(root);
        // Measuring again at the current width and height with EXACTLY keeps the size the layout
        // already gave before the view is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws on a width
        // or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and prints a view's own text before its children's. A view that
     * is not VISIBLE returns before the child loop, so its whole subtree is skipped.
     */
    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty input prints its placeholder; a view
            // with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
