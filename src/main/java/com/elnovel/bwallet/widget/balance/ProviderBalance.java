/*
 * Draws each placed balance widget from its saved settings and the database. Both onUpdate and the
 * app's broadcast go through performUpdate. It reads the widget's account, period and uncleared
 * choice by id, sums the balance and the period's income and expense, and replaces the widget's
 * view with the figures and two launch buttons. The static appWidgetId is shared state that
 * onUpdate writes one id at a time.
 */
package com.elnovel.bwallet.widget.balance;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.WidgetSharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * Balance widget: the balance of one account (or all) with the income and expense of a period,
 * as chosen in WidgetBalanceSettingActivity. It redraws on the system's updates and on the
 * "widget_balance_update" broadcast that the app sends when data changes.
 */
public class ProviderBalance extends AppWidgetProvider {

    /** The widget that was updated last, which the configuration screen stores its settings for. */
    public static int appWidgetId;

    /**
     * With several ids in one call, appWidgetId ends as the last of them.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            appWidgetId = id;
            performUpdate(context, appWidgetManager, id, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns the system's widget actions into calls such as onUpdate, so it runs
        // before the app's own action is checked.
        super.onReceive(context, intent);
        if ("widget_balance_update".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, ProviderBalance.class))) {
                performUpdate(context, appWidgetManager, id, null);
            }
        }
    }

    public static void performUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle options) {
        SharedPreferences sp = Utils.getSp(context);
        // Settings are read by widget id with defaults, so a widget with nothing saved shows all
        // accounts for today and counts uncleared transactions.
        int accountId = sp.getInt(WidgetSharedPreferences.BALANCE_ACCOUNT + appWidgetId, 0);
        int period = sp.getInt(WidgetSharedPreferences.BALANCE_PERIOD + appWidgetId, 0);
        boolean unclear = sp.getBoolean(WidgetSharedPreferences.BALANCE_UNCLEAR + appWidgetId, true);

        long now = System.currentTimeMillis();
        long today = CalendarUtils.getDateCorrectToDay();
        // Period 0 spans today alone; any other period gets its bounds from MEntity for the
        // current time.
        long start = period == 0 ? today : MEntity.getBugTypeStartTime(period, now);
        // The end bound is one millisecond short of today + DAYMILLIS, so the window is inclusive
        // of its last moment.
        long end = period == 0 ? today + MEntity.DAYMILLIS - 1 : MEntity.getBugTypeEndTime(period, now);

        // The balance counts the cleared transactions up to the end of today.
        String accountName = context.getString(R.string.All_Accounts);
        double balance = 0;
        for (Map<String, Object> account : ExpenseDBHelperUtils.selectAccount(context)) {
            int id = (int) account.get("_id");
            // With an account id that matches no row, nothing is added: the balance stays 0 and
            // the name stays the All_Accounts string.
            if (accountId == 0 || accountId == id) {
                if (accountId == id) {
                    accountName = account.get("accName").toString();
                }
                for (Map<String, Object> sum : ExpenseDBHelperUtils.selectAccountBySum(context, 0, today + MEntity.DAYMILLIS - 1, id)) {
                    balance += (double) sum.get("balance");
                }
            }
        }
        double income = 0, expense = 0;
        List<Map<String, Object>> sums = ExpenseDBHelperUtils.selectCategoryAllDate(context, start, end, accountId, unclear);
        for (Map<String, Object> sum : sums) {
            // Type 0 rows give the expense and type 1 rows the income, both made positive with
            // abs; a type with no row leaves its figure at 0.
            if ((int) sum.get("categoryType") == 0) {
                expense = Math.abs((double) sum.get("sum"));
            } else if ((int) sum.get("categoryType") == 1) {
                income = Math.abs((double) sum.get("sum"));
            }
        }
        String[] periods = {context.getString(R.string.today1), context.getString(R.string.This_Week),
                context.getString(R.string.This_Month), context.getString(R.string.This_Quarter),
                context.getString(R.string.This_Year)};
        // The currency sign is the app-wide choice, not one per widget.
        String sign = Common.CURRENCY_SIGN[MyApplication.currencyValue];

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_balance);
        int textColor;
        // The theme picks the background and the text colour, which goes only to the account name
        // and the balance.
        if (Utils.isLightMode(context)) {
            views.setInt(R.id.quickActionLayout, "setBackgroundColor", ContextCompat.getColor(context, R.color.white));
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        } else {
            views.setInt(R.id.quickActionLayout, "setBackgroundColor", ContextCompat.getColor(context, R.color.dark_theme));
            textColor = ContextCompat.getColor(context, R.color.white);
        }
        views.setTextViewText(R.id.te_account_name, accountName);
        views.setTextViewText(R.id.te_balance, sign + MEntity.myFormat(balance + ""));
        // Out-of-range periods are clamped to the label list: 7 shows This Year and -1 shows
        // today.
        views.setTextViewText(R.id.te_date, periods[Math.max(0, Math.min(4, period))]);
        views.setTextViewText(R.id.te_in_val, sign + MEntity.myFormat(income + ""));
        views.setTextViewText(R.id.te_ex_val, sign + MEntity.myFormat(expense + ""));
        views.setTextColor(R.id.te_account_name, textColor);
        views.setTextColor(R.id.te_balance, textColor);

        // The add button opens a new transaction, the rest of the widget opens the app.
        Intent add = new Intent(context, StartBeforeUsing.class);
        add.putExtra("show_page", 1);
        add.putExtra("action", 1);
        // These flags start the app in a fresh task, clearing whatever task it had open.
        add.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request codes differ per widget and per button, e.g. 71 for widget 7's add button and 70
        // for its open area, because extras are not compared when PendingIntents are matched and
        // FLAG_UPDATE_CURRENT would otherwise let one overwrite the other.
        views.setOnClickPendingIntent(R.id.iv_add, PendingIntent.getActivity(context, appWidgetId * 10 + 1, add,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent open = new Intent(context, StartBeforeUsing.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.li, PendingIntent.getActivity(context, appWidgetId * 10, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The new RemoteViews replaces the widget's previous view in full.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
