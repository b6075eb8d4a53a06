/*
 * Drives the budgets page of the phone build: budgets are created through the screens or inserted
 * with insertBudgetItem, Groceries spending is recorded with insertTransactionAll1, and the tests
 * then read the list rows, details, edit and history screens or query BudgetItem directly through
 * PhoneFlow.value. The static helpers share the Groceries category, the first account and the
 * MONTH period, so budget periods and spending dates line up. Dates come from
 * System.currentTimeMillis(), so "this month" and "last month" depend on when the tests run; the
 * last tests put a budget one day before the current period starts.
 */
package com.elnovel.bwallet.budgets;

import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Budgets on the phone: create a budget, its progress, details, edit and delete, history, roll-over. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class BudgetJobsTest {
    /**
     * The period code used by every budget here: it goes to MEntity's start and end helpers and is
     * also the row clicked in the period dialog, so both paths must name the same period.
     */
    static final int MONTH = 2;

    /**
     * Looks up the Groceries category id by name and takes the first match; with no such category,
     * get(0) throws.
     */
    static int groceries() {
        return (int) ExpenseDBHelperUtils.selectCategoryByName(PhoneFlow.app(), "Groceries", 0).get(0).get("_id");
    }

    /**
     * Records a Groceries expense of the given amount at the given time on the first listed
     * account, with a fresh UUID so that repeated calls never clash.
     */
    static void spend(String amount, long when) {
        int account = (int) ExpenseDBHelperUtils.selectAccount(PhoneFlow.app()).get(0).get("_id");
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), Utils.getUUID(), amount, when, 0, "", "", 0,
                groceries(), "0", "", account, 0, 0, 0, 0, 0, 0, 0, "");
    }

    /** A Groceries budget for the month that holds the date. */
    static int budget(String amount, long date, int repeat) {
        // Start and end are both worked out from the one date, so passing a date one day before
        // the current period starts produces last period's budget; the returned id is the
        // BudgetItem row queried later.
        return (int) ExpenseDBHelperUtils.insertBudgetItem(PhoneFlow.app(), amount, 0, groceries(),
                MEntity.getBugTypeStartTimeNew(MONTH, date), MEntity.getBugTypeEndTimeNew(MONTH, date), repeat,
                MONTH, MONTH, Utils.getUUID(), "");
    }

    /**
     * Opens page 3 and waits until the adapter has at least one row, because the budget list fills
     * in after the page is shown.
     */
    static ListView budgetList(MainActivity main) {
        PhoneFlow.page(main, 3);
        ListView list = main.findViewById(R.id.listview);
        PhoneFlow.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createRepeatingMonthlyBudget() {
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 3);
        CreatNewBudgetsActivity create = PhoneFlow.fab(main, CreatNewBudgetsActivity.class);
        ((EditText) create.findViewById(R.id.editText)).setText("300");
        // Opens the period dialog; its list row MONTH is then clicked, so the chosen period
        // matches the one used to check startDate below.
        create.findViewById(R.id.re_time).performClick();
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_listview);
        PhoneFlow.item(periods, MONTH);
        // Clicking the repeat row turns repeating on, which is why isRepeat is expected to be "1".
        create.findViewById(R.id.re_repeat).performClick();
        AppRun.screen(create, "budget-new-phone");
        create.findViewById(R.id.save).performClick();

        // The amount typed as "300" is stored as the real number 300.0; this row is found by
        // category 0, whereas the helper-made budgets use Groceries.
        assertEquals("300.0", value("select amount from BudgetItem where category=0"));
        assertEquals("1", value("select isRepeat from BudgetItem where category=0"));
        // The saved start date must equal the start of the period that holds the current time.
        assertEquals("" + MEntity.getBugTypeStartTimeNew(MONTH, System.currentTimeMillis()),
                value("select startDate from BudgetItem where category=0"));
        // Returns to main before counting, so the list is read after the create screen has closed.
        AppRun.finishTo(create, main);
        assertEquals(1, budgetList(main).getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void progressDetailsEditAndDelete() {
        // A 200 budget with 50 spent in the same period: the row is expected to show the 150 left,
        // with the "left" label.
        int id = budget("200", System.currentTimeMillis(), 0);
        spend("50", System.currentTimeMillis());
        MainActivity main = PhoneFlow.start();
        ListView list = budgetList(main);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("$150.00", ((TextView) row.findViewById(R.id.textView18)).getText().toString());
        assertEquals(main.getString(R.string.left_label), ((TextView) row.findViewById(R.id.textView65)).getText().toString());
        AppRun.screen(main, "budgets-phone-list");

        // Clicking the row opens the details screen for this budget, whose spending list fills in
        // asynchronously, hence the wait.
        row.findViewById(R.id.relativeLayout2).performClick();
        BudgetDetailsActivity details = AppRun.next(main, BudgetDetailsActivity.class);
        ListView spent = details.findViewById(R.id.mListView);
        PhoneFlow.until(() -> spent.getAdapter() != null && spent.getAdapter().getCount() > 0);
        AppRun.screen(details, "budget-phone");

        details.findViewById(R.id.edit).performClick();
        EditBudgetsActivity edit = AppRun.next(details, EditBudgetsActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("250");
        edit.findViewById(R.id.save).performClick();
        // The edit is saved onto the same row id, so editing updates the budget in place rather
        // than adding a row.
        assertEquals("250.0", value("select amount from BudgetItem where _id=?", "" + id));
        AppRun.finishTo(edit, details);

        details.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // The row stays in BudgetItem with state 0 instead of being removed.
        assertEquals("0", value("select state from BudgetItem where _id=?", "" + id));
        // Deleting also sets result code 1 on the details screen for whichever screen opened it.
        assertEquals(1, shadowOf(details).getResultCode());
    }

    @Test
    public void overspentBudgetShowsTheExcess() {
        // Spending 130 against a 100 budget shows the 30 excess as a positive amount, with the
        // Overspent label in place of "left".
        budget("100", System.currentTimeMillis(), 0);
        spend("130", System.currentTimeMillis());
        MainActivity main = PhoneFlow.start();
        ListView list = budgetList(main);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("$30.00", ((TextView) row.findViewById(R.id.textView18)).getText().toString());
        assertEquals(main.getString(R.string.Overspent_label), ((TextView) row.findViewById(R.id.textView65)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyListsLastMonthsBudget() {
        // The current period start minus one day lands in the previous period, e.g. one day before
        // March 1 is the last day of February.
        long lastMonth = MEntity.getBugTypeStartTimeNew(MONTH, System.currentTimeMillis()) - MEntity.DAYMILLIS;
        budget("80", lastMonth, 0);
        spend("20", lastMonth);
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 3);
        shadowOf(main).clickMenuItem(R.id.history);
        BudgetHistoryActivity history = AppRun.next(main, BudgetHistoryActivity.class);
        ListView list = history.findViewById(R.id.mListView);
        PhoneFlow.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        AppRun.screen(history, "budget-history-phone");
        // The title is compared with the literal "History", so this check expects the English
        // strings.
        assertEquals("History", ((Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(list.getAdapter().getCount() >= 1);
    }

    @Test
    public void historyLoadsWhenTheFilterCategoryWasDeleted() {
        long lastMonth = MEntity.getBugTypeStartTimeNew(MONTH, System.currentTimeMillis()) - MEntity.DAYMILLIS;
        budget("80", lastMonth, 0);
        // Picks any active category other than Groceries, saves it as the history filter and then
        // deletes it, so the history screen opens with a filter whose category no longer exists.
        int other = Integer.parseInt(value("select _id from Category where state=1 and _id<>?", "" + groceries()));
        PhoneFlow.expense().edit().putInt("categoryHistoryFilterId", other).commit();
        ExpenseDBHelperUtils.deleteCategory(PhoneFlow.app(), other);
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 3);
        shadowOf(main).clickMenuItem(R.id.history);
        BudgetHistoryActivity history = AppRun.next(main, BudgetHistoryActivity.class);
        // Instead of failing, the screen is expected to show its no-data view and reset the filter
        // label to the plain Filter text.
        PhoneFlow.until(() -> history.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.Filter), ((TextView) history.findViewById(R.id.textView50)).getText().toString());
    }

    @Test
    public void repeatingBudgetRollsIntoTheNewMonth() {
        long lastMonth = MEntity.getBugTypeStartTimeNew(MONTH, System.currentTimeMillis()) - MEntity.DAYMILLIS;
        // A repeating budget placed in the previous period; starting the app is what makes it roll
        // forward.
        int id = budget("80", lastMonth, 1);
        PhoneFlow.start();
        long thisMonth = MEntity.getBugTypeStartTimeNew(MONTH, System.currentTimeMillis());
        // Polls until the same row id has a startDate equal to the current period start, so the
        // roll-over moves the existing row forward.
        PhoneFlow.until(() -> ("" + thisMonth).equals(value("select startDate from BudgetItem where _id=?", "" + id)));
        // Exactly one other row ends before the current period, so the roll-over keeps last
        // period's budget as a separate row.
        assertEquals("1", value("select count(*) from BudgetItem where _id<>? and endDate<?", "" + id, "" + thisMonth));
    }
}
