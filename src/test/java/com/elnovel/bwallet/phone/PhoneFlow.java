package com.elnovel.bwallet.phone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helper for the phone screens (and the parts every test shares): starts the app past the
 * consent screen, turns the home's pages, taps the add button, waits for the screens' background
 * loads and reads values from the app's database.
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
        // a new process: no account register open
        MyApplication.floatAB_view = 0;
        expense().edit().putBoolean("frist_using", false).commit();
        MainActivity main = AppRun.launchTo(MainActivity.class);
        settle();
        return main;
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

    /** The page (0 expense, 1 income, 2 transfer) of the transaction form, after its tab is tapped. */
    public static View form(Activity create, int page) {
        ((TabLayout) create.findViewById(R.id.budgets_tab_bottom_container)).getTabAt(page).select();
        AppRun.idle();
        ViewGroup pager = create.findViewById(R.id.budgets_vp_container);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            boolean expense = v.findViewById(R.id.id_flowlayout) != null;
            boolean transfer = v.findViewById(R.id.re_account1) != null;
            if (page == (expense ? 0 : transfer ? 2 : 1)) {
                return v;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** Fills the amount, payee and category of a page of the transaction form. */
    public static View fill(Activity create, int page, String amount, String payee, String category) {
        View form = form(create, page);
        ((EditText) create.findViewById(R.id.editText2)).setText(amount);
        ((EditText) form.findViewById(R.id.te_payee)).setText(payee);
        if (category != null) {
            form.findViewById(R.id.re_category).performClick();
            AutoCompleteTextView ed = form.findViewById(R.id.ed_category);
            ed.setText(category);
            ed.getOnItemClickListener().onItemClick(null, null, 0, 0);
        }
        return form;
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

    /** One value of a column of the first row a query returns, as text (null without rows). */
    public static String value(String sql, String... args) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(app()).rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
