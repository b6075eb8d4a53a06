/*
 * Draws the upcoming-bills widget for each widget ID it is given. Each pass builds a fresh
 * RemoteViews from widget_bill and colours the background and title for light or dark mode. It
 * then binds the bill list to BillService through a per-widget remote adapter and wires row taps
 * and the add button to StartBeforeUsing. onUpdate and outside callers both go through the static
 * performUpdate, which needs no provider instance. Both launch intents carry show_page 3 and
 * differ only in action: 2 for a row, 1 for add.
 */
package com.elnovel.bwallet.widget.bill;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.utils.Utils;

/**
 * Upcoming-bills widget: a list of the unpaid bills that BillService supplies. A row opens that
 * bill's details, the add button a new bill.
 */
public class ProviderBill extends AppWidgetProvider {

    public static ComponentName getComponentName(Context context) {
        return new ComponentName(context, ProviderBill.class);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        performUpdate(context, appWidgetManager, appWidgetIds, null);
    }

    public static void performUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, Bundle options) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_bill);
            if (Utils.isLightMode(context)) {
                views.setInt(R.id.quickActionLayout, "setBackgroundColor", ContextCompat.getColor(context, R.color.white));
                views.setTextColor(R.id.te_widget_title, ContextCompat.getColor(context, R.color.widget_title));
            } else {
                views.setInt(R.id.quickActionLayout, "setBackgroundColor", ContextCompat.getColor(context, R.color.dark_theme));
                views.setTextColor(R.id.te_widget_title, ContextCompat.getColor(context, R.color.white));
            }

            // Each widget gets its own adapter intent; the data URI keeps them apart.
            Intent service = new Intent(context, BillService.class);
            service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras, so with only the widget ID as an extra, every
            // widget's adapter intent would look the same to the system. Turning the whole intent,
            // extras included, into its own data URI makes the intents differ.
            service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.list_bill, service);

            // A row fills in its bill as "dataMap" (BillService.CalendarFactory.getViewAt).
            Intent details = new Intent(context, StartBeforeUsing.class);
            details.putExtra("show_page", 3);
            details.putExtra("action", 2);
            // The template must be mutable so that each row's fill-in intent can merge its bill
            // into it. Request code appWidgetId * 10 + 2 (widget 7 gives 72) keeps it apart from
            // the add button's 71 for the same widget.
            views.setPendingIntentTemplate(R.id.list_bill, PendingIntent.getActivity(context, appWidgetId * 10 + 2, details,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

            Intent add = new Intent(context, StartBeforeUsing.class);
            add.putExtra("show_page", 3);
            add.putExtra("action", 1);
            add.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            views.setOnClickPendingIntent(R.id.iv_add, PendingIntent.getActivity(context, appWidgetId * 10 + 1, add,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
