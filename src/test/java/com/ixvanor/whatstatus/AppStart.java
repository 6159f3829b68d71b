/*
 * Follows the app's own start sequence under Robolectric and records what each screen shows. start
 * builds the launch activity, idles the main looper one second at a time until that activity
 * starts another, finishes or runs out of time, then follows the new intent, for at most ten
 * screens. report draws each screen into a PNG and prints its class and visible texts.
 */
package com.ixvanor.whatstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: `mvn -B -ntp test -Dtest=AppStart`.
 * It creates App, launches the launcher activity, follows each screen the app opens by itself for
 * `-Dstart.seconds` (default 30) of the app's clock, and reports each screen it reaches: its visible texts,
 * and a screenshot in target/screens/. Not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Integer.getInteger reads the system property, so -Dstart.seconds=5 gives each screen at
        // most five one-second idles.
        int seconds = Integer.getInteger("start.seconds", 30);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of ten screens ends the walk if the app keeps opening activities, for example
        // two screens that reopen each other.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Clearing next before the wait lets the loop below stop as soon as a newly started
            // activity is seen.
            next = null;
            for (int s = 0; s < seconds && next == null && !activity.isFinishing(); s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(app).getNextStartedActivity();
            }
            // This check catches an activity started during setup when the loop never idled,
            // because the activity finished at once or start.seconds is 0.
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            report(screen, activity, dir);
        }
    }

    private static void report(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        File png = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        // A decor view that was never laid out has zero size, and createBitmap rejects a zero
        // width or height, so 480 by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + "\n  texts: " + texts + "\n  screenshot: " + png);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree, so only
        // texts a user could see are reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are joined with " | " in depth-first order, with no separator before the first
            // one.
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
