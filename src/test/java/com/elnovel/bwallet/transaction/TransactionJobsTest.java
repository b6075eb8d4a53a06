/*
 * Exercises transactions end to end on the phone: screens are driven through PhoneFlow and AppRun,
 * and each outcome is read straight from the 'Transaction' table. The count and value helpers run
 * raw SQL built from a caller's where clause and bound arguments. chooseAccount, addExpense,
 * editFirstOfToday, searchOverTwoExpenses and resume chain common screen paths for the tests.
 * Several tests insert rows with insertTransactionAll1 and then open them from the Today card.
 * Across these calls its positional arguments carry uuid, amount, dateTime, recurringType,
 * category, child flag, parent uuid, expense account, income account and parTransaction. The
 * parTransaction values used are 0 for plain expenses, 1 income, 4 transfer, -1 split parent and 2
 * split line.
 */
package com.elnovel.bwallet.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChooseAccountActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.setting.category.EditSplitAmountActivity;
import com.elnovel.bwallet.setting.category.SplitAmountActivity;
import com.elnovel.bwallet.setting.category.SplitCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

/** Transactions on the phone: record, duplicate, photo, view/edit/delete, search, recurring. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class TransactionJobsTest {

    /**
     * Counts rows of the 'Transaction' table that match the where clause; the table name is quoted
     * because Transaction is an SQL keyword. The clause is pasted into the SQL text, args fill its
     * ? placeholders in order, and try-with-resources closes the cursor.
     */
    static int count(String where, String... args) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(PhoneFlow.app())
                .rawQuery("select count(*) from 'Transaction' where " + where, args)) {
            // count(*) always yields exactly one row, so moveToFirst needs no check here.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Returns the first matching row's column as a string, or null when no row matches; column may
     * be an expression such as a sum.
     */
    static String value(String column, String where, String... args) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(PhoneFlow.app())
                .rawQuery("select " + column + " from 'Transaction' where " + where, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Picks the named account in the chooser that the row opens. */
    static void chooseAccount(CreatTransactionActivity create, int row, String name) {
        create.findViewById(row).performClick();
        ChooseAccountActivity choose = AppRun.next(create, ChooseAccountActivity.class);
        ListView accounts = choose.findViewById(R.id.mListView);
        // The scan stops one short of the list's count, so the last entry is never compared; an
        // entry whose accName equals the name is tapped.
        for (int i = 0; i < accounts.getCount() - 1; i++) {
            if (name.equals(((java.util.Map<?, ?>) accounts.getItemAtPosition(i)).get("accName"))) {
                PhoneFlow.item(accounts, i);
            }
        }
        AppRun.finishTo(choose, create);
    }

    /** Adds an expense from the home's add button and returns to the home. */
    static void addExpense(MainActivity main, String amount, String payee) {
        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        // Form kind 0 is the expense form, and every expense made this way is filed under
        // Groceries.
        PhoneFlow.fill(create, 0, amount, payee, "Groceries");
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        PhoneFlow.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordExpenseIncomeAndRecurringTransfer() {
        MainActivity main = PhoneFlow.start();
        // The returned id is the wallet's _id, bound below as the transfer's incomeAccount.
        long wallet = ExpenseDBHelperUtils.insertAccount(main, "Wallet", "0", System.currentTimeMillis(), 1, 2, 0, 0);

        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        View form = PhoneFlow.fill(create, 0, "12.50", "Corner Shop", "Groceries");
        ((EditText) form.findViewById(R.id.te_note)).setText("milk");
        AppRun.screen(create, "transaction-new-phone");
        create.findViewById(R.id.save).performClick();
        // A plain expense ends with result code 1; the recurring transfer below ends with 2.
        assertEquals(1, shadowOf(create).getResultCode());
        AppRun.finishTo(create, main);
        // Amounts are stored as text, so the value is parsed: 12.50 reads back as 12.5.
        assertEquals(12.5, Double.parseDouble(value("amount", "notes = 'milk'")), 0.001);
        // Each new payee adds one entry: Corner Shop here, Employer after the income.
        assertEquals(1, ExpenseDBHelperUtils.selectPayee(main).size());

        create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        PhoneFlow.fill(create, 1, "1000", "Employer", "Salary");
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        // An income fills incomeAccount and leaves expenseAccount at 0.
        assertEquals(1, count("incomeAccount > 0 and expenseAccount = 0 and cast(amount as real) = 1000"));
        assertEquals(2, ExpenseDBHelperUtils.selectPayee(main).size());

        // a monthly transfer from the default account to the wallet
        create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        // Form kind 2 is the transfer form.
        form = PhoneFlow.form(create, 2);
        ((EditText) create.findViewById(R.id.editText2)).setText("200");
        chooseAccount(create, R.id.re_account1, "Default Account");
        chooseAccount(create, R.id.re_account2, "Wallet");
        form.findViewById(R.id.re_recurrence).performClick();
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Position 6 of the recurrence list, which the query below finds as recurringType 6, the
        // monthly kind.
        PhoneFlow.item(kinds, 6);
        create.findViewById(R.id.save).performClick();
        assertEquals(2, shadowOf(create).getResultCode());
        AppRun.finishTo(create, main);
        // A transfer row carries parTransaction 4, the wallet as incomeAccount and the source
        // account as expenseAccount.
        assertEquals(1, count("parTransaction = 4 and incomeAccount = ? and expenseAccount > 0 and recurringType = 6", wallet + ""));
        // the transfer moved 200 out of the default account and into the wallet
        for (java.util.Map<String, Object> a : ExpenseDBHelperUtils.selectAccountBySum(main)) {
            // Every account other than Wallet is expected to hold the default balance: 1000 income
            // − 12.5 expense − 200 transfer = 787.5; Wallet holds the 200.
            double expected = "Wallet".equals(a.get("accName")) ? 200 : 1000 - 12.5 - 200;
            assertEquals(expected, (Double) a.get("allAmount"), 0.001);
        }
    }

    @Test
    public void splitAnExpenseIntoCategoriesThatSumToIt() {
        MainActivity main = PhoneFlow.start();
        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        // Amount 0 and no category, because the split lines supply both.
        View form = PhoneFlow.fill(create, 0, "0", "Superstore", null);
        form.findViewById(R.id.te_split).performClick();
        SplitCategoryActivity split = AppRun.next(create, SplitCategoryActivity.class);
        ListView categories = split.findViewById(R.id.list);
        for (int i = 0; i < categories.getCount(); i++) {
            Object name = ((java.util.Map<?, ?>) categories.getItemAtPosition(i)).get("categoryName");
            if ("Groceries".equals(name) || "Household".equals(name)) {
                // The click goes to a row view that the adapter builds fresh for position i, not
                // to one on screen.
                CheckBox box = categories.getAdapter().getView(i, null, categories).findViewById(R.id.checkBox);
                box.performClick();
            }
        }
        split.findViewById(R.id.save).performClick();
        SplitAmountActivity amounts = AppRun.next(split, SplitAmountActivity.class);
        PhoneFlow.settle();
        android.view.ViewGroup rows = amounts.findViewById(R.id.rootView);
        String[] parts = {"12.50", "7.25"};
        // n advances only for rows that have an amount field, so 12.50 and 7.25 go to the first
        // two such rows in order.
        for (int i = 0, n = 0; i < rows.getChildCount(); i++) {
            EditText amount = rows.getChildAt(i).findViewById(R.id.amount_edit);
            if (amount != null) {
                amount.setText(parts[n++]);
            }
        }
        amounts.findViewById(R.id.save).performClick();
        // Each screen returns to the one that opened it: amounts to categories, then categories to
        // the form.
        AppRun.finishTo(amounts, split);
        AppRun.finishTo(split, create);
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);

        // The split parent is the row with parTransaction -1.
        String parent = value("uuid", "parTransaction = -1");
        // The parent's amount is the sum of its lines: 12.50 + 7.25 = 19.75.
        assertEquals(19.75, Double.parseDouble(value("amount", "uuid = ?", parent)), 0.001);
        // Each line is flagged childTransactions '1' and points at the parent's uuid.
        assertEquals(2, count("childTransactions = '1' and fatherTransactions = ?", parent));
        // SQLite returns the real sum 19.75 as the text "19.75".
        assertEquals("19.75", value("sum(cast(amount as real))", "fatherTransactions = ?", parent));
    }

    @Test
    public void duplicateFromTheTransactionList() {
        MainActivity main = PhoneFlow.start();
        addExpense(main, "30", "Cafe");
        // Page 1 of the home is the cash-flow list.
        PhoneFlow.page(main, 1);
        RecyclerView list = main.cashFlowCenterFragment.getView().findViewById(R.id.recyleview);
        // Waits until the adapter reports two items before touching position 1.
        PhoneFlow.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayout2).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the long-press menu opens a prefilled form.
        PhoneFlow.item(menu.getListView(), 3);
        CreatTransactionActivity copy = AppRun.next(main, CreatTransactionActivity.class);
        // The copied amount may be shown as 30.00, so that suffix is dropped before comparing.
        assertEquals("30", ((EditText) copy.findViewById(R.id.editText2)).getText().toString().replace(".00", ""));
        copy.findViewById(R.id.save).performClick();
        AppRun.finishTo(copy, main);
        // The original and the copy are both live rows of 30.
        assertEquals(2, count("cast(amount as real) = 30 and state = 1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void attachAReceiptPhotoAndViewIt() {
        MainActivity main = PhoneFlow.start();
        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        PhoneFlow.fill(create, 0, "8", "Bakery", null);
        create.findViewById(R.id.re_photo).performClick();
        // The pick button starts an ACTION_PICK request for a result, which is read back here.
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_btn).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/1");
        // The picked image is handed back to the form as a RESULT_OK answer carrying its content
        // Uri.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        PhoneFlow.until(() -> create.findViewById(R.id.iv_pohoto).isShown());

        // With a photo attached, the same row opens the viewer instead of the dialog.
        create.findViewById(R.id.re_photo).performClick();
        PhotoDetailsActivity viewer = AppRun.next(create, PhotoDetailsActivity.class);
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.imageView15)).getDrawable());
        AppRun.screen(viewer, "photo-phone");
        viewer.finish();

        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        String name = value("photoName", "cast(amount as real) = 8");
        assertTrue(name.endsWith(".jpg"));
        // The saved photo is a .jpg under bWallet/Images in the app's external files directory,
        // named by the row's photoName.
        assertTrue(new File(main.getExternalFilesDir(null), "bWallet/Images/" + name).exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewEditClearAndDeleteFromToday() {
        MainActivity main = PhoneFlow.start();
        addExpense(main, "20", "Kiosk");
        RecyclerView today = main.todayFragment.getView().findViewById(R.id.recyleview);
        // Card 0 of Today holds the day's transactions; its first row is the 20 just added.
        android.view.ViewGroup rows = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_lin);
        rows.getChildAt(0).findViewById(R.id.relativeLayout2).performClick();
        TransactionDetailsActivity details = AppRun.next(main, TransactionDetailsActivity.class);
        AppRun.screen(details, "transaction-details-phone");

        // Clearing sets isClear to "1" at once, while the details screen stays open.
        details.findViewById(R.id.re_clear).performClick();
        assertEquals("1", value("isClear", "cast(amount as real) = 20"));

        details.findViewById(R.id.edit).performClick();
        EditTransactionActivity edit = AppRun.next(details, EditTransactionActivity.class);
        ((EditText) edit.findViewById(R.id.editText2)).setText("25");
        edit.findViewById(R.id.save).performClick();
        AppRun.finishTo(edit, details);
        // Saving an edit also closes the details screen.
        assertTrue(details.isFinishing());
        AppRun.finishTo(details, main);
        assertEquals(1, count("cast(amount as real) = 25 and state = 1"));

        // delete from the long-press menu of the Today card: the row stays, marked deleted
        today.getAdapter().notifyDataSetChanged();
        PhoneFlow.settle();
        rows = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_lin);
        rows.getChildAt(0).findViewById(R.id.relativeLayout2).performLongClick();
        // Item 1 of the long-press menu is delete, which then asks for confirmation.
        PhoneFlow.item(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // The row is kept, with state 0.
        assertEquals(1, count("cast(amount as real) = 25 and state = 0"));
        // the home reloads its pages: the Today card is empty again
        PhoneFlow.settle();
        assertEquals(android.view.View.VISIBLE, today.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.no_data_tv).getVisibility());
    }

    /** Reloads the Today card, as the home does after a save, and opens its first row's editor. */
    static EditTransactionActivity editFirstOfToday(MainActivity main) {
        // Rows inserted straight into the database reach the card only after this reload.
        main.todayFragment.refresh();
        PhoneFlow.settle();
        RecyclerView today = main.todayFragment.getView().findViewById(R.id.recyleview);
        android.view.ViewGroup rows = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_lin);
        rows.getChildAt(0).findViewById(R.id.relativeLayout2).performClick();
        TransactionDetailsActivity details = AppRun.next(main, TransactionDetailsActivity.class);
        details.findViewById(R.id.edit).performClick();
        EditTransactionActivity edit = AppRun.next(details, EditTransactionActivity.class);
        PhoneFlow.settle();
        return edit;
    }

    @Test
    public void aSplitMadeOneRecurringCategoryKeepsNoSplitLines() {
        MainActivity main = PhoneFlow.start();
        long now = System.currentTimeMillis();
        // The first live account and the Groceries category are read by SQL, so the inserted rows
        // refer to what the app created.
        int account = Integer.parseInt(PhoneFlow.value("select _id from Accounts where state = 1"));
        int food = Integer.parseInt(PhoneFlow.value("select _id from Category where categoryName = 'Groceries'"));
        // a split expense of 12.50 and 7.25, saved as the form saves it
        ExpenseDBHelperUtils.insertTransactionAll1(main, "s-1", "19.75", now, 0, "", "", 0, 0, "0", "0", account, 0, -1, 0, 0, 0, 0, 0, "");
        for (String part : new String[]{"12.50", "7.25"}) {
            // Each line has category Groceries, child flag "1", parent s-1 and parTransaction 2.
            ExpenseDBHelperUtils.insertTransactionAll1(main, "s-" + part, part, now, 0, "", "", 0, food, "1", "s-1", account, 0, 2, 0, 0, 0, 0, 0, "");
        }
        EditTransactionActivity edit = editFirstOfToday(main);
        View form = PhoneFlow.form(edit, 0);
        android.view.ViewGroup chips = form.findViewById(R.id.id_flowlayout);
        // The last chip of the flow layout opens the split-line editor.
        chips.getChildAt(chips.getChildCount() - 1).findViewById(R.id.textView5).performClick();
        EditSplitAmountActivity lines = AppRun.next(edit, EditSplitAmountActivity.class);
        // Deleting the lines needs the dialog's confirmation.
        lines.findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        AppRun.finishTo(lines, edit);
        ((EditText) edit.findViewById(R.id.editText2)).setText("19.75");
        // monthly from now on: the edit gives the transaction a new key
        form.findViewById(R.id.re_recurrence).performClick();
        PhoneFlow.item(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview), 6);
        edit.findViewById(R.id.save).performClick();
        // A recurring save ends with result code 2.
        assertEquals(2, shadowOf(edit).getResultCode());
        // No split line pointing at s-1 survives the save.
        assertEquals(0, count("parTransaction = 2 and fatherTransactions = 's-1'"));
    }

    @Test
    public void anIncomeOrTransferMovedAfterTodayIsSavedAsFuture() {
        MainActivity main = PhoneFlow.start();
        long now = System.currentTimeMillis();
        int account = Integer.parseInt(PhoneFlow.value("select _id from Accounts where state = 1"));
        long wallet = ExpenseDBHelperUtils.insertAccount(main, "Wallet", "0", now, 1, 2, 0, 0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // an income, then a transfer, saved today as the form saves them and moved to tomorrow
        String[] rows = {"i-1", "t-1"};
        for (String uuid : rows) {
            boolean income = uuid.equals("i-1");
            ExpenseDBHelperUtils.insertTransactionAll1(main, uuid, "50", now, 0, "", "", 0, 0, "0", "0",
                    income ? 0 : account, income ? account : (int) wallet, income ? 1 : 4, 0, 0, 0, 0, 0, "");
            EditTransactionActivity edit = editFirstOfToday(main);
            // Form 1 is the income form and form 2 the transfer form.
            PhoneFlow.form(edit, income ? 1 : 2).findViewById(R.id.re_date).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate takes.
            date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            AppRun.idle();
            edit.findViewById(R.id.save).performClick();
            assertEquals(1, shadowOf(edit).getResultCode());
            // A date after today is saved with futureCycle "1".
            assertEquals("1", value("futureCycle", "uuid = ?", uuid));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFromTheCashFlowPage() {
        SearchTransactionActivity search = searchOverTwoExpenses();
        ((EditText) search.findViewById(R.id.editText)).setText("Book");
        ListView results = search.findViewById(R.id.searchlist);
        assertEquals(1, results.getAdapter().getCount());
        PhoneFlow.settle();
        AppRun.screen(search, "search-phone");
        PhoneFlow.item(results, 0);
        AppRun.next(search, TransactionDetailsActivity.class);
        ((EditText) search.findViewById(R.id.editText)).setText("nothing like it");
        // Text that matches no transaction empties the results.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void searchKeepsAnEditWhenTheNextDetailsAreLeftUnchanged() {
        SearchTransactionActivity search = searchOverTwoExpenses();
        ((EditText) search.findViewById(R.id.editText)).setText("k");
        ListView results = search.findViewById(R.id.searchlist);
        assertEquals(2, results.getAdapter().getCount());
        PhoneFlow.item(results, 0);
        TransactionDetailsActivity details = AppRun.next(search, TransactionDetailsActivity.class);
        details.findViewById(R.id.edit).performClick();
        EditTransactionActivity edit = AppRun.next(details, EditTransactionActivity.class);
        ((EditText) edit.findViewById(R.id.editText2)).setText("45");
        edit.findViewById(R.id.save).performClick();
        AppRun.finishTo(edit, details);
        AppRun.finishTo(details, search);

        // the other result is opened and left without a change
        PhoneFlow.item(results, 1);
        TransactionDetailsActivity other = AppRun.next(search, TransactionDetailsActivity.class);
        other.onBackPressed();
        AppRun.finishTo(other, search);
        // the home is still told to reload after the edit
        assertEquals(1, shadowOf(search).getResultCode());
    }

    /** Adds expenses of 44 at Bookshop and 9 at Bakery, then opens search from the cash-flow page. */
    static SearchTransactionActivity searchOverTwoExpenses() {
        MainActivity main = PhoneFlow.start();
        addExpense(main, "44", "Bookshop");
        addExpense(main, "9", "Bakery");
        PhoneFlow.page(main, 1);
        androidx.appcompat.widget.Toolbar bar = main.cashFlowCenterFragment.getView().findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.search, 0);
        return AppRun.next(main, SearchTransactionActivity.class);
    }

    /** Leaves the home for another screen and comes back to it. */
    static void resume(MainActivity main) {
        // Pausing and then resuming runs the home's onPause and onResume, the hook these tests use
        // to post recurring rows that are due.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        PhoneFlow.settle();
    }

    @Test
    public void recurringTransactionsArePostedOnceWhenTheHomeResumes() {
        MainActivity main = PhoneFlow.start();
        Calendar start = Calendar.getInstance();
        // The start date is three days back.
        start.add(Calendar.DAY_OF_MONTH, -3);
        // a daily expense that began three days ago, saved as the form saves it
        ExpenseDBHelperUtils.insertTransactionAll1(main, "r-1", "5", start.getTimeInMillis(), 0, "", "",
                1, 0, "0", "0", 1, 0, 0, 0, 0, 0, 0, 0, "");
        // A daily row (recurringType 1) from three days back: days −3, −2, −1 and today give at
        // least four live rows.
        resume(main);
        int posted = count("state = 1 and cast(amount as real) = 5");
        assertTrue(posted >= 4);
        resume(main);
        // A second resume posts nothing new.
        assertEquals(posted, count("state = 1 and cast(amount as real) = 5"));
    }

    @Test
    public void aMonthlyTransactionOnThe31stReturnsToThe31stAfterFebruary() {
        MainActivity main = PhoneFlow.start();
        Calendar start = Calendar.getInstance();
        // 31 January of last year at 09:00:00.
        start.set(start.get(Calendar.YEAR) - 1, Calendar.JANUARY, 31, 9, 0, 0);
        // Zeroing the milliseconds makes the time exact, so the dateTime match below can use
        // equality.
        start.set(Calendar.MILLISECOND, 0);
        // a monthly expense from 31 January last year
        ExpenseDBHelperUtils.insertTransactionAll1(main, "r-31", "7", start.getTimeInMillis(), 0, "", "",
                6, 0, "0", "0", 1, 0, 0, 0, 0, 0, 0, 0, "");
        resume(main);
        Calendar march = (Calendar) start.clone();
        // Setting MARCH on the clone keeps day 31 and 09:00, giving 31 March. The instance posted
        // for that date must appear exactly once with recurringType 0, not on a day pulled back by
        // February's end.
        march.set(Calendar.MONTH, Calendar.MARCH);
        assertEquals(1, count("recurringType = 0 and dateTime = ?", march.getTimeInMillis() + ""));
    }
}
