/*
 * Seeds rows through Tablet's DB helpers, opens the tablet home, taps a rail entry, and reads the
 * views of the shown screen. Rows must exist before Tablet.open(), because each screen loads them
 * when shown. Rail positions follow TabletHomeTest's order: 1 transactions, 2 accounts, 3 budgets,
 * 4 bills.
 */
package com.elnovel.bwallet.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet drawer screens: transactions, accounts, budgets, bills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class TabletScreensTest {

    @Before
    public void reset() {
        Tablet.reset();
    }

    @Test
    public void transactionsListAndTypeFilter() {
        long now = System.currentTimeMillis();
        // An expense of 5 from account 1 and an income of 9 into account 1, both dated now.
        Tablet.transaction("5", now, 1, 1, 0, 0, 0, "");
        Tablet.transaction("9", now, 46, 0, 1, 1, 0, "");
        MainLargeActivty home = Tablet.open();
        View view = Tablet.show(home, 1).requireView();
        RecyclerView list = view.findViewById(R.id.recyleview);
        // Counts the items with both types shown; the test compares against this count, not a
        // fixed number.
        int both = list.getAdapter().getItemCount();

        // Tapping the income type drops income from the filter, leaving one item fewer.
        view.findViewById(R.id.li_income).performClick();
        Tablet.settle();
        assertEquals(both - 1, list.getAdapter().getItemCount());
        // The filter is saved in the app's shared prefs as a string naming the types still shown.
        String filter = Utils.getSp(PhoneFlow.app()).getString("cash_flow_filter", "");
        assertTrue(filter, filter.contains("transation_expense"));
        assertFalse(filter, filter.contains("transation_income"));
    }

    @Test
    public void accountsRegisterAndReconcile() {
        // Adds Savings to the account that id 1 refers to, so the list holds two.
        ExpenseDBHelperUtils.insertAccount(PhoneFlow.app(), "Savings", "200", System.currentTimeMillis(), 0, 8, 2, 0);
        Tablet.transaction("30", System.currentTimeMillis(), 1, 1, 0, 0, 0, "");
        MainLargeActivty home = Tablet.open();
        View view = Tablet.show(home, 2).requireView();
        ListView accounts = view.findViewById(R.id.recyclerView1);
        assertEquals(2, accounts.getAdapter().getCount());

        // The reconcile button stores 1 under reconcile and shows a checkbox on each register row.
        view.findViewById(R.id.iv_reconclile).performClick();
        assertEquals(1, PhoneFlow.expense().getInt("reconcile", 0));
        Tablet.settle();
        ListView register = view.findViewById(R.id.exp_listview);
        View check = null;
        // Takes the first register row whose checkbox is visible.
        for (int i = 0; i < register.getChildCount() && check == null; i++) {
            View box = register.getChildAt(i).findViewById(R.id.re_checkBox);
            if (box != null && box.getVisibility() == View.VISIBLE) {
                check = box;
            }
        }
        check.performClick();
        // Ticking the box marks transaction 1, the expense of 30, as cleared.
        assertEquals(1, (int) ExpenseDBHelperUtils.selectTransactionByID(PhoneFlow.app(), 1).get(0).get("isClear"));

        // Choosing the second account switches the register to it, and its name heads the
        // register.
        accounts.performItemClick(accounts.getChildAt(1), 1, 1);
        Tablet.settle();
        assertEquals("Savings", ((TextView) view.findViewById(R.id.te_account)).getText().toString());
    }

    @Test
    public void budgetListAndDetails() {
        // A budget of 300 for all categories (0) running from the first to the last day of the
        // current month.
        Tablet.budget("300", 0, MEntity.getFirstDayOfMonthMillis(System.currentTimeMillis()),
                MEntity.getLastDayOfMonthMillis(System.currentTimeMillis()));
        Tablet.transaction("40", System.currentTimeMillis(), 1, 1, 0, 0, 0, "");
        MainLargeActivty home = Tablet.open();
        View view = Tablet.show(home, 3).requireView();
        // One budget row, with the detail pane beside it showing one entry.
        assertEquals(1, ((ListView) view.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_right).getVisibility());
        assertEquals(1, ((ListView) view.findViewById(R.id.mListView)).getAdapter().getCount());
    }

    @Test
    public void billsListThenCalendar() {
        // A bill due five days from now.
        Tablet.bill("Rent", 500, System.currentTimeMillis() + 5 * 24 * 3600 * 1000L);
        MainLargeActivty home = Tablet.open();
        BillLargeFragment bills = (BillLargeFragment) Tablet.show(home, 4);
        // The bills screen opens on its list child fragment.
        assertTrue(bills.getChildFragmentManager().findFragmentById(R.id.bill_fragment) instanceof BillListLargeFragment);
        assertEquals("Rent", ((TextView) bills.requireView().findViewById(R.id.title)).getText().toString());

        // The calendar icon swaps the list child for the calendar child in the same container.
        bills.requireView().findViewById(R.id.iv_calendar).performClick();
        Tablet.settle();
        assertTrue(bills.getChildFragmentManager().findFragmentById(R.id.bill_fragment) instanceof BillCalendarLargeFragment);
    }
}
