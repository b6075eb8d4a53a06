/*
 * Drives the accounts page through the real screens on a phone-sized configuration and checks the
 * results against the database as well as the views. accounts and account read the summed account
 * list straight from the database. createAccount and openAccount replay the user's taps, hand
 * finished screens' results back with AppRun.finishTo, and settle pending work before the caller
 * reads anything. Each test starts from PhoneFlow.start, so it sees whatever accounts the app
 * begins with plus the ones it creates.
 */
package com.elnovel.bwallet.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Accounts on the phone: the accounts page, its add button, the account register and editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class AccountJobsTest {

    private static List<Map<String, Object>> accounts() {
        return ExpenseDBHelperUtils.selectAccountBySum(PhoneFlow.app());
    }

    /**
     * Linear search by name that returns the first match, or null if there is none; a caller that
     * dereferences the result fails the test on an absent account.
     */
    private static Map<String, Object> account(String name) {
        for (Map<String, Object> a : accounts()) {
            if (name.equals(a.get("accName"))) {
                return a;
            }
        }
        return null;
    }

    /** Adds an account through the accounts page's add button; returns the home again. */
    private static void createAccount(MainActivity main, String name, String balance) {
        PhoneFlow.page(main, 2);
        CreatNewAccountActivity create = PhoneFlow.fab(main, CreatNewAccountActivity.class);
        ((EditText) create.findViewById(R.id.editText)).setText(name);
        ((EditText) create.findViewById(R.id.textView30)).setText(balance);
        // Saves through the toolbar menu item, as a tap would. The form must finish before
        // finishTo can pass its result code and intent back to main for the request that started
        // it.
        shadowOf(create).clickMenuItem(R.id.save);
        assertTrue(create.isFinishing());
        AppRun.finishTo(create, main);
        PhoneFlow.settle();
    }

    /** Taps the account row at pos of the accounts page and returns its register. */
    private static AccountDetailsFragment openAccount(MainActivity main, int pos) {
        // pos is an adapter position of the accounts RecyclerView; the row must already be laid
        // out for findViewHolderForAdapterPosition to return it.
        RecyclerView list = main.accountsFragment.getView().findViewById(R.id.recyclerView1);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.re4).performClick();
        PhoneFlow.settle();
        return (AccountDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createAnAccountFromTheAccountsPage() {
        MainActivity main = PhoneFlow.start();
        createAccount(main, "Wallet", "250");
        Map<String, Object> wallet = account("Wallet");
        assertNotNull(wallet);
        assertEquals(250.0, (Double) wallet.get("allAmount"), 0.001);
        RecyclerView list = main.accountsFragment.getView().findViewById(R.id.recyclerView1);
        // The list shows one row more than there are accounts, so the adapter count is the
        // database count plus one.
        assertEquals(accounts().size() + 1, list.getAdapter().getItemCount());
        AppRun.screen(main, "accounts-phone");
    }

    @Test
    public void newAccountTypeFromTheAccountForm() {
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 2);
        CreatNewAccountActivity create = PhoneFlow.fab(main, CreatNewAccountActivity.class);
        create.findViewById(R.id.re_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.tv_newType).performClick();
        CreatAccountTypeActivity newType = AppRun.next(create, CreatAccountTypeActivity.class);
        ((EditText) newType.findViewById(R.id.editText)).setText("Crypto");
        GridView icons = newType.findViewById(R.id.gridView);
        // Clicking item position 2 picks the grid's third icon.
        icons.performItemClick(null, 2, 2);
        newType.findViewById(R.id.save).performClick();
        AppRun.finishTo(newType, create);
        assertEquals("Crypto", ((TextView) create.findViewById(R.id.textView32)).getText().toString());

        ((EditText) create.findViewById(R.id.editText)).setText("Coins");
        shadowOf(create).clickMenuItem(R.id.save);
        // Reads the database directly, so the save is checked without handing the form's result
        // back.
        assertEquals("Crypto", account("Coins").get("typeName"));
    }

    @Test
    public void hideBalancesMasksTheAccountList() {
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 2);
        main.findViewById(R.id.account_hide).performClick();
        // The toggle is stored as preference value 1 before any settle; the list only redraws
        // after settle.
        assertEquals(1, PhoneFlow.expense().getInt("account_hide_value", 0));
        PhoneFlow.settle();
        RecyclerView list = main.accountsFragment.getView().findViewById(R.id.recyclerView1);
        TextView balance = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView42);
        // With balances hidden, the first row shows the fixed mask text instead of an amount.
        assertEquals("6666666", balance.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerReconcileAndEditThenDeleteTheAccount() {
        MainActivity main = PhoneFlow.start();
        createAccount(main, "Wallet", "100");
        int walletId = (int) account("Wallet").get("_id");
        // Adds a "40" transaction on the new account straight into the database, so the register
        // has a row to reconcile.
        ExpenseDBHelperUtils.insertTransactionAll1(main, "u-1", "40", System.currentTimeMillis(), 0, "", "",
                0, 0, "0", "0", walletId, 0, 0, 0, 0, 0, 1, 0, "");
        // Finds the wallet's index in database order and uses it as the adapter position on the
        // accounts page.
        int row = 0;
        for (Map<String, Object> a : accounts()) {
            if ((int) a.get("_id") == walletId) break;
            row++;
        }
        AccountDetailsFragment details = openAccount(main, row);
        // MyApplication.floatAB_view reads 3 while an account register is shown, and 2 again on
        // the accounts page after the delete.
        assertEquals(3, MyApplication.floatAB_view);
        AppRun.screen(main, "account-register-phone");

        // reconcile: rows get cleared check boxes; ticking one clears the transaction
        Toolbar bar = details.getView().findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.reconcile, 0);
        assertEquals(1, PhoneFlow.expense().getInt("reconcile", 0));
        ListView register = details.getView().findViewById(R.id.exp_listview);
        // Builds the register row at adapter position 1 straight from the adapter and taps its
        // check box; the transaction's isClear becomes 1 in the database.
        register.getAdapter().getView(1, null, register).findViewById(R.id.re_checkBox).performClick();
        assertEquals(1, ExpenseDBHelperUtils.selectTransactionByID(main, transactionId("u-1")).get(0).get("isClear"));

        // edit the account
        bar.getMenu().performIdentifierAction(R.id.editaccount, 0);
        EditAccountActivity edit = AppRun.next(main, EditAccountActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("Purse");
        shadowOf(edit).clickMenuItem(R.id.save);
        AppRun.finishTo(edit, main);
        // The toolbar title follows the renamed account once the editor's result is handed back.
        assertEquals("Purse", bar.getTitle().toString());

        // delete it: a soft delete of the account and its transactions, and the register closes
        bar.getMenu().performIdentifierAction(R.id.editaccount, 0);
        edit = AppRun.next(main, EditAccountActivity.class);
        // Delete asks for confirmation. The positive button runs it, and idle lets its posted work
        // finish before the editor's result goes back.
        edit.findViewById(R.id.re_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        AppRun.finishTo(edit, main);
        PhoneFlow.settle();
        assertEquals(2, MyApplication.floatAB_view);
        assertEquals(0, state("Accounts", walletId));
        assertEquals(0, state("'Transaction'", transactionId("u-1")));
    }

    @Test
    public void reorderAccountsFromTheMenu() {
        MainActivity main = PhoneFlow.start();
        createAccount(main, "Wallet", "0");
        // The new account sits at index 1, after one existing account, so seeing it at index 0
        // later shows a real reorder.
        assertEquals("Wallet", accounts().get(1).get("accName"));
        shadowOf(main).clickMenuItem(R.id.reorder);
        AccountReorderActivity reorder = AppRun.next(main, AccountReorderActivity.class);
        // drag the second row by its handle up onto the first
        ListView list = reorder.findViewById(R.id.listview);
        View handle = list.getChildAt(1).findViewById(R.id.move_iv);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Converts window coordinates to list coordinates and aims at the handle's centre. For
        // example, with the handle at window (300, 520), the list at (0, 400) and a 48-pixel
        // handle, x is 324 and y is 144.
        int x = at[0] - origin[0] + handle.getWidth() / 2;
        touch(list, MotionEvent.ACTION_DOWN, x, at[1] - origin[1] + handle.getHeight() / 2);
        // Moves and releases 5 pixels below the first row's top, inside that row, so the dragged
        // row lands in first place.
        touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(0).getTop() + 5);
        touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(0).getTop() + 5);
        reorder.findViewById(R.id.save).performClick();
        AppRun.finishTo(reorder, main);
        assertEquals("Wallet", accounts().get(0).get("accName"));
    }

    /**
     * Builds a one-pointer event whose down time and event time are the same; recycle returns it
     * to the pool once it has been dispatched.
     */
    private static void touch(View v, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * Looks up a transaction's _id by uuid. With no match, moveToFirst is false and getInt fails,
     * so callers must pass a uuid that exists.
     */
    private static int transactionId(String uuid) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(PhoneFlow.app())
                .rawQuery("select _id from 'Transaction' where uuid = ?", new String[]{uuid})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Reads a row's state column. The table name is joined into the SQL text, which is why callers
     * quote 'Transaction', an SQLite keyword.
     */
    private static int state(String table, int id) {
        try (Cursor c = ExpenseDBHelperUtils.getConnection(PhoneFlow.app())
                .rawQuery("select state from " + table + " where _id = ?", new String[]{id + ""})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
