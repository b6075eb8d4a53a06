/*
 * Tests RecurringEventBE.recurringData, which expands bill rules into dated occurrences inside a
 * time window. Each test inserts rules and bill items straight into the database through
 * ExpenseDBHelperUtils, asks for a window, and uses days to flatten each occurrence map into
 * "month/day/year:indexflag" so a whole list is checked in one string comparison. The last test
 * also opens the bills page, so that the fragment's judgePayment can write pay state onto the maps
 * recurringData returned.
 */
package com.elnovel.bwallet.bills;

import static org.junit.Assert.assertEquals;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** The bill rules the bill screens rest on: occurrence dates, hidden and changed occurrences, pay status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class RecurringEventBETest {

    /**
     * Builds epoch millis in the default time zone from a zero-based Calendar month; clear() comes
     * first, so seconds and milliseconds are zero instead of the current clock's, and equal
     * arguments always give equal values.
     */
    static long date(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    /**
     * Reads ep_billDueDate as a long and adds one to the zero-based month, so an occurrence due
     * date(2031, JANUARY, 31, 0) with indexflag 1 prints "1/31/2031:1"; in the expected strings, a
     * rule's own first due date carries 1, later generated dates 2, and a replacing item 3.
     */
    static List<String> days(List<Map<String, Object>> bills) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> bill : bills) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis((long) bill.get("ep_billDueDate"));
            out.add((c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR)
                    + ":" + bill.get("indexflag"));
        }
        return out;
    }

    /**
     * Inserts a bill rule with the given amount, first due date, end date (-1 is passed for no
     * end) and recurring code, and returns the new row id that items and transactions refer to.
     */
    static int bill(double amount, long due, long end, int recurring) {
        return (int) ExpenseDBHelperUtils.insertBillRule1(PhoneFlow.app(), amount, due, end, "Bill", "", recurring,
                0, 0, BillJobsTest.category(), 0, 0);
    }

    @Test
    public void monthlyKeepsTheDayAndYearlyTheDate() {
        // Runs from Jan 31 to Jun 30 with code 4; in the Jan 1 to Jul 1 window, February, April
        // and June have no 31st and are left out rather than moved to their last day, which leaves
        // Jan 31, Mar 31 and May 31.
        bill(10, date(2031, Calendar.JANUARY, 31, 0), date(2031, Calendar.JUNE, 30, 0), 4);
        assertEquals("[1/31/2031:1, 3/31/2031:2, 5/31/2031:2]",
                days(RecurringEventBE.recurringData(PhoneFlow.app(), date(2031, 0, 1, 0), date(2031, 6, 1, 0))).toString());
        // The window opens in 2032, so the 2031 first due date is not listed, and both yearly
        // dates come out with flag 2.
        bill(10, date(2031, Calendar.MARCH, 15, 0), -1, 7);
        assertEquals("[3/15/2032:2, 3/15/2033:2]",
                days(RecurringEventBE.recurringData(PhoneFlow.app(), date(2032, 0, 1, 0), date(2034, 0, 1, 0))).toString());
    }

    @Test
    public void quarterlyOnThe31stSkipsEveryShorterMonth() {
        // From Aug 31 2031, Nov 30 and Feb 29 2032 are skipped, and May 31 2032 follows; Aug 31
        // 2032 lies past the window end of Aug 1.
        bill(10, date(2031, Calendar.AUGUST, 31, 0), -1, 6);
        assertEquals("[8/31/2031:1, 5/31/2032:2]",
                days(RecurringEventBE.recurringData(PhoneFlow.app(), date(2031, 7, 1, 0), date(2032, 7, 1, 0))).toString());
    }

    @Test
    public void weeklyEndsOnItsEndDayAndItemsHideOrReplaceOccurrences() {
        // The rule ends at midnight on Mar 24 while its occurrences fall at 09:00, yet 3/24 is
        // still expected, so the end is compared by day and not by instant.
        int rule = bill(10, date(2031, Calendar.MARCH, 3, 9), date(2031, Calendar.MARCH, 24, 0), 1);
        long tenth = date(2031, Calendar.MARCH, 10, 9);
        long seventeenth = date(2031, Calendar.MARCH, 17, 9);
        // This item sits on the Mar 10 occurrence and no row for 3/10 comes back, so it hides that
        // date.
        ExpenseDBHelperUtils.insertBillItem(PhoneFlow.app(), 1, "1", tenth, tenth, tenth, " ", "", 1, 1, tenth, rule, 1, 1, 0, 1);
        // This item, with amount "12", stands on the Mar 17 occurrence and refers to the rule, so
        // it replaces the generated entry.
        int changed = (int) ExpenseDBHelperUtils.insertBillItem(PhoneFlow.app(), 0, "12", seventeenth, seventeenth,
                -1, "Bill", "", 1, 0, 0, rule, BillJobsTest.category(), 0, 0, 1);
        List<Map<String, Object>> bills = RecurringEventBE.recurringData(PhoneFlow.app(), 0, date(2031, 5, 1, 0));
        // The replacing item is listed first with flag 3, ahead of the dates generated from the
        // rule.
        assertEquals("[3/17/2031:3, 3/3/2031:1, 3/24/2031:2]", days(bills).toString());
        // The replacement keeps the item's own _id, and billObjecthasBill links it back to the
        // rule.
        assertEquals(changed, bills.get(0).get("_id"));
        assertEquals(rule, bills.get(0).get("billObjecthasBill"));
    }

    @Test
    public void windowsThatMeetListADueDateOnce() {
        // The two windows meet exactly at the shared due date, so the case is about which side of
        // the boundary counts.
        long first = date(2031, Calendar.APRIL, 1, 0);
        bill(10, first, -1, 4);
        bill(20, first, -1, 0);
        // Covers [0, first); the result is 0 because a due date equal to the window end is
        // excluded.
        int before = RecurringEventBE.recurringData(PhoneFlow.app(), 0, first).size();
        // Runs from first to Apr 20 (month 3 is April); both rules are counted, so a due date
        // equal to the window start is included, and each date is listed only once across the two
        // windows.
        int after = RecurringEventBE.recurringData(PhoneFlow.app(), first, date(2031, 3, 20, 0)).size();
        assertEquals(0, before);
        assertEquals(2, after);
    }

    @Test
    public void payStatusIsUnpaidPartlyOrFullyPaid() {
        long due = date(2031, Calendar.MAY, 1, 0);
        int unpaid = bill(100, due, -1, 0);
        int partly = bill(100, due, -1, 0);
        int fully = bill(100, due, -1, 0);
        int account = (int) ExpenseDBHelperUtils.selectAccount(PhoneFlow.app()).get(0).get("_id");
        // Pays 30 against the partly rule, which leaves 70 of its 100; the transaction below pays
        // the full 100 against the fully rule.
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "a", "30", due, 0, "", "", 0, BillJobsTest.category(),
                "0", "", account, 0, 0, 0, 0, partly, 0, 0, "");
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "b", "100", due, 0, "", "", 0, BillJobsTest.category(),
                "0", "", account, 0, 0, 0, 0, fully, 0, 0, "");
        // judgePayment lives on main.billsFragment, so the activity is started and page 4 opened
        // before it is used.
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 4);
        // The one-millisecond window [due, due + 1) holds exactly the three shared due dates.
        List<Map<String, Object>> bills = RecurringEventBE.recurringData(main, due, due + 1);
        main.billsFragment.judgePayment(bills);
        for (Map<String, Object> bill : bills) {
            int id = (int) bill.get("_id");
            // payState is 0 with nothing paid, 1 when part is paid and 2 when all is paid; remain
            // is the unpaid amount as text, so 100 - 30 gives "70.0".
            assertEquals(id == unpaid ? 0 : id == partly ? 1 : 2, bill.get("payState"));
            assertEquals(id == partly ? "70.0" : "100.0", bill.get("remain"));
        }
        // Checked after the loop, so an empty list cannot pass the loop's assertions without
        // running them.
        assertEquals(3, bills.size());
    }
}
