/*
 * Robolectric tests open the tablet charts page, select one of its tabs and drill from that tab's
 * list into a detail activity. The tab helper seeds one 12.5 Groceries expense and one 30 Salary
 * income, both dated now. It switches the rail to the charts fragment, selects the requested tab
 * and returns the list of the first child fragment of the given class. Each test then clicks row 0
 * and checks the amounts and titles on the activity that AppRun.next returns.
 */
package com.elnovel.bwallet.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Charts on the tablet: the summary, and drilling down from the category pie and from a cash-flow month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeChartsTest {

    @After
    public void tearDown() {
        Tablet.reset();
    }

    /** The charts rail with one expense and one income today; returns the list of tab tab. */
    private static ListView tab(MainLargeActivty main, int tab, Class<? extends Fragment> page) {
        int cash = Tablet.account("Cash", "100");
        Tablet.transaction("12.5", System.currentTimeMillis(), Tablet.categoryId("Groceries", 0),
                cash, 0, 0, 0, "milk");
        Tablet.transaction("30", System.currentTimeMillis(), Tablet.categoryId("Salary", 1),
                0, cash, 1, 0, "pay");
        // Rail index 5 is the page whose fragment is cast to ChartsLargeFragment here.
        ChartsLargeFragment charts = (ChartsLargeFragment) Tablet.show(main, 5);
        // The tabs are added after the view exists, and getTabAt would return null before three
        // are present.
        PhoneFlow.until(() -> ((TabLayout) charts.getView().findViewById(R.id.tab_layout)).getTabCount() == 3);
        ((TabLayout) charts.getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Idling lets the selected tab's child fragment attach before the child fragment manager
        // is searched.
        AppRun.idle();
        // This returns the first child fragment that is an instance of page; if none matches, the
        // loop ends and the AssertionError names the missing class.
        for (Fragment f : charts.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                ListView list = f.getView().findViewById(R.id.mListView);
                PhoneFlow.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryDrillDown() {
        MainLargeActivty main = Tablet.open();
        ListView cats = tab(main, 0, TabCategroryFragment.class);
        // Row 0 must lead to a category list titled Groceries whose total contains 12.50, the
        // seeded expense shown with two decimals.
        cats.performItemClick(cats.getAdapter().getView(0, null, cats), 0, 0);
        CategoryLisLargetActivity list = AppRun.next(main, CategoryLisLargetActivity.class);
        ListView rows = list.findViewById(R.id.mExpandableListView);
        PhoneFlow.until(() -> rows.getAdapter().getCount() == 1);
        AppRun.screen(list, "charts-tablet-category");
        assertTrue(((TextView) list.findViewById(R.id.amount_txt)).getText().toString().contains("12.50"));
        assertEquals("Groceries", ((TextView) list.findViewById(R.id.title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cashFlowMonthDrillDown() {
        MainLargeActivty main = Tablet.open();
        ListView months = tab(main, 1, TabCashFlowFragment.class);
        // The summary expandable list beside the charts is expected to hold exactly five groups.
        assertEquals(5, ((ExpandableListView) Tablet.view(main, R.id.summary_lv)).getExpandableListAdapter().getGroupCount());
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        ReCashListLargeActivity month = AppRun.next(main, ReCashListLargeActivity.class);
        TextView sum = month.findViewById(R.id.amount_txt);
        // The cash-flow month screen first shows the expense total, so the test waits until 12.5
        // is displayed as 12.50.
        PhoneFlow.until(() -> sum.getText().toString().contains("12.50"));
        AppRun.screen(month, "charts-tablet-cashflow");
        ((TabLayout) month.findViewById(R.id.budgets_tab_bottom_container)).getTabAt(1).select();
        PhoneFlow.until(() -> sum.getText().toString().contains("30"));
    }
}
