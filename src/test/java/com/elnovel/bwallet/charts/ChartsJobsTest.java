/*
 * Covers the charts page of the cash-flow tab on a phone-sized screen. Each test first writes
 * transactions straight into the database with transaction(), then starts the main activity. It
 * opens the charts page through charts() and moves the charts ViewPager from page to page,
 * checking the adapters behind the lists and taking screenshots. Seeding has to come before
 * PhoneFlow.start so that the screens read rows that are already stored. The category test goes on
 * from the category page into CategoryListActivity for the tapped row.
 */
package com.elnovel.bwallet.charts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** Charts on the phone: the charts of the cash-flow tab, with the drill-down into a category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class ChartsJobsTest {

    /** An expense (from the first account) or an income (into it) of the named category, now. */
    static void transaction(String category, int type, String amount) {
        // The first account the query returns is used. get(0) throws IndexOutOfBoundsException if
        // there is no account or no category with that name and type.
        int account = (int) ExpenseDBHelperUtils.selectAccount(PhoneFlow.app()).get(0).get("_id");
        int id = (int) ExpenseDBHelperUtils.selectCategoryByName(PhoneFlow.app(), category, type).get(0).get("_id");
        // The account id goes in the first of the two account slots for an expense (type 0) and in
        // the second for an income (type 1). The slot that is not used gets 0.
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), Utils.getUUID(), amount, System.currentTimeMillis(),
                0, "", "", 0, id, "0", "", type == 0 ? account : 0, type == 1 ? account : 0, 0, 0, 0, 0, 0, 0, "");
    }

    /** The charts page of the cash-flow tab, opened from its toolbar. */
    static ChartsFragment charts(MainActivity main) {
        // Page 1 of the main activity holds cashFlowCenterFragment, whose toolbar carries the
        // chart action.
        PhoneFlow.page(main, 1);
        Toolbar toolbar = main.cashFlowCenterFragment.getView().findViewById(R.id.toolbar);
        // The menu action is run directly, without a click. settle() then lets the resulting
        // fragment change finish before the lookup below.
        toolbar.getMenu().performIdentifierAction(R.id.chart, 0);
        PhoneFlow.settle();
        // The charts fragment sits as a child of cashFlowCenterFragment in the R.id.myfragment
        // container. The cast fails if some other fragment occupies that container.
        return (ChartsFragment) main.cashFlowCenterFragment.getChildFragmentManager().findFragmentById(R.id.myfragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void summaryAndCategoryDrillDown() {
        // Both rows are stored before start(), so the first load of the charts already includes
        // them.
        transaction("Groceries", 0, "50");
        transaction("Salary", 1, "200");
        MainActivity main = PhoneFlow.start();
        ChartsFragment charts = charts(main);
        ExpandableListView summary = charts.getView().findViewById(R.id.summary_lv);
        // The summary adapter is set later than the view, so the test waits for it to exist and
        // for its five groups before reading them.
        PhoneFlow.until(() -> summary.getExpandableListAdapter() != null && summary.getExpandableListAdapter().getGroupCount() == 5);
        ExpandableListAdapter rows = summary.getExpandableListAdapter();
        // Expenses come out signed, so the 50 expense reads -50.0 and the 200 income reads 200.0.
        // They are the first two children of group 0, under the key "data".
        assertEquals(-50.0, (double) ((Map<?, ?>) rows.getChild(0, 0)).get("data"), 0.001);
        assertEquals(200.0, (double) ((Map<?, ?>) rows.getChild(0, 1)).get("data"), 0.001);
        AppRun.screen(main, "charts-phone");

        ((ViewPager) charts.getView().findViewById(R.id.budgets_vp_container)).setCurrentItem(1);
        PhoneFlow.settle();
        AppRun.screen(main, "charts-phone-category");
        ListView categories = charts.getView().findViewById(R.id.mListView);
        // Groceries is the only category with spending, so the list has one row. In that row the
        // currency view is hidden.
        assertEquals(1, categories.getAdapter().getCount());
        assertEquals(View.GONE, categories.getAdapter().getView(0, null, categories).findViewById(R.id.currency_txt).getVisibility());
        // Tapping the row starts CategoryListActivity, and AppRun.next returns that started
        // activity.
        PhoneFlow.item(categories, 0);
        CategoryListActivity list = AppRun.next(main, CategoryListActivity.class);
        ListView spent = list.findViewById(R.id.mExpandableListView);
        PhoneFlow.until(() -> spent.getAdapter() != null && spent.getAdapter().getCount() > 0);
        // The category reaches the list screen as the "categoryName" intent extra.
        assertEquals("Groceries", list.getIntent().getStringExtra("categoryName"));
    }

    @Test
    public void categoryTransactionsShowTheCurrencyOnce() {
        transaction("Groceries", 0, "50");
        MainActivity main = PhoneFlow.start();
        ChartsFragment charts = charts(main);
        ((ViewPager) charts.getView().findViewById(R.id.budgets_vp_container)).setCurrentItem(1);
        PhoneFlow.settle();
        PhoneFlow.item(charts.getView().findViewById(R.id.mListView), 0);
        CategoryListActivity list = AppRun.next(main, CategoryListActivity.class);
        ListView spent = list.findViewById(R.id.mExpandableListView);
        PhoneFlow.until(() -> spent.getAdapter() != null && spent.getAdapter().getCount() > 0);
        // Passing null as convertView makes the adapter build a fresh row.
        View row = spent.getAdapter().getView(0, null, spent);
        // In a transaction row the sign shows only in currency_txt, and amount_txt holds the bare
        // "50.00".
        assertEquals("$", ((TextView) row.findViewById(R.id.currency_txt)).getText().toString());
        assertEquals("50.00", ((TextView) row.findViewById(R.id.amount_txt)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cashFlowAndNetWorthPagesChartTheMonths() {
        transaction("Groceries", 0, "50");
        transaction("Salary", 1, "200");
        MainActivity main = PhoneFlow.start();
        ChartsFragment charts = charts(main);
        ViewPager pages = charts.getView().findViewById(R.id.budgets_vp_container);
        // Page 2 is the monthly cash-flow page, and page 3 further down is net worth.
        pages.setCurrentItem(2);
        PhoneFlow.settle();
        AppRun.screen(main, "charts-phone-cashflow");
        ListView months = null;
        // The pager's children are not sorted by page, so the month list is found on the child
        // that has a text4 view. If several children match, the last one wins. If none does,
        // months stays null and the next read throws.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.text4) != null) {
                months = pages.getChildAt(i).findViewById(R.id.mListView);
            }
        }
        Map<?, ?> thisMonth = (Map<?, ?>) months.getAdapter().getItem(0);
        // This month's balance is income minus expense, 200 - 50 = 150, stored as the string
        // "150.0".
        assertEquals("150.0", thisMonth.get("balance"));
        pages.setCurrentItem(3);
        PhoneFlow.settle();
        AppRun.screen(main, "charts-phone-networth");
    }
}
