/*
 * Starts the app's launcher activity under Robolectric, then follows the chain of activities each
 * screen starts, for at most five screens, saving a PNG of each window's decor view. After each
 * screen is built, the main looper's clock moves forward one second at a time for up to eight
 * seconds, until that screen starts another activity. The intent it started becomes the next
 * screen. The walk ends early when the package has no launch intent or a screen starts nothing
 * within its eight seconds.
 */
package com.telvirex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app from the manifest's launcher under Robolectric, follows each screen it
 * opens for a few seconds, as a user would see it, and writes a picture of each to target/screens/.
 * Run: mvn -q test -Dtest=LaunchApp (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // n is both the screen count and the file prefix, so the launcher's picture is named
        // "1-<ActivityName>.png".
        for (int n = 1; intent != null && n <= 5; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Clearing the intent makes the inner loop wait only for activities started by this
            // screen.
            intent = null;
            for (int s = 0; s < 8 && intent == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The picture is taken after the waiting, so it shows the screen as it stood when it
            // started the next one, or after the full eight seconds.
            File out = new File(dir, n + "-" + cls.getSimpleName() + ".png");
            if (shoot(activity.getWindow().getDecorView(), out)) {
                System.out.println("SCREEN " + cls.getName() + " -> " + out.getPath());
            }
        }
    }

    private static boolean shoot(View root, File out) throws Exception {
        // A view that was never laid out has zero size, and Bitmap.createBitmap throws on a zero
        // dimension. Such a screen is skipped with false instead of failing the run.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return false;
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is filled with white first, so a transparent window background shows as white
        // in the PNG instead of clear pixels.
        bmp.eraseColor(Color.WHITE);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
