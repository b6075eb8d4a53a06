/*
 * Robolectric tests reach the tablet transaction details through search. The search helper opens
 * the search screen from the main activity, types a key and idles so the result list is rebuilt.
 * The open helper clicks row 0 of those results and returns the details activity. Each test seeds
 * accounts, categories and transactions first, then checks visible views, columns of the
 * [Transaction] table and result codes.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.click;
import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Search and transaction details (clear, delete) on the tablet, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeTransactionTest {

    @After
    public void tearDown() {
        Tablet.reset();
    }

    private static SearchTransactionLargeActivity search(String key) {
        MainLargeActivty main = Tablet.open();
        Tablet.view(main, R.id.re_search).performClick();
        SearchTransactionLargeActivity search = AppRun.next(main, SearchTransactionLargeActivity.class);
        ((EditText) search.findViewById(R.id.editText)).setText(key);
        // Setting the text starts the search, and idling lets it finish before the caller reads
        // the list.
        AppRun.idle();
        return search;
    }

    private static TransactionDetailsLargeActivity open(SearchTransactionLargeActivity search) {
        ListView rows = search.findViewById(R.id.searchlist);
        // With a null convertView, getView builds a fresh row view, which is passed to
        // performItemClick.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return AppRun.next(search, TransactionDetailsLargeActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFindsByNoteAndAmount() {
        int cash = Tablet.account("Cash", "100");
        int food = Tablet.categoryId("Groceries", 0);
        Tablet.transaction("12.5", System.currentTimeMillis(), food, cash, 0, 0, 0, "coffee beans");
        Tablet.transaction("40", System.currentTimeMillis(), food, cash, 0, 0, 0, "rice");
        // Only the note coffee beans contains the key coffee, so one of the two transactions is
        // listed.
        SearchTransactionLargeActivity search = search("coffee");
        ListView rows = search.findViewById(R.id.searchlist);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getCount());
        AppRun.screen(search, "search-tablet");

        ((EditText) search.findViewById(R.id.editText)).setText("99");
        AppRun.idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data).getVisibility());
        assertEquals(search.getString(R.string.no_result),
                ((TextView) search.findViewById(R.id.textView22)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsClearThenDelete() {
        int cash = Tablet.account("Cash", "100");
        int id = Tablet.transaction("12.5", System.currentTimeMillis(),
                Tablet.categoryId("Groceries", 0), cash, 0, 0, 0, "coffee");
        SearchTransactionLargeActivity search = search("coffee");
        TransactionDetailsLargeActivity details = open(search);
        AppRun.screen(details, "transaction-details-tablet");
        assertEquals("Groceries", ((TextView) details.findViewById(R.id.category)).getText().toString());
        assertEquals("Cash", ((TextView) details.findViewById(R.id.textView59)).getText().toString());

        // re_clear writes isClear = 1, and the label then shows the uncleared_detail text.
        click(details, R.id.re_clear);
        assertEquals("1", value("select isClear from [Transaction] where _id=?", "" + id));
        assertEquals(details.getString(R.string.uncleared_detail),
                ((TextView) details.findViewById(R.id.clear)).getText().toString());

        // A confirmed delete finishes with result 3 and keeps the row with state 0, because the
        // query still finds it.
        click(details, R.id.delete);
        Tablet.confirm();
        assertEquals(3, shadowOf(details).getResultCode());
        assertEquals("0", value("select state from [Transaction] where _id=?", "" + id));
        AppRun.finishTo(details, search);
    }

    @Test
    public void transferShowsBothAccountsAndBillPaymentEditsAsPayment() {
        int cash = Tablet.account("Cash", "100");
        int bank = Tablet.account("Bank", "100");
        int food = Tablet.categoryId("Groceries", 0);
        // This row has category 0 and carries both cash and bank; the test finds it by its note
        // move.
        Tablet.transaction("20", System.currentTimeMillis(), 0, cash, bank, 4, 0, "move");
        // A Rent bill rule is inserted, and its id is passed to insertTransactionAll1 for the
        // transaction noted rent paid.
        long bill = ExpenseDBHelperUtils.insertBillRule1(PhoneFlow.app(), 20, System.currentTimeMillis(), -1,
                "Rent", "", 0, 0, 0, food, 0, 0);
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "u-paid", "20", System.currentTimeMillis(),
                0, "rent paid", "", 0, food, "0", "", cash, 0, 0, 0, 0, (int) bill, 0, 0, "");
        SearchTransactionLargeActivity search = search("move");
        TransactionDetailsLargeActivity transfer = open(search);
        // For the transfer, the re2 row is visible, the category view is hidden, and textView60
        // names Bank.
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.re2).getVisibility());
        assertEquals(View.GONE, transfer.findViewById(R.id.category).getVisibility());
        assertEquals("Bank", ((TextView) transfer.findViewById(R.id.textView60)).getText().toString());

        ((EditText) search.findViewById(R.id.editText)).setText("rent paid");
        AppRun.idle();
        TransactionDetailsLargeActivity payment = open(search);
        // The bill payment hides re_rec, and waiting for BillPayEditActivity after edit checks
        // that it is the screen that opens.
        assertEquals(View.GONE, payment.findViewById(R.id.re_rec).getVisibility());
        click(payment, R.id.edit);
        AppRun.next(payment, BillPayEditActivity.class);
    }
}
