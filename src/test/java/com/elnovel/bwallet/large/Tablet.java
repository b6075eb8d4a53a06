package com.elnovel.bwallet.large;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.Utils;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Predicate;

/**
 * Test helper for the tablet screens: opens the tablet home past the consent screen, lets the
 * app's worker threads and delayed posts finish, walks the rail and Settings as a user does, and
 * adds rows through the app's own DB methods.
 */
final class Tablet {
    private Tablet() {
    }

    /** Starts the app as the launcher does, consent already given, up to the tablet home. */
    static MainLargeActivty open() {
        PhoneFlow.expense().edit().putBoolean("frist_using", false).commit();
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

    /** A view of the fragment that the rail shows now. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(MainLargeActivty main, int id) {
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(id);
    }

    /** The first view of the given type under root that passes the test, depth first. */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens Settings from the rail and taps the preference with the given key. */
    static Activity setting(MainLargeActivty main, String key) {
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = AppRun.next(main, SettingActivity.class);
        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().getFragments().get(0);
        f.findPreference(key).performClick();
        return AppRun.next(settings);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        AppRun.idle();
    }

    /** Taps the positive button of the dialog shown last; its click arrives by the main looper. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        AppRun.idle();
    }

    static int account(String name, String amount) {
        return (int) ExpenseDBHelperUtils.insertAccount(PhoneFlow.app(), name, amount,
                System.currentTimeMillis(), 0, 1, 0, 0);
    }

    /** An expense (kind 0), income (1) or transfer (4) of the given account(s); returns its id. */
    static int transaction(String amount, long when, int category, int expenseAccount,
                           int incomeAccount, int kind, int payee, String notes) {
        return (int) ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), Utils.getUUID(), amount, when, 0,
                notes, "", 0, category, "0", "", expenseAccount, incomeAccount, kind, payee, 0, 0, 0, 0, "");
    }

    static int categoryId(String name, int type) {
        return (int) ExpenseDBHelperUtils.selectCategoryByName(PhoneFlow.app(), name, type).get(0).get("_id");
    }

    /** A monthly budget of the category (0: all categories) over the given days, as the budget editor saves it. */
    static int budget(String amount, int category, long start, long end) {
        return (int) ExpenseDBHelperUtils.insertBudgetItem(PhoneFlow.app(), amount, 0, category,
                start, end, 0, 2, 0, Utils.getUUID(), "");
    }

    /** A one-off Utilities bill due at the given time, as the bill editor saves it. */
    static int bill(String name, double amount, long due) {
        return (int) ExpenseDBHelperUtils.insertBillRule1(PhoneFlow.app(), amount, due, -1, name, "",
                0, 0, 0, categoryId("Utilities", 0), 0, 0);
    }

    /** Gives each test a new process's static fields of the app (TestMyApplication drops the rest). */
    static void reset() {
        MyApplication.showAd = false;
        MyApplication.isShowMainActivity = 0;
        MyApplication.isRuningTransactionRecurringCheck = false;
        MyApplication.show_bill_fragment = 0;
    }
}
