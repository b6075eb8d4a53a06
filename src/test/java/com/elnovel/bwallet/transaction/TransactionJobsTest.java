package com.elnovel.bwallet.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChooseAccountActivity;
import com.elnovel.bwallet.db.DbReset;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Calendar;

/** J4-J7, J10 and J11 on the phone: record, duplicate, photo, view/edit/delete, search, recurring. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class TransactionJobsTest {

    @After
    public void tearDown() {
        DbReset.reset();
    }

    static int count(String where, String... args) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(PhoneFlow.app())
                .rawQuery("select count(*) from 'Transaction' where " + where, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    static String value(String column, String where, String... args) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(PhoneFlow.app())
                .rawQuery("select " + column + " from 'Transaction' where " + where, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Fills the amount, payee and category of the open page of the transaction form. */
    static void fill(CreatTransactionActivity create, String amount, String payee, String category) {
        ((EditText) create.findViewById(R.id.editText2)).setText(amount);
        if (payee != null) {
            ((EditText) create.findViewById(R.id.te_payee)).setText(payee);
        }
        if (category != null) {
            create.findViewById(R.id.re_category).performClick();
            AutoCompleteTextView ed = create.findViewById(R.id.ed_category);
            ed.setText(category);
            ed.getOnItemClickListener().onItemClick(null, null, 0, 0);
        }
    }

    static void tab(Activity a, int page) {
        ((TabLayout) a.findViewById(R.id.budgets_tab_bottom_container)).getTabAt(page).select();
        AppRun.idle();
    }

    /** Adds an expense from the home's add button and returns to the home. */
    static void addExpense(MainActivity main, String amount, String payee) {
        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        fill(create, amount, payee, "Groceries");
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        PhoneFlow.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordExpenseIncomeAndRecurringTransfer() {
        MainActivity main = PhoneFlow.start();
        long wallet = ExpenseDBHelperUtils.insertAccount(main, "Wallet", "0", System.currentTimeMillis(), 1, 2, 0, 0);

        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        fill(create, "12.50", "Corner Shop", "Groceries");
        ((EditText) create.findViewById(R.id.te_note)).setText("milk");
        AppRun.screen(create, "J4-phone");
        create.findViewById(R.id.save).performClick();
        assertEquals(1, shadowOf(create).getResultCode());
        AppRun.finishTo(create, main);
        assertEquals("12.5", value("amount", "notes = 'milk'"));
        assertEquals(1, ExpenseDBHelperUtils.selectPayee(main).size());

        create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        tab(create, 1);
        fill(create, "1000", "Employer", "Salary");
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        assertEquals(1, count("incomeAccount > 0 and expenseAccount = 0 and amount = '1000.0'"));

        // a monthly transfer from the default account to the wallet
        create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        tab(create, 2);
        ((EditText) create.findViewById(R.id.editText2)).setText("200");
        create.findViewById(R.id.re_account2).performClick();
        ChooseAccountActivity choose = AppRun.next(create, ChooseAccountActivity.class);
        ListView accounts = choose.findViewById(R.id.mListView);
        for (int i = 0; i < accounts.getCount() - 1; i++) {
            if ("Wallet".equals(((java.util.Map<?, ?>) accounts.getItemAtPosition(i)).get("accName"))) {
                PhoneFlow.item(accounts, i);
            }
        }
        AppRun.finishTo(choose, create);
        create.findViewById(R.id.re_recurrence).performClick();
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        PhoneFlow.item(kinds, 6);
        create.findViewById(R.id.save).performClick();
        assertEquals(2, shadowOf(create).getResultCode());
        AppRun.finishTo(create, main);
        assertEquals(1, count("parTransaction = 4 and incomeAccount = ? and expenseAccount > 0 and recurringType = 6", wallet + ""));
    }

    @Test
    public void duplicateFromTheTransactionList() {
        MainActivity main = PhoneFlow.start();
        addExpense(main, "30", "Cafe");
        PhoneFlow.page(main, 1);
        RecyclerView list = main.cashFlowCenterFragment.getView().findViewById(R.id.recyleview);
        PhoneFlow.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayout2).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        PhoneFlow.item(menu.getListView(), 3);
        CreatTransactionActivity copy = AppRun.next(main, CreatTransactionActivity.class);
        assertEquals("30", ((EditText) copy.findViewById(R.id.editText2)).getText().toString().replace(".00", ""));
        copy.findViewById(R.id.save).performClick();
        AppRun.finishTo(copy, main);
        assertEquals(2, count("amount = '30.0' and state = 1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void attachAReceiptPhotoAndViewIt() throws Exception {
        MainActivity main = PhoneFlow.start();
        CreatTransactionActivity create = PhoneFlow.fab(main, CreatTransactionActivity.class);
        fill(create, "8", "Bakery", null);
        create.findViewById(R.id.re_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_btn).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(create.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        PhoneFlow.until(() -> create.findViewById(R.id.iv_pohoto).isShown());

        create.findViewById(R.id.re_photo).performClick();
        PhotoDetailsActivity viewer = AppRun.next(create, PhotoDetailsActivity.class);
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.imageView15)).getDrawable());
        AppRun.screen(viewer, "J6-phone");
        viewer.finish();

        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, main);
        String name = value("photoName", "amount = '8.0'");
        assertTrue(name.endsWith(".jpg"));
        assertTrue(new File(main.getExternalFilesDir(null), "bWallet/Images/" + name).exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewEditClearAndDeleteFromToday() {
        MainActivity main = PhoneFlow.start();
        addExpense(main, "20", "Kiosk");
        RecyclerView today = main.todayFragment.getView().findViewById(R.id.recyleview);
        android.view.ViewGroup rows = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_lin);
        rows.getChildAt(0).findViewById(R.id.relativeLayout2).performClick();
        TransactionDetailsActivity details = AppRun.next(main, TransactionDetailsActivity.class);
        AppRun.screen(details, "J7-phone");

        details.findViewById(R.id.re_clear).performClick();
        assertEquals("1", value("isClear", "amount = '20.0'"));

        details.findViewById(R.id.edit).performClick();
        EditTransactionActivity edit = AppRun.next(details, EditTransactionActivity.class);
        ((EditText) edit.findViewById(R.id.editText2)).setText("25");
        edit.findViewById(R.id.save).performClick();
        AppRun.finishTo(edit, details);
        assertTrue(details.isFinishing());
        AppRun.finishTo(details, main);
        assertEquals(1, count("amount = '25.0' and state = 1"));

        // delete from the long-press menu of the Today card: the row stays, marked deleted
        today.getAdapter().notifyDataSetChanged();
        PhoneFlow.settle();
        rows = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_lin);
        rows.getChildAt(0).findViewById(R.id.relativeLayout2).performLongClick();
        PhoneFlow.item(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, count("amount = '25.0' and state = 0"));
    }

    @Test
    public void searchFromTheCashFlowPage() {
        MainActivity main = PhoneFlow.start();
        addExpense(main, "44", "Bookshop");
        addExpense(main, "9", "Bakery");
        PhoneFlow.page(main, 1);
        androidx.appcompat.widget.Toolbar bar = main.cashFlowCenterFragment.getView().findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.search, 0);
        SearchTransactionActivity search = AppRun.next(main, SearchTransactionActivity.class);
        ((EditText) search.findViewById(R.id.editText)).setText("Book");
        ListView results = search.findViewById(R.id.searchlist);
        assertEquals(1, results.getAdapter().getCount());
        AppRun.screen(search, "J10-phone");
        PhoneFlow.item(results, 0);
        AppRun.next(search, TransactionDetailsActivity.class);
        ((EditText) search.findViewById(R.id.editText)).setText("nothing like it");
        assertEquals(0, results.getAdapter().getCount());
    }

    /** Leaves the home for another screen and comes back to it. */
    static void resume(MainActivity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        PhoneFlow.settle();
    }

    @Test
    public void recurringTransactionsArePostedOnceWhenTheHomeResumes() {
        MainActivity main = PhoneFlow.start();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -3);
        // a daily expense that began three days ago, saved as the form saves it
        ExpenseDBHelperUtils.insertTransactionAll1(main, "r-1", "5", start.getTimeInMillis(), 0, "", "",
                1, 0, "0", "0", 1, 0, 0, 0, 0, 0, 0, 0, "");
        resume(main);
        int posted = count("state = 1 and amount = '5'");
        assertTrue(posted >= 4);
        resume(main);
        assertEquals(posted, count("state = 1 and amount = '5'"));
    }
}
