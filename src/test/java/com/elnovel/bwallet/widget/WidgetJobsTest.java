/*
 * Adds home-screen widgets through Robolectric's ShadowAppWidgetManager and reads the views the
 * providers render. Each test first calls PhoneFlow.start, then writes data through
 * ExpenseDBHelperUtils. The tests then drive a widget path: the balance settings screen, the bill
 * rows factory, the quick-add click, or the daily worker. After that they check the widget's text,
 * the stored preference or the activity that opens. AppRun.idle lets posted work finish before the
 * assertions.
 */
package com.elnovel.bwallet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.balance.ProviderBalance;
import com.elnovel.bwallet.widget.balance.WidgetBalanceSettingActivity;
import com.elnovel.bwallet.widget.bill.BillService;
import com.elnovel.bwallet.widget.bill.ProviderBill;
import com.elnovel.bwallet.widget.quickadd.ProviderQuickAdd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.concurrent.Executor;

/**
 * Home-screen widgets (balance, bills, quick add) and their daily refresh, each added by the launcher (the
 * host) to a phone whose app has been used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class WidgetJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The shadow creates widget ids for a provider class and keeps the views each widget was last
     * given, which text reads back.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));

    private String text(int widgetId, int viewId) {
        // Finds a TextView in the widget's current rendered view and returns its text.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    @Test
    public void balanceWidgetShowsTheConfiguredAccountAndPeriod() {
        PhoneFlow.start();
        // insertAccount returns the new row id as a long; the widget preference stores it as an
        // int.
        long id = ExpenseDBHelperUtils.insertAccount(ctx, "Wallet", "40", 0, 1, 2, 3, 0);
        // The bill test below sees a provider-set visibility right after createWidget, so creation
        // also runs the provider's update.
        int widget = widgets.createWidget(ProviderBalance.class, R.layout.widget_balance);
        // The settings screen gets the widget id the same way a launcher passes it.
        Activity setting = AppRun.start(new Intent(ctx, WidgetBalanceSettingActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
        Spinner account = setting.findViewById(R.id.sp_account);
        Spinner period = setting.findViewById(R.id.sp_date);
        // The listener is called directly on the last account entry, which the test expects to be
        // the account just inserted.
        account.getOnItemSelectedListener().onItemSelected(account, null, account.getCount() - 1, 0);
        // The period chosen here is expected to render as This_Month on the widget.
        period.getOnItemSelectedListener().onItemSelected(period, null, 2, 2);
        setting.findViewById(R.id.te_done).performClick();
        AppRun.idle();

        // RESULT_OK is what a launcher needs to keep a widget after its settings screen.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // The key is BALANCE_ACCOUNT followed by the widget id, so each balance widget keeps its
        // own account.
        assertEquals((int) id, Utils.getSp(ctx).getInt(WidgetSharedPreferences.BALANCE_ACCOUNT + widget, -1));
        assertEquals("Wallet", text(widget, R.id.te_account_name));
        assertEquals(ctx.getString(R.string.This_Month), text(widget, R.id.te_date));
        // contains rather than equals, because the balance is shown formatted.
        assertTrue(text(widget, R.id.te_balance).contains("40"));
    }

    @Test
    public void billWidgetListsTheUnpaidBillDueTomorrow() {
        PhoneFlow.start();
        // 86400000 ms is one day, so the bill falls due the day after today and should be labelled
        // tomorrow.
        ExpenseDBHelperUtils.insertBillRule1(ctx, 25.0, CalendarUtils.getDateCorrectToDay() + 86400000L, -1,
                "Rent", "", 0, 0, 0, 1, 0, 0);
        int widget = widgets.createWidget(ProviderBill.class, R.layout.widget_bill);
        assertEquals(View.VISIBLE, widgets.getViewFor(widget).findViewById(R.id.list_bill).getVisibility());

        // The factory is built directly with the widget id, the way its service would build it for
        // the host.
        BillService.CalendarFactory rows = new BillService.CalendarFactory(ctx,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
        // Called before getCount, as a host does before it asks for rows.
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        // apply inflates the RemoteViews into real views so their text can be read.
        View shown = rows.getViewAt(0).apply(ctx, null);
        assertEquals("Rent", ((TextView) shown.findViewById(R.id.account_txt)).getText().toString());
        assertEquals(ctx.getString(R.string.tomorrow), ((TextView) shown.findViewById(R.id.date_txt)).getText().toString());
    }

    @Test
    public void quickAddOpensANewTransaction() {
        PhoneFlow.start();
        int widget = widgets.createWidget(ProviderQuickAdd.class, R.layout.widget_quick_add);
        widgets.getViewFor(widget).findViewById(R.id.te_tran).performClick();
        Activity a = AppRun.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Each step advances the main looper one second and follows the next started activity;
        // reaching CreatTransactionActivity ends the loop, and that is the test's whole check.
        while (!(a instanceof CreatTransactionActivity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            a = AppRun.next(a);
        }
    }

    @Test
    public void dailyWorkRedrawsTheWidgets() throws Exception {
        PhoneFlow.start();
        // After PhoneFlow.start, the unique work named after the package exists and is waiting,
        // not yet run.
        WorkInfo daily = WorkManager.getInstance(ctx)
                .getWorkInfosForUniqueWork(ctx.getPackageName() + "-refresh_widget").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, daily.getState());
        int widget = widgets.createWidget(ProviderBalance.class, R.layout.widget_balance);
        ExpenseDBHelperUtils.insertAccount(ctx, "Wallet", "75", 0, 1, 2, 3, 0);

        // What WorkManager does at the work's time: it makes the worker and runs it.
        Executor now = Runnable::run;
        // Uses the waiting work's id and tags, with zero for both counts and no progress or
        // foreground updater.
        MyRefreshWidgetWorker worker = new MyRefreshWidgetWorker(ctx, new WorkerParameters(daily.getId(), Data.EMPTY,
                daily.getTags(), new WorkerParameters.RuntimeExtras(), 0, 0, now, new WorkManagerTaskExecutor(now),
                WorkerFactory.getDefaultWorkerFactory(), null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        AppRun.idle();
        // The account was added after the widget was created, so 75 can appear only if the worker
        // redrew it.
        assertTrue(text(widget, R.id.te_balance).contains("75"));
    }
}
