/*
 * Scheduling runs on a background thread both when the service is started and when an alarm fires,
 * so the alarms are rebuilt after each reminder. schedule cancels by request code every alarm
 * counted in the preference eventnum. It then sets new alarms with request codes from 0 upward and
 * stores their count back, so the next run cancels exactly those. showNotification builds the
 * reminder from the bill map that came in the alarm's extras.
 */
package com.elnovel.bwallet.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bill due reminders. Started plainly (after any bill is created, edited or deleted) it cancels the
 * alarms it set before and sets one for every bill due in the next 30 days that has a reminder:
 * ep_reminderDate picks the day (R.array.reminder: on the due date, 1, 2 or 3 days, a week or two
 * weeks before) and ep_reminderTime the time of that day. An alarm goes to Alarm, which posts the
 * notification and sets the alarms again; tapping it opens the app on the bill (StartActivity with
 * AlarmIn and dataMap).
 */
public class NotificationService extends Service {

    private static final String ACTION_REMIND = "bill_reminder";
    /**
     * Indexed by ep_reminderDate. Index 0 means no reminder and is skipped before any lookup, and
     * index 1 is the due day itself. An index past the end uses the last entry.
     */
    private static final int[] REMIND_DAYS_BEFORE = {0, 0, 1, 2, 3, 7, 14};

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // The database queries run on this thread. stopSelf with this startId stops the service
        // only if no later start has arrived, and START_NOT_STICKY keeps the system from
        // restarting it after it is killed.
        new Thread(() -> {
            schedule(this);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Where the alarms go: from Android 8 an alarm may not start a service while the app is in the
     * background, but its broadcast still comes here.
     */
    public static class Alarm extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The map was copied into the alarm's extras by schedule; if it is absent,
            // showNotification returns at once.
            showNotification(context, (HashMap<String, Object>) intent.getSerializableExtra("dataMap"));
            // goAsync keeps the broadcast alive after onReceive returns, until finish is called
            // once rescheduling is done.
            PendingResult result = goAsync();
            new Thread(() -> {
                schedule(context);
                result.finish();
            }).start();
        }
    }

    private static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences("NotificationService", MODE_PRIVATE);
        // A PendingIntent matches an earlier one by request code, action and target class, not by
        // extras. Rebuilding it with the same code therefore finds and cancels the alarm set
        // before.
        for (int i = 0; i < prefs.getInt("eventnum", 0); i++) {
            alarmManager.cancel(PendingIntent.getBroadcast(context, i, new Intent(context, Alarm.class).setAction(ACTION_REMIND),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        long now = System.currentTimeMillis();
        long today = CalendarUtils.getNowMillis();
        // The window runs from getNowMillis' today to 30 days later. occurrences turns the bill
        // rules and stored bill items inside it into one list of bill maps.
        long end = today + 30 * MEntity.DAYMILLIS;
        List<Map<String, Object>> bills = RecurringEventBE.occurrences(
                ExpenseDBHelperUtils.selectOrdinaryBillRuleByBEEvent(context, today, end),
                ExpenseDBHelperUtils.selectTemplateBillRuleByBEEvent(context),
                ExpenseDBHelperUtils.selectBillItemByBE(context, today, end), today, end);
        int count = 0;
        for (Map<String, Object> bill : bills) {
            int remindIndex = (int) bill.get("ep_reminderDate");
            if (remindIndex <= 0) {
                continue;
            }
            long due = (long) bill.get("ep_billDueDate");
            // Example: ep_reminderDate 3 picks REMIND_DAYS_BEFORE[3] = 2, so the alarm falls two
            // days before the due day, shifted by ep_reminderTime. An index of 9 would be clamped
            // to 6, giving 14 days.
            long remindAt = CalendarUtils.getMilltoDateInt(due)
                    - REMIND_DAYS_BEFORE[Math.min(remindIndex, REMIND_DAYS_BEFORE.length - 1)] * MEntity.DAYMILLIS
                    + (long) bill.get("ep_reminderTime");
            // Reminders whose moment has passed are dropped, so they neither fire at once nor use
            // up a request code.
            if (remindAt <= now) {
                continue;
            }
            Intent alarm = new Intent(context, Alarm.class).setAction(ACTION_REMIND);
            // Copied into a HashMap so the extra is Serializable whatever map type occurrences
            // returned.
            alarm.putExtra("dataMap", new HashMap<>(bill));
            alarmManager.set(AlarmManager.RTC_WAKEUP, remindAt, PendingIntent.getBroadcast(context, count, alarm,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            count++;
        }
        // commit writes synchronously on this background thread, so the count is stored before the
        // thread ends.
        prefs.edit().putInt("eventnum", count).commit();
    }

    private static void showNotification(Context context, HashMap<String, Object> bill) {
        if (bill == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A given bill occurrence always gets the same id, so a repeat replaces its notification.
        // The id is also the request code, which keeps each bill's tap intent apart under
        // FLAG_UPDATE_CURRENT.
        int id = (bill.get("indexflag") + " " + bill.get("_id") + " " + bill.get("ep_billDueDate")).hashCode();
        Intent tap = new Intent(context, StartActivity.class);
        tap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tap.putExtra("AlarmIn", true);
        tap.putExtra("dataMap", bill);
        PendingIntent pi = PendingIntent.getActivity(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "bill";
            // Channels exist only from Android 8 on; creating one again with the same id does not
            // add a second.
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.bills),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        String amount = MEntity.myFormat("" + bill.get("ep_billAmount"));
        builder.setContentTitle((String) bill.get("ep_billName"))
                .setContentText((MyApplication.currencyStr == null ? "" : MyApplication.currencyStr) + amount + ", "
                        + MEntity.turnToDateString((long) bill.get("ep_billDueDate")))
                .setSmallIcon(R.mipmap.bwalltet_white)
                .setContentIntent(pi)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service that offers no binder.
        return null;
    }
}
