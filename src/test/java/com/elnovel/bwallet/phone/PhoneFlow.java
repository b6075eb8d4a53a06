package com.elnovel.bwallet.phone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helper for the phone screens: starts the app past the consent screen, turns the home's
 * pages, taps the add button and waits for the screens' background loads.
 */
public final class PhoneFlow {
    private PhoneFlow() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences expense() {
        return app().getSharedPreferences("Expense", Context.MODE_PRIVATE);
    }

    /** The phone home, reached from the launcher as a returning user, with its pages loaded. */
    public static MainActivity start() {
        initWorkManager();
        // a new process: no account register open
        MyApplication.floatAB_view = 0;
        expense().edit().putBoolean("frist_using", false).commit();
        MainActivity main = AppRun.launchTo(MainActivity.class);
        settle();
        return main;
    }

    /** Starts WorkManager as the host does before the home enqueues its daily widget work. */
    static void initWorkManager() {
        try {
            WorkManager.getInstance(app());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(app(), new Configuration.Builder().build());
        }
    }

    /** Taps the bottom tab of page 0 (today) .. 4 (bills). */
    public static void page(MainActivity main, int page) {
        main.mViewPager.setCurrentItem(page, false);
        settle();
    }

    /** Taps the add button and returns the screen it opened. */
    public static <T extends Activity> T fab(MainActivity main, Class<T> screen) {
        main.findViewById(R.id.fab).performClick();
        return AppRun.next(main, screen);
    }

    /** Taps row pos of a list. */
    public static void item(ListView list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        AppRun.idle();
    }

    /** Gives the screens' executors and handlers time to finish their loads. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            AppRun.idle();
            sleep();
        }
        AppRun.idle();
    }

    /** Runs the main looper until the condition holds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            AppRun.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("condition not reached");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
