package com.elnovel.bwallet.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The phone home's start-up rules: launch extras (J47, widget buttons), the budget filter, each page's toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class HomeTest {

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherShortcutOpensTheTransactionForm() {
        PhoneFlow.start().finish();
        Intent launch = PhoneFlow.app().getPackageManager().getLaunchIntentForPackage(PhoneFlow.app().getPackageName());
        MainActivity main = (MainActivity) AppRun.next(AppRun.next(AppRun.start(launch.setData(Uri.parse("id_new_transaction")))));
        later(300);
        AppRun.next(main, CreatTransactionActivity.class);
    }

    @Test
    public void widgetBillButtonOpensTheBillForm() {
        PhoneFlow.start().finish();
        Intent widget = new Intent(PhoneFlow.app(), StartActivity.class).putExtra("show_page", 3).putExtra("action", 1);
        MainActivity main = (MainActivity) AppRun.next(AppRun.start(widget));
        assertEquals(4, main.mViewPager.getCurrentItem());
        later(200);
        AppRun.next(main, CreateBillActivity.class);
    }

    @Test
    public void budgetFilterAndEachPagesToolbar() {
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.budget_filter_xia).getVisibility());
        main.findViewById(R.id.title_rel).performClick();
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        PhoneFlow.item(periods, 3);
        assertEquals(3, PhoneFlow.expense().getInt("filterBudget", 0));
        assertEquals(main.getResources().getStringArray(R.array.budget_time_all)[3],
                ((TextView) main.findViewById(R.id.title)).getText().toString());

        // the cash-flow page has its own toolbar; the accounts page shows the hide-balance switch
        PhoneFlow.page(main, 1);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar1).getVisibility());
        PhoneFlow.page(main, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_hide).getVisibility());
    }
}
