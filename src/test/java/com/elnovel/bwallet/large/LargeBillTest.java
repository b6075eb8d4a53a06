/*
 * Exercises bill screens on the tablet. details() opens the first row of the dashboard's
 * upcoming-bills list. From there the tests check what the edit and pay buttons start, and that
 * deleting a one-off bill clears its state and restarts NotificationService. The paid-bills test
 * writes payments linked to two bills and checks that the paid list puts them into partly and
 * fully paid groups with their totals. Tablet.reset runs after each test.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.bill;
import static com.elnovel.bwallet.large.Tablet.click;
import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillEditActivity;
import com.elnovel.bwallet.bills.BillPayActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.service.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** Bills on the tablet: bill details, delete, pay, and the paid-bills list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeBillTest {
    /**
     * One day in milliseconds, used to set bill due dates relative to now.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void tearDown() {
        Tablet.reset();
    }

    /** The dashboard's upcoming-bills panel, first row. */
    private static BillDetailsLargeActivity details(MainLargeActivty main) {
        // exp_listview is the dashboard's upcoming-bills list.
        ListView bills = Tablet.view(main, R.id.exp_listview);
        PhoneFlow.until(() -> bills.getAdapter() != null && bills.getAdapter().getCount() > 0);
        // A fresh row made with a null convertView stands in as the clicked view for position 0.
        bills.performItemClick(bills.getAdapter().getView(0, null, bills), 0, 0);
        return AppRun.next(main, BillDetailsLargeActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsShowRemainderAndPayOpensPayment() {
        // The bill is 80 and falls due three days from now, so it shows as upcoming.
        bill("Power", 80, System.currentTimeMillis() + 3 * DAY);
        BillDetailsLargeActivity details = details(Tablet.open());
        TextView amount = details.findViewById(R.id.te_amount);
        // The amount is filled in after the screen opens, so the test waits for it.
        PhoneFlow.until(() -> amount.getText().toString().contains("80"));
        AppRun.screen(details, "bill-tablet");
        assertEquals("Power", ((TextView) details.findViewById(R.id.title)).getText().toString());

        click(details, R.id.edit);
        // getNextStartedActivity takes intents in the order they were started, so the edit intent
        // comes first and the pay intent second.
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(BillEditActivity.class.getName(), edit.getComponent().getClassName());
        // edit_status 0 is what the edit screen receives here.
        assertEquals(0, edit.getIntExtra("edit_status", -1));
        click(details, R.id.re_payee);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(BillPayActivity.class.getName(), pay.getComponent().getClassName());
        // Nothing has been paid yet, so the remainder passed to BillPayActivity is the full 80.
        assertEquals(80.0, pay.getDoubleExtra("remain", 0), 0.001);
    }

    @Test
    public void deleteOneOffBill() {
        int id = bill("Power", 80, System.currentTimeMillis() + 3 * DAY);
        BillDetailsLargeActivity details = details(Tablet.open());
        click(details, R.id.delete);
        // Tablet.confirm answers the delete confirmation.
        Tablet.confirm();
        // Deleting returns result code 3 and sets the bill rule's state to 0.
        assertEquals(3, shadowOf(details).getResultCode());
        assertEquals("0", value("select state from EP_BillRule where _id=?", "" + id));
        boolean restarted = false;
        // Drains every started service. restarted becomes true if any of them is
        // NotificationService.
        for (Intent i; (i = shadowOf(details).getNextStartedService()) != null; ) {
            restarted |= NotificationService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(restarted);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidListGroupsFullAndPartPayments() {
        int cash = Tablet.account("Cash", "500");
        // Both bills fell due two days ago.
        int power = bill("Power", 80, System.currentTimeMillis() - 2 * DAY);
        int water = bill("Water", 50, System.currentTimeMillis() - 2 * DAY);
        int cat = Tablet.categoryId("Utilities", 0);
        // The bill id goes into the slot that links the payment to its bill. Power gets its full
        // 80, while Water gets 20 of its 50.
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "p1", "80", System.currentTimeMillis(), 0,
                "", "", 0, cat, "0", "", cash, 0, 0, 0, 0, power, 0, 0, "");
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "p2", "20", System.currentTimeMillis(), 0,
                "", "", 0, cat, "0", "", cash, 0, 0, 0, 0, water, 0, 0, "");
        MainLargeActivty main = Tablet.open();
        Tablet.show(main, 4);
        Tablet.view(main, R.id.iv_paid).performClick();
        BillListPaidLargeActivity paid = AppRun.next(main, BillListPaidLargeActivity.class);
        ExpandableListView groups = paid.findViewById(R.id.expandableListView1);
        // The paid list is filled later than the view, so the test waits for both groups.
        PhoneFlow.until(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        AppRun.screen(paid, "bills-paid-tablet");
        // Group 0 holds partly paid bills, here Water's 20. Group 1 holds fully paid ones, here
        // Power's 80 as a single child.
        Map<?, ?> partly = (Map<?, ?>) groups.getExpandableListAdapter().getGroup(0);
        Map<?, ?> fully = (Map<?, ?>) groups.getExpandableListAdapter().getGroup(1);
        assertEquals(paid.getString(R.string.Partially_Paid), partly.get("title"));
        assertEquals(20.0, (double) partly.get("total"), 0.001);
        assertEquals(paid.getString(R.string.Fully_Paid), fully.get("title"));
        assertEquals(80.0, (double) fully.get("total"), 0.001);
        assertTrue(groups.getExpandableListAdapter().getChildrenCount(1) == 1);
    }
}
