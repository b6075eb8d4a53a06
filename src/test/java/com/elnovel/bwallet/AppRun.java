package com.elnovel.bwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part for tests and for the start runner: starts the app as the launcher would, and
 * hands each activity that the app starts on to Robolectric, as Android would. No app logic here.
 */
public final class AppRun {
    /** A phone screen, and a tablet screen (Utils.isTablet reads the screen size). */
    public static final String PHONE = "w411dp-h891dp-normal-port-xxhdpi";
    public static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    private AppRun() {
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts, resumes and shows the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            c.setup();
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that {@code from} started last; null if it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Like next(), checking the class of the started activity. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Activity a = next(from);
        if (a == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        if (!expected.isInstance(a)) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but "
                    + a.getClass().getSimpleName() + " was started");
        }
        return expected.cast(a);
    }

    /** Follows the chain of started activities from the launcher until one of the given class. */
    public static <T extends Activity> T launchTo(Class<T> until) {
        Activity a = launch();
        for (int i = 0; i < 10 && !until.isInstance(a); i++) {
            Activity n = next(a);
            if (n == null) {
                throw new AssertionError("stopped at " + a.getClass().getSimpleName());
            }
            a = n;
        }
        return until.cast(a);
    }

    /**
     * Hands the result that {@code child} finished with back to {@code parent}, for the request with
     * which {@code parent} started it, as Android does when the child finishes.
     */
    public static void finishTo(Activity child, Activity parent) {
        ShadowActivity sc = shadowOf(child);
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        if (started == null) {
            throw new AssertionError(parent.getClass().getSimpleName() + " started nothing for a result");
        }
        shadowOf(parent).receiveResult(started.intent, sc.getResultCode(), sc.getResultIntent());
        idle();
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screen(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : a.getResources().getDisplayMetrics().widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : a.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
