/*
 * Exercises the cash-flow page of the phone build: transactions are added through the create
 * screen, and the RecyclerView in cashFlowCenterFragment is then checked as income chips, the
 * filter sheet, a locale change or the calendar view change what it shows. Each check polls with
 * PhoneFlow.until, because the list and the calendar reload asynchronously after a click. Filter
 * and view choices are read back from shared preferences under "cash_flow_filter" and
 * "cash_flow_fragment_view".
 */
package com.elnovel.bwallet.cashflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.stretch.AutoListViewChildFragment;
import com.elnovel.bwallet.stretch.StretchCalendar;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** Cash flow on the phone: the cash-flow list with its filter sheet, and the calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class CashFlowJobsTest {

    /**
     * Creates a transaction on the given page of the create form, returns to main and settles, so
     * the cash-flow list can reload before the caller counts rows; in the chip test, turning
     * Income off removes the one row added on page 1.
     */
    private static void add(MainActivity main, String amount, String payee, int page) {
        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        PhoneFlow.fill(create, page, amount, payee, null);
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        PhoneFlow.settle();
    }

    /**
     * Reads the list from the fragment's view, so the cash-flow page must already have been
     * created.
     */
    private static RecyclerView list(MainActivity main) {
        return main.cashFlowCenterFragment.getView().findViewById(R.id.recyleview);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listChipsAndFilterSheet() throws Exception {
        MainActivity main = PhoneFlow.start();
        add(main, "12", "Cafe", 0);
        add(main, "30", "Market", 0);
        add(main, "900", "Employer", 1);
        PhoneFlow.page(main, 1);
        // one month header and three rows
        PhoneFlow.until(() -> list(main).getAdapter().getItemCount() == 4);
        AppRun.screen(main, "cashflow-list-phone");

        // the Income chip off: expense and transfer only
        main.findViewById(R.id.li_income).performClick();
        PhoneFlow.until(() -> list(main).getAdapter().getItemCount() == 3);

        // the filter sheet: only the payee Cafe
        main.findViewById(R.id.li_filter).performClick();
        AppRun.idle();
        // The sheet is found by the tag it was shown with, after idle() has let the fragment
        // transaction run.
        BottomSheetFragment sheet = (BottomSheetFragment) main.getSupportFragmentManager().findFragmentByTag("");
        View v = sheet.getView();
        // The all-payees toggle is clicked first, and then only Cafe is clicked; the expected
        // count of 2 (one header and one row) confirms that only Cafe remains.
        v.findViewById(R.id.te_all_payee).performClick();
        GridView payees = v.findViewById(R.id.payee_gridview);
        // Payees are matched by their categoryName value instead of a fixed position, so the
        // grid's order does not matter.
        for (int i = 0; i < payees.getCount(); i++) {
            if ("Cafe".equals(((Map<?, ?>) payees.getItemAtPosition(i)).get("categoryName"))) {
                payees.performItemClick(null, i, i);
            }
        }
        v.findViewById(R.id.te_done).performClick();
        PhoneFlow.until(() -> list(main).getAdapter().getItemCount() == 2);
        // The chosen filter is saved as JSON text in shared preferences; the transaction types are
        // stored as a comma-terminated list.
        JSONObject filter = new JSONObject(com.elnovel.bwallet.utils.Utils.getSp(main).getString("cash_flow_filter", null));
        assertEquals("transation_expense,transation_tranfter,", filter.getString("transation"));
        assertEquals("all", filter.getString("account"));
        // Only checks that more than "all" was stored for payee, without fixing the stored format.
        assertTrue(filter.getString("payee").length() > 10);
    }

    @Test
    public void theSameMonthOfTwoYearsGetsTwoHeaders() {
        MainActivity main = PhoneFlow.start();
        add(main, "12", "Cafe", 0);
        add(main, "30", "Market", 0);
        Calendar january = Calendar.getInstance();
        january.set(2024, Calendar.JANUARY, 15);
        // The amount column is compared after cast(amount as real), so the 12 transaction is moved
        // to Jan 15 2024 and, below, the 30 one to Jan 15 2025.
        ExpenseDBHelperUtils.getConnection(main).execSQL("update 'Transaction' set dateTime = ? where cast(amount as real) = 12",
                new Object[]{january.getTimeInMillis()});
        january.add(Calendar.YEAR, 1);
        ExpenseDBHelperUtils.getConnection(main).execSQL("update 'Transaction' set dateTime = ? where cast(amount as real) = 30",
                new Object[]{january.getTimeInMillis()});
        PhoneFlow.page(main, 1);
        // The default locale is saved here and restored in finally, so the French locale does not
        // leak into later tests even when the wait fails.
        Locale locale = Locale.getDefault();
        // a locale whose month abbreviations are longer than three letters ("janv.")
        Locale.setDefault(Locale.FRANCE);
        try {
            // Refreshing under the French locale rebuilds the month headers, which must still keep
            // January 2024 and January 2025 apart.
            main.cashFlowCenterFragment.refresh(false);
            // a header and a row for each January
            PhoneFlow.until(() -> list(main).getAdapter().getItemCount() == 4);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarShowsTheDayAndItsTotals() {
        MainActivity main = PhoneFlow.start();
        add(main, "12", "Cafe", 0);
        add(main, "50", "Employer", 1);
        PhoneFlow.page(main, 1);
        Toolbar bar = main.cashFlowCenterFragment.getView().findViewById(R.id.toolbar);
        // Switches the page to its calendar view through the toolbar menu item, and the choice is
        // saved as preference value 1.
        bar.getMenu().performIdentifierAction(R.id.cal, 0);
        PhoneFlow.settle();
        assertEquals(1, com.elnovel.bwallet.utils.Utils.getSp(main).getInt("cash_flow_fragment_view", 0));
        StretchCalendar calendar = (StretchCalendar) main.cashFlowCenterFragment.getChildFragmentManager()
                .findFragmentById(R.id.myfragment);
        // Jumps to today, the day both transactions were added, so the day's totals include them.
        main.cashFlowCenterFragment.getView().findViewById(R.id.te_today).performClick();
        // The income total should contain 50 and the expense total 12, which matches the two
        // transactions added above.
        PhoneFlow.until(() -> ((TextView) calendar.getView().findViewById(R.id.income)).getText().toString().contains("50"));
        assertTrue(((TextView) calendar.getView().findViewById(R.id.expense)).getText().toString().contains("12"));
        // Searches the child fragments of every top-level fragment for a resumed
        // AutoListViewChildFragment with a view, and expects its list to hold 3 items.
        PhoneFlow.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof AutoListViewChildFragment && c.getView() != null && c.isResumed()) {
                        RecyclerView rows = c.getView().findViewById(R.id.recyclerView1);
                        return rows.getAdapter().getItemCount() == 3;
                    }
                }
            }
            // No matching child is ready yet, so false keeps the polling going.
            return false;
        });
        AppRun.screen(main, "cashflow-calendar-phone");
    }
}
