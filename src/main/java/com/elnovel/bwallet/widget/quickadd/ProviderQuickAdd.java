/*
 * Redraws quick-add widgets. onUpdate calls performUpdate once per ID, and onReceive turns the
 * app's own update broadcast into an onUpdate over every ID this provider owns. Each redraw builds
 * a new widget_quick_add layout and picks background and text colours by light or dark mode. It
 * then gives the three labels launch intents to StartBeforeUsing that share action 1 and differ
 * only in show_page.
 */
package com.elnovel.bwallet.widget.quickadd;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.utils.Utils;

/**
 * Quick-add widget: one tap opens a new transaction, budget or bill. It redraws in the current
 * theme on the "widget_quickadd_update" broadcast that the app sends at start and on theme changes.
 */
public class ProviderQuickAdd extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            performUpdate(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still handles the standard widget broadcasts, so regular updates reach
        // onUpdate as well as the custom action.
        super.onReceive(context, intent);
        if ("widget_quickadd_update".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, ProviderQuickAdd.class)));
        }
    }

    private static void performUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_quick_add);
        int textColor;
        if (Utils.isLightMode(context)) {
            views.setInt(R.id.quickActionLayout, "setBackgroundColor", ContextCompat.getColor(context, R.color.white));
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        } else {
            views.setInt(R.id.quickActionLayout, "setBackgroundColor", ContextCompat.getColor(context, R.color.dark_theme));
            textColor = ContextCompat.getColor(context, R.color.white);
        }
        // show_page 4 / 2 / 3 with action 1: new transaction, budget, bill (MainLargeActivty).
        int[] ids = {R.id.te_tran, R.id.te_budget, R.id.te_bill};
        // Parallel to ids: index i pairs a label with the page it opens.
        int[] pages = {4, 2, 3};
        for (int i = 0; i < ids.length; i++) {
            views.setTextColor(ids[i], textColor);
            Intent intent = new Intent(context, StartBeforeUsing.class);
            intent.putExtra("show_page", pages[i]);
            intent.putExtra("action", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code appWidgetId * 10 + i (widget 5 gives 50, 51, 52) keeps the three
            // buttons' PendingIntents apart. Their intents differ only in extras, so a shared code
            // would let FLAG_UPDATE_CURRENT overwrite one button's page with another's.
            views.setOnClickPendingIntent(ids[i], PendingIntent.getActivity(context, appWidgetId * 10 + i, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
