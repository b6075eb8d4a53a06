/*
 * Exercises account screens on the tablet: the account register with its toggles, creating an
 * account type from the account editor, and reordering accounts by drag or cancel. details() finds
 * the dashboard's account RecyclerView by its adapter type and clicks the row for the named
 * account. The drag test sends raw touch events to the DragSortListView, then checks orderIndex in
 * the database after saving. Tablet.reset runs after each test.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.click;
import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.EditAccountActivity;
import com.elnovel.bwallet.dslv.DragSortListView;
import com.elnovel.bwallet.large.dashboard.AccountDashBoardListAdapter;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Accounts on the tablet: account details, new account type, reorder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeAccountTest {

    @After
    public void tearDown() {
        Tablet.reset();
    }

    /** The dashboard account panel's row of the named account. */
    private static AccountDetailsLargeActivity details(MainLargeActivty main, String name) {
        // The account list is found by its adapter type rather than by id, searching the dashboard
        // fragment's view tree.
        RecyclerView accounts = Tablet.find(main.findViewById(R.id.fragment), RecyclerView.class,
                r -> r.getAdapter() instanceof AccountDashBoardListAdapter);
        // Rows are bound later than the view, so the test waits for more than one row, which means
        // the seeded account and the new one.
        PhoneFlow.until(() -> accounts.getChildCount() > 1);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            TextView row = accounts.getChildAt(i).findViewById(R.id.textView36);
            // The row is matched on its name text. Its re4 view is what opens the account details
            // screen.
            if (row != null && name.equals(row.getText().toString())) {
                accounts.getChildAt(i).findViewById(R.id.re4).performClick();
            }
        }
        return AppRun.next(main, AccountDetailsLargeActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerBalancesAndReconcile() {
        int cash = Tablet.account("Cash", "100");
        int food = Tablet.categoryId("Groceries", 0);
        Tablet.transaction("30", System.currentTimeMillis(), food, cash, 0, 0, 0, "milk");
        AccountDetailsLargeActivity register = details(Tablet.open(), "Cash");
        // The register balance is the opening 100 minus the 30 expense, which gives 70.
        PhoneFlow.until(() -> ((TextView) register.findViewById(R.id.textView9)).getText().toString().contains("70"));
        AppRun.screen(register, "account-register-tablet");
        assertTrue(((TextView) register.findViewById(R.id.textView45)).getText().toString().contains("30"));

        // The reconcile and hide-cleared icons each store 1 in the expense preferences under
        // "reconcile" and "hidecleard".
        click(register, R.id.iv_reconclile);
        assertEquals(1, PhoneFlow.expense().getInt("reconcile", 0));
        click(register, R.id.iv_clear);
        assertEquals(1, PhoneFlow.expense().getInt("hidecleard", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAccountTypeFromAccountEditor() {
        Tablet.account("Cash", "100");
        AccountDetailsLargeActivity register = details(Tablet.open(), "Cash");
        click(register, R.id.iv_edit);
        EditAccountActivity edit = AppRun.next(register, EditAccountActivity.class);
        click(edit, R.id.re_type);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_newType)).performClick();
        CreatAccountTypeLargeActivity type = AppRun.next(edit, CreatAccountTypeLargeActivity.class);
        AppRun.screen(type, "account-type-tablet");
        ((EditText) type.findViewById(R.id.editText)).setText("Wallet");
        GridView icons = type.findViewById(R.id.gridView);
        // Clicking grid item 3 selects icon 3, which is stored as the string "3" in iconName.
        icons.performItemClick(icons.getChildAt(3), 3, 3);
        click(type, R.id.save);
        // Saving finishes the screen with result code 109.
        assertEquals(109, shadowOf(type).getResultCode());
        assertEquals("3", value("select iconName from AccountType where typeName=?", "Wallet"));
        AppRun.finishTo(type, edit);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now. The event is recycled after dispatch because
        // obtain() takes it from a pool.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reorderAccountsByDragging() {
        Tablet.account("Cash", "1");
        MainLargeActivty main = Tablet.open();
        Tablet.show(main, 2);
        Tablet.view(main, R.id.ic_move).performClick();
        AccountReorderLargeActivity reorder = AppRun.next(main, AccountReorderLargeActivity.class);
        DragSortListView list = reorder.findViewById(R.id.listview);
        // The list holds the seeded account and Cash. Their ids are recorded in the order shown.
        Object first = ((Map<?, ?>) list.getAdapter().getItem(0)).get("_id");
        Object second = ((Map<?, ?>) list.getAdapter().getItem(1)).get("_id");
        View handle = list.getChildAt(0).findViewById(R.id.move_iv);
        int[] l = new int[2];
        int[] h = new int[2];
        list.getLocationInWindow(l);
        handle.getLocationInWindow(h);
        // The handle's centre, expressed in the list's own coordinates: the difference of the two
        // window positions plus half the handle's size.
        float x = h[0] - l[0] + handle.getWidth() / 2f;
        float y = h[1] - l[1] + handle.getHeight() / 2f;
        View row = list.getChildAt(1);
        // The drag presses on row 0's handle, moves to the middle of row 1 and releases there,
        // which swaps the two rows.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, row.getTop() + row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, row.getTop() + row.getHeight() / 2f);
        AppRun.screen(reorder, "account-reorder-tablet");
        click(reorder, R.id.save);
        // Saving returns 206. After the swap the former second account has orderIndex 0 and the
        // former first has 1.
        assertEquals(206, shadowOf(reorder).getResultCode());
        AppRun.finishTo(reorder, main);
        assertEquals("0", value("select orderIndex from Accounts where _id=?", "" + second));
        assertEquals("1", value("select orderIndex from Accounts where _id=?", "" + first));
    }

    @Test
    public void reorderCancelKeepsTheOrder() {
        int cash = Tablet.account("Cash", "1");
        MainLargeActivty main = Tablet.open();
        Tablet.show(main, 2);
        Tablet.view(main, R.id.ic_move).performClick();
        AccountReorderLargeActivity reorder = AppRun.next(main, AccountReorderLargeActivity.class);
        // The reorder list has two rows, the seeded account and Cash.
        assertEquals(2, ((ListView) reorder.findViewById(R.id.listview)).getAdapter().getCount());
        click(reorder, R.id.iv_cancel);
        assertTrue(reorder.isFinishing());
        // Cancel finishes without saving, so Cash keeps orderIndex "10000".
        assertEquals("10000", value("select orderIndex from Accounts where _id=?", "" + cash));
    }
}
