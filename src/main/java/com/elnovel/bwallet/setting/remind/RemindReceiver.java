/*
 * Turns a reminder alarm broadcast into a notification. onReceive takes the reminder text from the
 * intent extras and passes it to showNotification. On Android 8.0 and later, showNotification
 * creates the notification channel and links a tap to StartActivity. On older versions it links a
 * tap to the tablet or phone main screen. Every reminder uses notification id 1, so a new one
 * replaces the one still showing.
 */
package com.elnovel.bwallet.setting.remind;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RemindReceiver extends BroadcastReceiver {
    /**
     * This is set in each onReceive before showNotification uses it.
     */
    NotificationManager mNM;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Bundle bundle = intent.getExtras();
            // A broadcast without extras leaves bundle null. The resulting exception is caught
            // below, and no notification is shown.
            String contextText = bundle.getString("contextText");
            showNotification(context, contextText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showNotification(Context context, String contextText) {
        // If running Android SDK version 26 or greater, creating a notification
        // channel is necessary in order for the notification to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists doesn't add a second one, so doing it on
            // every broadcast keeps a single channel with id "1".
            String notificationChannelId = "1";
            CharSequence channelName = "Channel";
            NotificationChannel notificationChannel = new NotificationChannel(
                    notificationChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mNM.createNotificationChannel(notificationChannel);

            Notification.Builder notificationBuilder =
                    new Notification.Builder(context, notificationChannelId);
            TaskStackBuilder tsb = TaskStackBuilder.create(context);

            Bundle bundle = new Bundle();
            // StartActivity receives remind_back = 2 as an extra when the notification is tapped.
            bundle.putInt("remind_back", 2);

            Intent intent1 = new Intent(context, StartActivity.class);
            // addParentStack puts StartActivity's declared parents before the launch intent, so
            // Back from the opened screen follows that hierarchy.
            tsb.addParentStack(StartActivity.class);
            intent1.setPackage(MyApplication.appPackage);
            intent1.putExtras(bundle);

            intent1.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent1.setAction(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
            tsb.addNextIntent(intent1);
            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // reminder and refreshes its extras each time.
                pi = tsb.getPendingIntent(0, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pi = tsb.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationBuilder.setContentIntent(pi);
            Notification.BigTextStyle style = new Notification.BigTextStyle();
            style.bigText(contextText);
            notificationBuilder.setStyle(style);

            // The analytics event is logged only on this branch, for Android 8.0 and later.
            FirebaseAnalytics.getInstance(context).logEvent("notification_show_quote", null);
            Notification notification = notificationBuilder
                    .setContentTitle("Hi~ It's time to record")
                    .setContentText(contextText)
                    .setSmallIcon(R.mipmap.bwalltet_white)
                    .setAutoCancel(true).getNotification();

            // The fixed id 1 makes a new reminder replace the previous one instead of stacking.
            mNM.notify(1, notification);

        } else {
            Notification.Builder notificationBuilder =
                    new Notification.Builder(context);
            TaskStackBuilder tsb = TaskStackBuilder.create(context);
            Intent intent1;
            // Before Android 8.0, a tap opens the tablet main screen on tablets and the phone main
            // screen otherwise, with no remind_back extra.
            if (Utils.isTablet(context)) {
                intent1 = new Intent(context, MainLargeActivty.class);
                tsb.addParentStack(MainLargeActivty.class);
            } else {
                intent1 = new Intent(context, MainActivity.class);
                tsb.addParentStack(MainActivity.class);
            }
            intent1.setPackage(MyApplication.appPackage);
            tsb.addNextIntent(intent1);
            Bundle bundle = new Bundle();
            intent1.putExtras(bundle);
            intent1.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent1.setAction(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);

            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pi = tsb.getPendingIntent(0, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pi = tsb.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationBuilder.setContentIntent(pi);
            Notification.BigTextStyle style = new Notification.BigTextStyle();
            style.bigText(contextText);
            notificationBuilder.setStyle(style);
            Notification notification = notificationBuilder
                    .setContentTitle("Hi~ It's time to record")
                    .setContentText(contextText)
                    .setSmallIcon(R.mipmap.bwalltet_white)
                    .setAutoCancel(true).getNotification();
            mNM.notify(1, notification);
        }
    }

}
