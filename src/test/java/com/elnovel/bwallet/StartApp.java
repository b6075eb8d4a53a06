package com.elnovel.bwallet;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start runner (README: "Start the app"): launches the manifest's launcher activity as Android
 * would, on a phone and on a tablet screen, lets the app route itself to its main screen (the user
 * taps Agree on the first-run privacy screen), and writes a PNG of each screen it reaches to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @Config(qualifiers = AppRun.PHONE)
    public void phone() {
        run("phone");
    }

    @Test
    @Config(qualifiers = AppRun.TABLET)
    public void tablet() {
        run("tablet");
    }

    private static void run(String form) {
        Activity a = AppRun.launch();
        for (int i = 1; a != null && i <= 5; i++) {
            System.out.println(form + " screen " + i + ": " + a.getClass().getName() + " -> "
                    + AppRun.screen(a, "start-" + form + "-" + i + "-" + a.getClass().getSimpleName()));
            if (a instanceof StartBeforeUsing) {
                a.findViewById(R.id.re16).performClick(); // the user agrees to the privacy policy
            }
            a = AppRun.next(a);
        }
    }
}
