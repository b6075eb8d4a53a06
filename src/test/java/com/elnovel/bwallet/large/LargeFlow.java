package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.Utils;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test helper for the tablet screens beside Tablet: walks Settings as a user does, waits for the
 * screens' background loads, and seeds and reads rows through the app's own DB methods.
 */
final class LargeFlow {
    private LargeFlow() {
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

    /** Runs the main looper until the condition holds, giving the screens' executors time. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            AppRun.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    static int account(String name, String amount) {
        return (int) ExpenseDBHelperUtils.insertAccount(Tablet.app(), name, amount,
                System.currentTimeMillis(), 0, 1, 0, 0);
    }

    /** An expense (kind 0), income (1) or transfer (4) of the given account(s); returns its id. */
    static int transaction(String amount, long when, int category, int expenseAccount,
                           int incomeAccount, int kind, int payee, String notes) {
        return (int) ExpenseDBHelperUtils.insertTransactionAll1(Tablet.app(), Utils.getUUID(), amount, when, 0,
                notes, "", 0, category, "0", "", expenseAccount, incomeAccount, kind, payee, 0, 0, 0, 0, "");
    }

    static int categoryId(String name, int type) {
        return (int) ExpenseDBHelperUtils.selectCategoryByName(Tablet.app(), name, type).get(0).get("_id");
    }

    /** One value of a column of the first row a query returns, as text (null without rows). */
    static String value(String sql, String... args) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(Tablet.app()).rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
