package com.elnovel.bwallet.large;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;

/**
 * Test helper for the tablet screens: opens the tablet home past the consent screen, lets the
 * app's worker threads and delayed posts finish, and adds rows through the app's own DB methods.
 */
final class Tablet {
    private Tablet() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences expense() {
        return app().getSharedPreferences("Expense", Context.MODE_PRIVATE);
    }

    /** Starts the app as the launcher does, consent already given, up to the tablet home. */
    static MainLargeActivty open() {
        expense().edit().putBoolean("frist_using", false).commit();
        MainLargeActivty home = AppRun.launchTo(MainLargeActivty.class);
        settle();
        return home;
    }

    /** Runs the main looper with its clock while the app's worker threads post back to it. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps an entry of the icon rail and returns the fragment it shows. */
    static Fragment show(MainLargeActivty home, int position) {
        ListView rail = home.findViewById(R.id.listview);
        rail.performItemClick(rail.getChildAt(position), position, position);
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** An expense (or income) in the default account (id 1) at the given time. */
    static void transaction(String amount, long time, boolean expense, int recurring) {
        ExpenseDBHelperUtils.insertTransactionAll1(app(), UUID.randomUUID().toString(), amount, time, 0,
                "", "", recurring, expense ? 1 : 46, "0", "0", expense ? 1 : 0, expense ? 0 : 1,
                expense ? 0 : 1, 0, 0, 0, 0, 0, "");
    }

    /** A budget over this month for all categories, as the budget editor saves it. */
    static void budget(String amount) {
        long now = System.currentTimeMillis();
        ExpenseDBHelperUtils.insertBudgetItem(app(), amount, 0, 0, MEntity.getFirstDayOfMonthMillis(now),
                MEntity.getLastDayOfMonthMillis(now), 0, 2, 0, UUID.randomUUID().toString(), "");
    }

    /** A one-off bill due in the given number of days, as the bill editor saves it. */
    static void bill(String name, double amount, int days) {
        long due = System.currentTimeMillis() + days * 24 * 3600 * 1000L;
        ExpenseDBHelperUtils.insertBillRule1(app(), amount, due, -1, name, "", 0, 0, 0, 1, 0, 0);
    }

    /** Gives each test a new process's static fields of the app (TestMyApplication drops the rest). */
    static void reset() {
        MyApplication.showAd = false;
        MyApplication.isShowMainActivity = 0;
        MyApplication.isRuningTransactionRecurringCheck = false;
        MyApplication.show_bill_fragment = 0;
    }
}
