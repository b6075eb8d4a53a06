/*
 * Starts the tablet home through Tablet.open() or a launcher intent and checks what it shows and
 * what it does at start. The rail and the drawer are each tapped, and the fragment in
 * R.id.fragment is compared with the expected screen class. launchShortcut sets a shortcut id as
 * the launch intent's data and follows started activities until the tablet home, then the recorded
 * start-for-result shows which editor opened. Start-up duties are checked through WorkManager's
 * unique work and the transaction table.
 */
package com.elnovel.bwallet.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The tablet home: its rail and drawer, launcher shortcuts, and its start-up duties (recurring posts, widget refresh). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class TabletHomeTest {

    @Before
    public void reset() {
        Tablet.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void railAndDrawerShowEachScreen() {
        MainLargeActivty home = Tablet.open();
        // The home opens on the dashboard.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DashboardFragment);
        AppRun.screen(home, "tablet-home");

        // Indexed by rail position: entry i shows screens[i].
        Class<?>[] screens = {DashboardFragment.class, TransationFragment.class, AccountLargeFragment.class,
                BudgetLargeFragment.class, BillLargeFragment.class, ChartsLargeFragment.class};
        // Walks from the last entry down, so every tap changes the screen; tapping 0 first would
        // re-tap the dashboard already shown.
        for (int i = screens.length - 1; i >= 0; i--) {
            Fragment shown = Tablet.show(home, i);
            assertEquals(screens[i], shown.getClass());
        }

        // the wide drawer: opened from the menu icon, it closes and shows the chosen screen
        home.findViewById(R.id.iv_meun).performClick();
        Tablet.settle();
        ListView drawer = home.findViewById(R.id.detaile_listview);
        // Six drawer entries, the same screens as the rail.
        assertEquals(6, drawer.getCount());
        // Drawer entry 3 is budgets.
        drawer.performItemClick(drawer.getChildAt(3), 3, 3);
        Tablet.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof BudgetLargeFragment);
        // The drawer's choice also moves the rail's check to position 3, keeping the two in step.
        assertEquals(3, ((ListView) home.findViewById(R.id.listview)).getCheckedItemPosition());
    }

    @Test
    public void newTransactionShortcutOpensTheEditor() {
        MainLargeActivty home = launchShortcut("id_new_transaction");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The transaction shortcut starts the editor with the same request code 133 as the add
        // button.
        assertEquals(133, started.requestCode);
        assertEquals(CreatTransactionActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void newBillShortcutOpensBillsAndTheBillEditor() {
        MainLargeActivty home = launchShortcut("id_new_bill");
        // The bill shortcut first switches the home to the bills screen.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof BillLargeFragment);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The bill editor is started with request code 6.
        assertEquals(6, started.requestCode);
        assertEquals(CreateBillActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    private static MainLargeActivty launchShortcut(String id) {
        // Marks consent as given, so the launch chain does not stop at the consent screen.
        PhoneFlow.expense().edit().putBoolean("frist_using", false).commit();
        Intent launcher = PhoneFlow.app().getPackageManager().getLaunchIntentForPackage(PhoneFlow.app().getPackageName());
        // The shortcut id travels as the launch intent's data.
        launcher.setData(Uri.parse(id));
        android.app.Activity a = AppRun.start(launcher);
        // Follows each started activity in turn until the tablet home is reached.
        while (!(a instanceof MainLargeActivty)) {
            a = AppRun.next(a);
        }
        Tablet.settle();
        return (MainLargeActivty) a;
    }

    @Test
    public void dailyWidgetRefreshIsScheduled() throws Exception {
        Tablet.open();
        List<WorkInfo> work = WorkManager.getInstance(PhoneFlow.app())
                .getWorkInfosForUniqueWork("com.elnovel.bwallet-refresh_widget").get();
        // Exactly one job, waiting to run.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void recurringTransactionsArePostedOnResume() {
        long day = 24 * 3600 * 1000L;
        // The first occurrence is dated three days back.
        long start = System.currentTimeMillis() - 3 * day;
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), "r-1", "7", start, 0, "", "", 1, 1, "0", "0",
                1, 0, 0, 0, 0, 0, 0, 0, "");
        // Before the open, the window from a day before start to five days after holds only the
        // inserted row.
        assertEquals(1, ExpenseDBHelperUtils.selectTransactionAll(PhoneFlow.app(), start - day, start + 5 * day).size());

        Tablet.open();
        // The same window now also holds the copies the home posted at start.
        int posted = ExpenseDBHelperUtils.selectTransactionAll(PhoneFlow.app(), start - day, start + 5 * day).size();
        // Daily copies through today: start, start+1, start+2 and start+3 (today) give at least 4
        // rows.
        assertTrue("daily occurrences up to today: " + posted, posted >= 4);
    }
}
