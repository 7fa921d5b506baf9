/*
 * Opens MainActivity under Robolectric and saves its first screen as a PNG image. The whole window
 * is measured and laid out at the display size and then drawn into a bitmap. NATIVE graphics mode
 * makes that drawing produce real pixels.
 */
package com.SelroNor.android.roll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric, and writes the opening screen to a PNG:
 * mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        DisplayMetrics phone = activity.getResources().getDisplayMetrics();

        // EXACTLY specs make the window fill the display's pixel size regardless of what its
        // layout asks for.
        screen.measure(View.MeasureSpec.makeMeasureSpec(phone.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(phone.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, phone.widthPixels, phone.heightPixels);
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 display needs about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(phone.widthPixels, phone.heightPixels, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));

        // This relative path resolves against the working directory, so the target folder must
        // already exist there.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
