/*
 * Starts the phone home through PhoneFlow and AppRun and checks the start-up paths and the ad
 * rule. Launch extras are tested by building the launcher or widget intent, following AppRun.next
 * to MainActivity, then advancing the looper clock with later so the home's delayed open of a form
 * runs. Unlike Tablet.settle, later only moves the main looper's clock and does not sleep for
 * worker threads. The ad test chains restarts, because the home decides ads and the remove-ads
 * menu entry when it starts.
 */
package com.elnovel.bwallet.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.RemoveActivity;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The phone home's start-up rules: launch extras (launcher shortcuts, widget buttons), the budget filter, each
 * page's toolbar, and the ad rule with its remove-ads entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class HomeTest {

    private static void later(long millis) {
        // Runs every main-looper task due within the next millis of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherShortcutOpensTheTransactionForm() {
        // Runs and closes the home once before the launch under test.
        PhoneFlow.start().finish();
        Intent launch = PhoneFlow.app().getPackageManager().getLaunchIntentForPackage(PhoneFlow.app().getPackageName());
        // Two AppRun.next hops lead from the launch activity to MainActivity.
        MainActivity main = (MainActivity) AppRun.next(AppRun.next(AppRun.start(launch.setData(Uri.parse("id_new_transaction")))));
        // The form opens from a delayed post, so 300 ms of looper time must pass first.
        later(300);
        AppRun.next(main, CreatTransactionActivity.class);
    }

    @Test
    public void widgetBillButtonOpensTheBillForm() {
        PhoneFlow.start().finish();
        // show_page and action are the extras a widget button sends.
        Intent widget = new Intent(PhoneFlow.app(), StartActivity.class).putExtra("show_page", 3).putExtra("action", 1);
        MainActivity main = (MainActivity) AppRun.next(AppRun.start(widget));
        // show_page 3 lands on pager item 4.
        assertEquals(4, main.mViewPager.getCurrentItem());
        later(200);
        AppRun.next(main, CreateBillActivity.class);
    }

    @Test
    public void budgetFilterAndEachPagesToolbar() {
        MainActivity main = PhoneFlow.start();
        // Page 3 is budgets, the page whose title carries the filter arrow.
        PhoneFlow.page(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.budget_filter_xia).getVisibility());
        main.findViewById(R.id.title_rel).performClick();
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing period 3 stores 3 under filterBudget and puts that period's label in the title.
        PhoneFlow.item(periods, 3);
        assertEquals(3, PhoneFlow.expense().getInt("filterBudget", 0));
        assertEquals(main.getResources().getStringArray(R.array.budget_time_all)[3],
                ((TextView) main.findViewById(R.id.title)).getText().toString());

        // the cash-flow page has its own toolbar; the accounts page shows the hide-balance switch
        PhoneFlow.page(main, 1);
        // The cash-flow page hides the shared toolbar1.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar1).getVisibility());
        PhoneFlow.page(main, 2);
        // The accounts page shows the hide-balance switch.
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_hide).getVisibility());
    }

    /** The add button, answered by the transaction form with "added" (result 1). */
    private static void addTransaction(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The phone home also uses request code 133 for the form.
        assertEquals(133, started.requestCode);
        shadowOf(main).receiveResult(started.intent, 1, new Intent());
        // Lets posted work and worker threads finish after the result.
        PhoneFlow.settle();
    }

    @Test
    public void addsAndTheRatingPromptBringAdsAndTheRemoveAdsEntry() {
        long day = 24 * 3600 * 1000L;
        // a user of five opens whose rating timer started four days ago
        PhoneFlow.expense().edit().putBoolean(MyApplication.SQLVersionUpdate, false).putInt("open_count", 5)
                .putLong("show_star_dialog_time", System.currentTimeMillis() - 4 * day).commit();
        MainActivity main = PhoneFlow.start();
        // With no add count seeded, three adds reach 3, the count that shows the rating dialog.
        for (int i = 0; i < 3; i++) {
            addTransaction(main);
        }
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Rate now sets click_rate_now, starting the three-day ad wait.
        rating.findViewById(R.id.button1).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // three days later: the next start opens the add-event count, an add fills it
        PhoneFlow.expense().edit().putLong("show_ad_3days", System.currentTimeMillis() - 4 * day).commit();
        main.finish();
        main = PhoneFlow.start();
        // The first start after the wait only opens the add-event count, so remove_ads stays
        // hidden.
        assertFalse(main.toolbar.getMenu().findItem(R.id.remove_ads).isVisible());
        addTransaction(main);
        main.finish();
        main = PhoneFlow.start();
        // After one add and another start, ads are on.
        assertTrue(MyApplication.showAd);

        assertTrue(main.toolbar.getMenu().findItem(R.id.remove_ads).isVisible());
        // The remove-ads entry starts RemoveActivity for result 202.
        main.toolbar.getMenu().performIdentifierAction(R.id.remove_ads, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(202, started.requestCode);
        // Starts the recorded intent directly to act on the remove-ads screen.
        RemoveActivity remove = (RemoveActivity) AppRun.start(started.intent);
        remove.findViewById(R.id.re_update).performClick();
        // Tapping the upgrade entry alone leaves purchases false, because nothing in the test
        // completes a purchase.
        assertFalse(PhoneFlow.expense().getBoolean("purchases", false));
        remove.findViewById(R.id.re_watch).performClick();
        // The watch-video entry answers with the rewarded-load toast.
        assertEquals(remove.getString(R.string.rewarded_load_label), ShadowToast.getTextOfLatestToast());
    }
}
