/*
 * Launches whatever activity the package manager resolves as the launcher, pumps layout and the
 * looper for about ten seconds of looper time, then prints every visible non-empty text depth
 * first and saves a 720x1280 PNG. The content server is started before anything else and stopped
 * in finally, so its system property never outlives the run.
 */
package com.velvelin.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelin.contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android would: the manifest's launcher activity, on this machine's host
 * (Robolectric). Prints the texts the screen shows and writes target/home.png. The content server
 * stand-in serves the folder given by -Dcontent.dir (default: this folder's stubs/content).
 * Run with the README's start command; it is kept out of the test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A relative path resolves against the working directory.
        ContentServer server = TestApp.serve(new File(System.getProperty("content.dir", "stubs/content")));
        try {
            // setPackage limits resolution to this app's own activities.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.velvelin.ads");
            List<ResolveInfo> found = AppInstance.getInstance().getPackageManager().queryIntentActivities(launcher, 0);
            // Takes the first match; with no launcher entry, get(0) throws.
            Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            View root = activity.getWindow().getDecorView();
            // Each of 100 rounds lays out at 720x1280, fires pre-draw listeners, advances the
            // looper 100 ms and sleeps 50 ms of real time for work off the main looper.
            for (int i = 0; i < 100; i++) {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
                // Robolectric does not draw, so pre-draw listeners are fired by hand.
                root.getViewTreeObserver().dispatchOnPreDraw();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
            System.out.println("Screen of " + launcherClass.getSimpleName() + ":");
            printTexts(root);
            // Laid out once more so changes from the last looper step are drawn.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory; the target folder must already exist.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/home.png");
        } finally {
            // Runs even if startup fails, so the server and its property are always cleaned up.
            TestApp.stop(server);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Parents print before their children, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
