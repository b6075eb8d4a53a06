/*
 * Drives bills through the app's real screens and dialogs, checking both what the screens show and
 * what lands in EP_BillRule and the Transaction table. Most tests seed a bill rule straight into
 * the database with bill, then start the app and open it from the bills tab. The helpers hide the
 * waiting that list loading, posted steps and dialog spinners need. Dates are whole days from
 * MEntity.getNowMillis, so expected due dates compare exactly with stored ones. Recurring bills
 * are read back through RecurringEventBE.recurringData for a time range.
 */
package com.elnovel.bwallet.bills;

import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.utils.MEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Bills on the phone: create, list and calendar, edit and delete, pay, paid list, reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class BillJobsTest {
    /**
     * One day in milliseconds, 86,400,000. Being a long, it keeps day offsets from overflowing
     * int: today(60) is 5,184,000,000 ms.
     */
    static final long DAY = 24 * 3600 * 1000L;

    static int category() {
        // The _id of the first category named "Utilities" for the extra argument 0; this fails if
        // no such category exists.
        return (int) ExpenseDBHelperUtils.selectCategoryByName(PhoneFlow.app(), "Utilities", 0).get(0).get("_id");
    }

    static int bill(String name, double amount, long due, long end, int recurring, int remind) {
        // Inserts a bill rule in the Utilities category and returns its _id. Every seeded bill
        // gets the time 9 * 3600 * 1000 = 32,400,000 ms, 9 hours, which the reminder test adds to
        // the due date.
        return (int) ExpenseDBHelperUtils.insertBillRule1(PhoneFlow.app(), amount, due, end, name, "", recurring,
                remind, 9 * 3600 * 1000L, category(), 0, 0);
    }

    static long today(int days) {
        // Whole days from MEntity.getNowMillis(): today(-3) is three days before it, and today(0)
        // is that value itself.
        return MEntity.getNowMillis() + days * DAY;
    }

    /** The bills tab with its list loaded. */
    static ListView billList(MainActivity main) {
        PhoneFlow.page(main, 4);
        ListView list = main.findViewById(R.id.exp_listview);
        // Right after the switch the adapter can be missing or empty, so this waits for at least
        // one row; a tab with no bills would never meet the condition.
        PhoneFlow.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps the first bill row (row 0 is a group header) and opens its details. */
    static BillDetailsActivity details(MainActivity main) {
        ListView list = billList(main);
        PhoneFlow.item(list, 1);
        BillDetailsActivity details = AppRun.next(main, BillDetailsActivity.class);
        PhoneFlow.settle();
        return details;
    }

    /** Lets the screens' delayed steps (posted for later on the main looper) run. */
    static void later() {
        for (int i = 0; i < 5; i++) {
            // Each round moves the main looper's clock on by 300 ms, runs what came due and then
            // settles, so the five rounds cover steps posted up to 1.5 s ahead.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            PhoneFlow.settle();
        }
    }

    /** Whether the context started the service since the last look. */
    static boolean started(Context context, Class<?> service) {
        // Each getNextStartedService call takes one recorded start off the queue, so starts seen
        // here are gone for later calls. The loop stops at the first match and leaves the rest.
        for (Intent i = shadowOf((android.content.ContextWrapper) context).getNextStartedService(); i != null;
             i = shadowOf((android.content.ContextWrapper) context).getNextStartedService()) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    static void choose(AlertDialog dialog, int id, int position) {
        Spinner spinner = dialog.findViewById(id);
        spinner.setSelection(position);
        // Calls the listener directly so the dialog sees the choice at once; the position doubles
        // as the row id.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createRecurringBillWithReminder() {
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 4);
        CreateBillActivity create = PhoneFlow.fab(main, CreateBillActivity.class);
        ((EditText) create.findViewById(R.id.editText)).setText("Rent");
        ((EditText) create.findViewById(R.id.ed_amount)).setText("950");
        create.findViewById(R.id.re_due).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(today(5));
        // Sets the picker to the calendar date of today(5) before confirming, and the stored due
        // date then equals today(5) exactly.
        date.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        create.findViewById(R.id.re_recurrence).performClick();
        AlertDialog recurring = (AlertDialog) ShadowDialog.getLatestDialog();
        // Spinner position 4 is stored as ep_recurringType 4, and the reminder spinner's position
        // 2 as ep_reminderDate 2, as the asserts below check.
        choose(recurring, R.id.repeat_frequency_spinner, 4);
        recurring.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        create.findViewById(R.id.re_reminder).performClick();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        choose(reminder, R.id.remind_spn, 2);
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        AppRun.screen(create, "bill-new-phone");
        create.findViewById(R.id.save).performClick();

        assertEquals("950.0", value("select ep_billAmount from EP_BillRule where ep_billName='Rent'"));
        assertEquals("" + today(5), value("select ep_billDueDate from EP_BillRule where ep_billName='Rent'"));
        assertEquals("4", value("select ep_recurringType from EP_BillRule where ep_billName='Rent'"));
        assertEquals("2", value("select ep_reminderDate from EP_BillRule where ep_billName='Rent'"));
        assertTrue(started(create, NotificationService.class));
        AppRun.finishTo(create, main);
        ListView list = billList(main);
        boolean shown = false;
        // Scans every row, since group headers sit among the bill rows and the new bill's place is
        // not fixed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown |= "Rent".equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("ep_billName"));
        }
        assertTrue(shown);
    }

    @Test
    public void typedCategoryNameIsTheSavedCategory() {
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 4);
        CreateBillActivity create = PhoneFlow.fab(main, CreateBillActivity.class);
        ((EditText) create.findViewById(R.id.editText)).setText("Rent");
        ((EditText) create.findViewById(R.id.ed_amount)).setText("950");
        create.findViewById(R.id.re_due).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        create.findViewById(R.id.re_category).performClick();
        ((EditText) create.findViewById(R.id.ed_category)).setText("Utilities");
        create.findViewById(R.id.save).performClick();
        assertEquals("" + category(), value("select billRuleHasCategory from EP_BillRule where ep_billName='Rent'"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listCalendarAndDetailsOfOverdueBill() {
        // Due three days ago, so the list's first row carries the Overdue label.
        bill("Water", 45, today(-3), -1, 4, 0);
        MainActivity main = PhoneFlow.start();
        ListView list = billList(main);
        assertEquals(main.getString(R.string.Overdue_lable), ((Map<?, ?>) list.getAdapter().getItem(0)).get("dueString"));
        // alldue may come back as 45.0, and dropping ".0" lets the assert accept either 45 or
        // 45.0.
        assertEquals("45", ((Map<?, ?>) list.getAdapter().getItem(0)).get("alldue").toString().replace(".0", ""));
        AppRun.screen(main, "bills-phone-list");

        // The menu item toggles the calendar: the first click sets show_bill_fragment to 1 and the
        // second switches back. Both are followed by later, for the screen's delayed steps.
        shadowOf(main).clickMenuItem(R.id.bill_calendar);
        later();
        assertEquals(1, MyApplication.show_bill_fragment);
        assertTrue(((TextView) main.findViewById(R.id.textView68)).getText().toString().contains("45.00"));
        AppRun.screen(main, "bills-phone-calendar");
        shadowOf(main).clickMenuItem(R.id.bill_calendar);
        later();

        BillDetailsActivity details = details(main);
        AppRun.screen(details, "bill-phone");
        assertEquals("Water", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.te_amount)).getText().toString().contains("45.00"));
    }

    @Test
    public void deleteOnlyThisOccurrenceThenEditOnlyThisOne() {
        // Gym repeats with type 1 from today(2), and its second occurrence falls on today(9), 7
        // days after the first.
        int rule = bill("Gym", 30, today(2), -1, 1, 0);
        MainActivity main = PhoneFlow.start();
        BillDetailsActivity details = details(main);
        details.findViewById(R.id.delete).performClick();
        AlertDialog scope = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the scope dialog deletes only this occurrence. Details finish with result code
        // 3, and the range keeps two occurrences, the first at today(9).
        shadowOf(scope).clickOnItem(0);
        assertEquals(3, shadowOf(details).getResultCode());
        List<Map<String, Object>> left = RecurringEventBE.recurringData(main, today(0), today(17));
        assertEquals(2, left.size());
        assertEquals(today(9), (long) left.get(0).get("ep_billDueDate"));

        AppRun.finishTo(details, main);
        details = details(main);
        details.findViewById(R.id.edit).performClick();
        // Item 0 again limits the edit to the first remaining occurrence. Saving 45 ends with
        // result code 5 and turns that occurrence into a separate record with indexflag 0 and
        // amount "45.0", while the rule itself stays as the second entry.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        BillEditActivity edit = AppRun.next(details, BillEditActivity.class);
        ((EditText) edit.findViewById(R.id.ed_amount)).setText("45");
        edit.findViewById(R.id.save).performClick();
        assertEquals(5, shadowOf(edit).getResultCode());
        List<Map<String, Object>> now = RecurringEventBE.recurringData(main, today(0), today(17));
        assertEquals(2, now.size());
        assertEquals(0, now.get(0).get("indexflag"));
        assertEquals("45.0", now.get(0).get("ep_billAmount"));
        assertEquals(rule, now.get(1).get("_id"));
    }

    @Test
    public void deleteThisAndFutureEndsTheSeries() {
        int rule = bill("Gym", 30, today(2), -1, 1, 0);
        MainActivity main = PhoneFlow.start();
        ListView list = billList(main);
        int second = 0;
        // Walks the list to the today(9) row, the series' second occurrence. The stored value must
        // equal a Long, and the loop runs past the end if no row matches.
        while (!Long.valueOf(today(9)).equals(((Map<?, ?>) list.getAdapter().getItem(second)).get("ep_billDueDate"))) {
            second++;
        }
        PhoneFlow.item(list, second);
        BillDetailsActivity details = AppRun.next(main, BillDetailsActivity.class);
        details.findViewById(R.id.delete).performClick();
        // Item 1 deletes this and later occurrences. The rule's end date becomes today(2), so from
        // 0 to today(60) only the today(2) occurrence is left.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(today(2), Long.parseLong(value("select ep_billEndDate from EP_BillRule where _id=?", "" + rule)));
        assertEquals(1, RecurringEventBE.recurringData(main, 0, today(60)).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payPartlyThenEditPaymentToPayInFull() {
        int rule = bill("Power", 100, today(1), -1, 0, 0);
        MainActivity main = PhoneFlow.start();
        BillDetailsActivity details = details(main);
        details.findViewById(R.id.re_payee).performClick();
        BillPayActivity pay = AppRun.next(details, BillPayActivity.class);
        EditText amount = pay.findViewById(R.id.editText);
        assertEquals("100.00", amount.getText().toString());
        amount.setText("40");
        AppRun.screen(pay, "bill-pay-phone");
        // Paying 40 of 100 stores a "40.00" transaction linked to the rule, and the details then
        // show 100 - 40 = 60.00 still due.
        pay.findViewById(R.id.re_confirm).performClick();
        assertEquals("40.00", value("select amount from 'Transaction' where transactionHasBillRule=?", "" + rule));
        AppRun.finishTo(pay, details);
        PhoneFlow.settle();
        assertTrue(((TextView) details.findViewById(R.id.te_amount)).getText().toString().contains("60.00"));

        ListView payments = details.findViewById(R.id.listview);
        PhoneFlow.item(payments, 0);
        BillPayEditActivity edit = AppRun.next(details, BillPayEditActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("100");
        edit.findViewById(R.id.re_confirm).performClick();
        // Editing the payment to 100 stores "100" as typed, and the details amount becomes the
        // PAID label.
        assertEquals("100", value("select amount from 'Transaction' where transactionHasBillRule=?", "" + rule));
        AppRun.finishTo(edit, details);
        PhoneFlow.settle();
        assertEquals(details.getString(R.string.PAID), ((TextView) details.findViewById(R.id.te_amount)).getText().toString());
    }

    @Test
    public void payingOneOccurrenceMakesItABillOfItsOwn() {
        int rule = bill("Phone", 25, today(1), -1, 4, 0);
        MainActivity main = PhoneFlow.start();
        BillDetailsActivity details = details(main);
        details.findViewById(R.id.re_payee).performClick();
        BillPayActivity pay = AppRun.next(details, BillPayActivity.class);
        // Confirming the prefilled 25 ends with result code 2 and returns a bill with indexflag 0
        // in "dataMap". The payment is linked to that bill's _id, whose ep_recurringType is 0, not
        // to the recurring rule.
        pay.findViewById(R.id.re_confirm).performClick();
        assertEquals(2, shadowOf(pay).getResultCode());
        Map<?, ?> paid = (Map<?, ?>) shadowOf(pay).getResultIntent().getSerializableExtra("dataMap");
        assertEquals(0, paid.get("indexflag"));
        String paidRule = value("select transactionHasBillRule from 'Transaction' where amount='25.00'");
        assertEquals("" + paid.get("_id"), paidRule);
        assertEquals("0", value("select ep_recurringType from EP_BillRule where _id=?", paidRule));
        // Between today(0) and today(40), the paid one-off comes first and the untouched rule
        // second, two entries in all.
        List<Map<String, Object>> bills = RecurringEventBE.recurringData(main, today(0), today(40));
        assertEquals(0, bills.get(0).get("indexflag"));
        assertEquals(rule, bills.get(1).get("_id"));
        assertEquals(2, bills.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidListShowsPartAndFullyPaidBills() {
        int cash = (int) ExpenseDBHelperUtils.selectAccount(PhoneFlow.app()).get(0).get("_id");
        int power = bill("Power", 80, today(-2), -1, 0, 0);
        int water = bill("Water", 50, today(-2), -1, 0, 0);
        // Seeds the payments directly: 80 pays Power in full and 20 pays Water in part, each call
        // passing its bill's rule id among the arguments.
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "p1", "80", System.currentTimeMillis(), 0,
                "", "", 0, category(), "0", "", cash, 0, 0, 0, 0, power, 0, 0, "");
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "p2", "20", System.currentTimeMillis(), 0,
                "", "", 0, category(), "0", "", cash, 0, 0, 0, 0, water, 0, 0, "");
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 4);
        shadowOf(main).clickMenuItem(R.id.bill_paid);
        BillPaidListActivity paid = AppRun.next(main, BillPaidListActivity.class);
        android.widget.ExpandableListView groups = paid.findViewById(R.id.expandableListView1);
        // Waits for both bills to appear as groups; each group then holds one payment as its
        // child.
        PhoneFlow.until(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        AppRun.screen(paid, "bills-paid-phone");
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void reminderAlarmNotifiesAndTapOpensTheBill() throws Exception {
        PhoneFlow.start();
        bill("Rent", 950, today(3), -1, 0, 1);
        Context app = PhoneFlow.app();
        // Runs NotificationService's start command by hand, with flags 0 and start id 1. The test
        // then waits until an alarm has been scheduled.
        Robolectric.buildService(NotificationService.class, new Intent(app, NotificationService.class)).create().startCommand(0, 1);
        PhoneFlow.until(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
        // getNextScheduledAlarm takes the alarm off the shadow's queue, so the wait after send
        // sees only an alarm that was set anew. Its trigger is the due date plus the 9-hour
        // reminder time.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(today(3) + 9 * 3600 * 1000L, alarm.getTriggerAtMs());

        // the alarm goes off as the system sends it; it posts the reminder and sets the alarms again
        alarm.operation.send();
        PhoneFlow.until(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Rent", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent start = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("AlarmIn", false));
        assertNotNull(start.getSerializableExtra("dataMap"));
        // Replays the notification's saved tap intent. StartActivity sets APP_OPEN_CODE to 1 and
        // starts MainActivity, which in turn opens the bill's details.
        android.app.Activity started = AppRun.start(start);
        assertEquals(1, MyApplication.APP_OPEN_CODE);
        MainActivity main = (MainActivity) AppRun.next(started);
        PhoneFlow.settle();
        BillDetailsActivity details = AppRun.next(main, BillDetailsActivity.class);
        assertEquals("Rent", ((TextView) details.findViewById(R.id.title)).getText().toString());
    }
}
