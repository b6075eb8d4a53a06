/*
 * Checks the tablet dashboard's panels and its calendar. Each test seeds rows through Tablet
 * helpers, opens the large main activity and reads the DashboardFragment's views. The calendar
 * tests call onDateClick with a DateDao for another day, then check that the date label and the
 * expense and income totals follow that day. The te_today button brings them back to today.
 */
package com.elnovel.bwallet.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.dashboard.AccountDashBoardListAdapter;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.DateDao;
import com.elnovel.bwallet.utils.MEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The tablet dashboard: its panels and its calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class DashboardTest {
    /**
     * One day in milliseconds, 86,400,000. Because it is added to the current time, it can cross a
     * month boundary.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void reset() {
        // Runs before every test, so each test starts from the state Tablet.reset sets up.
        Tablet.reset();
    }

    private static View dashboard(MainLargeActivty home) {
        // requireView throws if the dashboard fragment has no view yet.
        return ((DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment)).requireView();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelsShowAccountsBudgetsBillsAndTodaysTotals() {
        Tablet.transaction("25", System.currentTimeMillis(), 1, 1, 0, 0, 0, "");
        // The budget covers the current month, from its first to its last day.
        Tablet.budget("300", 0, MEntity.getFirstDayOfMonthMillis(System.currentTimeMillis()),
                MEntity.getLastDayOfMonthMillis(System.currentTimeMillis()));
        // The bill falls due five days ahead, so it appears among upcoming bills and the no-bill
        // placeholder is hidden.
        Tablet.bill("Rent", 500, System.currentTimeMillis() + 5 * DAY);
        MainLargeActivty home = Tablet.open();
        AppRun.screen(home, "dashboard-tablet");
        View view = dashboard(home);

        RecyclerView accounts = view.findViewById(R.id.left_account).findViewById(R.id.recyclerView1);
        // getContentItemCount counts the account rows of the panel.
        assertEquals(1, ((AccountDashBoardListAdapter) accounts.getAdapter()).getContentItemCount());
        assertEquals(1, ((ListView) view.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.exp_listview).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.no_bill_data).getVisibility());
        // endsWith ignores the currency sign in front of the amount.
        assertTrue(((TextView) view.findViewById(R.id.expense)).getText().toString().endsWith("25.00"));
    }

    @Test
    public void calendarDayShowsThatDaysTotals() {
        long yesterday = System.currentTimeMillis() - DAY;
        Tablet.transaction("10", yesterday, 1, 1, 0, 0, 0, "");
        Tablet.transaction("99", yesterday, 46, 0, 1, 1, 0, "");
        MainLargeActivty home = Tablet.open();
        View view = dashboard(home);
        // Before any day is picked, the totals are today's, so yesterday's 10 does not count and
        // the expense reads 0.00.
        assertTrue(((TextView) view.findViewById(R.id.expense)).getText().toString().endsWith("0.00"));

        DateDao day = new DateDao();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(yesterday);
        day.setCalendar(c);
        // onDateClick switches the date label and both totals to the picked day.
        home.onDateClick(day);
        Tablet.settle();
        // The expected label uses the default locale, the same format the label is compared
        // against.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(yesterday),
                ((TextView) view.findViewById(R.id.cal_text_date)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.expense)).getText().toString().endsWith("10.00"));
        assertTrue(((TextView) view.findViewById(R.id.income)).getText().toString().endsWith("99.00"));
    }

    @Test
    public void todayButtonShowsTodaysTotalsAgain() {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        // another day of this month, so the month page stays the same
        c.add(Calendar.DATE, c.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        // On the 15th, c is the 14th; on the 1st, it is the 2nd. The 10 expense goes on that day
        // and the 25 expense on today.
        Tablet.transaction("10", c.getTimeInMillis(), 1, 1, 0, 0, 0, "");
        Tablet.transaction("25", now, 1, 1, 0, 0, 0, "");
        MainLargeActivty home = Tablet.open();
        View view = dashboard(home);

        DateDao day = new DateDao();
        day.setCalendar(c);
        home.onDateClick(day);
        Tablet.settle();
        assertTrue(((TextView) view.findViewById(R.id.expense)).getText().toString().endsWith("10.00"));

        // te_today returns the dashboard to today, whose expense is 25.00.
        view.findViewById(R.id.te_today).performClick();
        Tablet.settle();
        assertTrue(((TextView) view.findViewById(R.id.expense)).getText().toString().endsWith("25.00"));
    }
}
