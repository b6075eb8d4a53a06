/*
 * Robolectric tests drive the tablet budget screens. Each test seeds categories, accounts, budgets
 * and transactions through the Tablet helpers, then opens the main activity with Tablet.open. It
 * follows each activity that gets started with AppRun.next and waits on views with
 * PhoneFlow.until, because the lists fill in after their screen has started. Checks cover screen
 * text, result codes and rows in the BudgetItem table, and the @After method calls Tablet.reset
 * after every test, whether it passed or failed.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.budget;
import static com.elnovel.bwallet.large.Tablet.click;
import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.dashboard.BudgetItemLargeAdapter;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.utils.MEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Budget details and delete, and the budget history with its category filter, on the tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeBudgetTest {
    /**
     * Milliseconds in one day: 24 * 3600 = 86,400 as an int, then times 1000L gives 86,400,000 as
     * a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void tearDown() {
        Tablet.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsShowProgressAndDelete() {
        long now = System.currentTimeMillis();
        int food = Tablet.categoryId("Groceries", 0);
        int cash = Tablet.account("Cash", "500");
        // The budget covers the current month from its first day to its last, so the transaction
        // dated now falls inside it.
        int id = budget("100", food, MEntity.getFirstDayOfMonthMillis(now), MEntity.getLastDayOfMonthMillis(now));
        Tablet.transaction("40", now, food, cash, 0, 0, 0, "veg");
        MainLargeActivty main = Tablet.open();
        // The budget list is picked by a predicate on its adapter type, not by id: it is the
        // ListView under the fragment container whose adapter is a BudgetItemLargeAdapter.
        ListView budgets = Tablet.find(main.findViewById(R.id.fragment), ListView.class,
                l -> l.getAdapter() instanceof BudgetItemLargeAdapter);
        // Rows arrive later than the screen, and getChildAt(0) would return null before the first
        // row is laid out.
        PhoneFlow.until(() -> budgets.getChildCount() > 0);
        budgets.getChildAt(0).findViewById(R.id.relativeLayout2).performClick();
        BudgetDetailsLargeActivity details = AppRun.next(main, BudgetDetailsLargeActivity.class);
        ListView rows = details.findViewById(R.id.mListView);
        // Waits until the details list has an adapter holding exactly one row, matching the single
        // seeded 40 transaction.
        PhoneFlow.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        AppRun.screen(details, "budget-tablet");
        assertTrue(((TextView) details.findViewById(R.id.textView58)).getText().toString().contains("100"));
        String shown = ((TextView) details.findViewById(R.id.textView18)).getText().toString();
        // The expected figure depends on MyApplication.budget: when it is true the remainder 100 -
        // 40 = 60 is expected, otherwise the spent 40; the shown text is the failure message.
        assertTrue(shown, shown.contains(MyApplication.budget ? "60" : "40"));

        // After confirming the delete, the screen must return result code 1 and the BudgetItem row
        // must remain with state 0, since the query still finds it.
        click(details, R.id.delete);
        Tablet.confirm();
        assertEquals(1, shadowOf(details).getResultCode());
        assertEquals("0", value("select state from BudgetItem where _id=?", "" + id));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyListsEndedBudgetsAndFiltersByCategory() {
        // Five days before the first day of this month always lies in the previous month, whatever
        // today is, so both budgets below have ended.
        long lastMonth = MEntity.getFirstDayOfMonthMillis(System.currentTimeMillis()) - 5 * DAY;
        long start = MEntity.getFirstDayOfMonthMillis(lastMonth);
        long end = MEntity.getLastDayOfMonthMillis(lastMonth);
        int food = Tablet.categoryId("Groceries", 0);
        budget("100", food, start, end);
        budget("50", Tablet.categoryId("Travel", 0), start, end);
        MainLargeActivty main = Tablet.open();
        Tablet.show(main, 3);
        Tablet.view(main, R.id.iv_history).performClick();
        BudgetHistoryLargeActivity history = AppRun.next(main, BudgetHistoryLargeActivity.class);
        ListView rows = history.findViewById(R.id.mListView);
        // Before any filter is set, both ended budgets are listed.
        PhoneFlow.until(() -> rows.getAdapter().getCount() == 2);
        AppRun.screen(history, "budget-history-tablet");

        click(history, R.id.re2);
        BudgetHistoryFilterCategoryLarge filter = AppRun.next(history, BudgetHistoryFilterCategoryLarge.class);
        ListView cats = filter.findViewById(R.id.list);
        // Three entries are awaited, and the search below starts at position 1, so position 0 is
        // never matched; each item is a Map whose _id is compared with the Groceries id.
        PhoneFlow.until(() -> cats.getAdapter() != null && cats.getAdapter().getCount() == 3);
        int pos = 1;
        while ((int) ((java.util.Map<?, ?>) cats.getAdapter().getItem(pos)).get("_id") != food) {
            pos++;
        }
        // Clicking the Groceries row must store its id under categoryHistoryFilterId in the
        // expense preferences.
        cats.performItemClick(cats.getAdapter().getView(pos, null, cats), pos, pos);
        assertEquals(food, PhoneFlow.expense().getInt("categoryHistoryFilterId", -1));
        AppRun.finishTo(filter, history);
        // Back on the history screen, the filter leaves only the Groceries budget, and the filter
        // label shows that category's name.
        PhoneFlow.until(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Groceries", ((TextView) history.findViewById(R.id.textView50)).getText().toString());
    }

    @Test
    public void historyLoadsWhenItsFilterCategoryWasDeleted() {
        long lastMonth = MEntity.getFirstDayOfMonthMillis(System.currentTimeMillis()) - 5 * DAY;
        budget("100", Tablet.categoryId("Groceries", 0), MEntity.getFirstDayOfMonthMillis(lastMonth),
                MEntity.getLastDayOfMonthMillis(lastMonth));
        // the history filter was set to a category that has since been deleted
        PhoneFlow.expense().edit().putInt("categoryHistoryFilterId", 9999).commit();
        MainLargeActivty main = Tablet.open();
        Tablet.show(main, 3);
        Tablet.view(main, R.id.iv_history).performClick();
        BudgetHistoryLargeActivity history = AppRun.next(main, BudgetHistoryLargeActivity.class);
        View noData = history.findViewById(R.id.no_data);
        // 9999 is an id no seeded category has, so the screen must still load with its no-data
        // view showing and its label left at Filter.
        PhoneFlow.until(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("Filter", ((TextView) history.findViewById(R.id.textView50)).getText().toString());
    }
}
