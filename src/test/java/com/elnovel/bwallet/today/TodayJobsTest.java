/*
 * Seeds the database with a Groceries budget of 300, a bill rule named Rent and five Groceries
 * expenses of 10, then starts the phone home and adds a sixth expense of 7 through the add form.
 * The Today list is then checked card by card: adapter position 0 holds the day's transactions, 1
 * the budgets and 2 the bills due. The rows helper returns the add_lin container of the card at a
 * given position. Opening the transaction card's "more" link must show all six rows and leave the
 * today_item_tran_expand flag set in one of the two preference stores.
 */
package com.elnovel.bwallet.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.utils.MEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The day overview on the phone: the Today page with the day's transactions, the running budgets and the bills due. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class TodayJobsTest {

    private static ViewGroup rows(RecyclerView today, int card) {
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, so this
        // throws a NullPointerException if the list has not settled.
        return today.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.add_lin);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void todayShowsTransactionsBudgetsAndBillsDue() {
        android.content.Context app = PhoneFlow.app();
        long now = System.currentTimeMillis();
        // The id of the first category named Groceries, taken from the result map; the budget, the
        // bill rule and the expenses all use it.
        int groceries = (int) ExpenseDBHelperUtils.selectCategoryByName(app, "Groceries", 0).get(0).get("_id");
        // A budget of 300 whose start and end come from MEntity for kind 2; the checks below treat
        // it as the month's budget.
        ExpenseDBHelperUtils.insertBudgetItem(app, "300", 0, groceries,
                MEntity.getBugTypeStartTime(2, now), MEntity.getBugTypeEndTime(2, now), 0, 2, 0, "b-1", "");
        // A bill rule named Rent starting now, expected as the single row of the bills card.
        ExpenseDBHelperUtils.insertBillRule1(app, 60, MEntity.getNowMillis(), -1, "Rent", "", 0, 0, 0, groceries, 0, 0);
        // Five expenses of 10 today; with the 7 added through the form, the card total is 5 × 10 +
        // 7 = 57.
        for (int i = 0; i < 5; i++) {
            ExpenseDBHelperUtils.insertTransactionAll1(app, "t-" + i, "10", now, 0, "", "", 0, groceries,
                    "0", "0", 1, 0, 0, 0, 0, 0, 1, 0, "");
        }
        MainActivity main = PhoneFlow.start();
        com.elnovel.bwallet.transaction.CreatTransactionActivity create =
                PhoneFlow.fab(main, com.elnovel.bwallet.transaction.CreatTransactionActivity.class);
        PhoneFlow.fill(create, 0, "7", "Bakery", "Groceries");
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        PhoneFlow.settle();

        RecyclerView today = main.todayFragment.getView().findViewById(R.id.recyleview);
        // Four cards in the Today list.
        assertEquals(4, today.getAdapter().getItemCount());
        // six transactions today: five shown and "+1 more" until the card is opened
        assertEquals(5, rows(today, 0).getChildCount());
        TextView more = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_tv);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertTrue(((TextView) today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expense))
                .getText().toString().contains("57"));
        more.performClick();
        PhoneFlow.settle();
        // After the click, all six rows show.
        assertEquals(6, rows(today, 0).getChildCount());
        // The flag may land in either preference store, so the test accepts either one.
        assertTrue(PhoneFlow.expense().getBoolean("today_item_tran_expand", false)
                || com.elnovel.bwallet.utils.Utils.getSp(main).getBoolean("today_item_tran_expand", false));

        // the month's Groceries budget, 57 spent, and the rent due today
        assertEquals(1, rows(today, 1).getChildCount());
        // The only budget row names Groceries.
        assertTrue(((TextView) rows(today, 1).getChildAt(0).findViewById(R.id.textView14)).getText().toString().contains("Groceries"));
        assertEquals(1, rows(today, 2).getChildCount());
        assertEquals("Rent", ((TextView) rows(today, 2).getChildAt(0).findViewById(R.id.account_txt)).getText().toString());
        AppRun.screen(main, "overview-phone");
    }
}
