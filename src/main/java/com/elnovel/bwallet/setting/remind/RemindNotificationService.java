/*
 * Schedules the app's record reminders for the coming 30 days from the saved reminder setting.
 * Each start runs mTask on a new thread. mTask first cancels the alarms left by the previous run,
 * then reads the first setting row. Unless reminders are off, it sets one wake-up alarm
 * broadcasting to RemindReceiver for each chosen weekday at the chosen time, each carrying a
 * random text from the remind_text array. The number of alarms set is saved as eventnum so that
 * delete can cancel them on the next run by their request codes.
 */
package com.elnovel.bwallet.setting.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RemindNotificationService extends Service {

    /**
     * This is the request code for the next alarm. It counts from 0 on each scheduling pass and
     * ends equal to the number of alarms set.
     */
    private int uniqueCode;


    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // onStartCommand runs on the main thread, so the scheduling is done on a worker thread
        new Thread(mTask).start();

        // The service stops itself when the worker thread finishes, whatever the outcome.
        return super.onStartCommand(intent, flags, startId);

    }

    Runnable mTask = new Runnable() {
        @Override
        public synchronized void run() {
            try {
                // Cancelling first means the early return for disabled reminders leaves no alarms,
                // and a changed setting replaces the old alarms instead of adding to them.
                delete();
                List<Map<String, Object>> mDataList = ExpenseDBHelperUtils.selectSetting(RemindNotificationService.this);
                if (mDataList.size() > 0) {
                    String other1 = (String) mDataList.get(0).get("other1");
                    // "0" means reminders are disabled
                    if (other1 == null || other1 != null && other1.length() > 0 && other1.equals("0")) {
                        return;
                    }
                    // other2 holds the weekdays and a time separated by ';', e.g. "Mon,Wed;08:05".
                    // arr[0] = "Mon,Wed" gives the weekday list. arr[1] = "08:05" gives hour "08"
                    // and minute "5" once the leading zero is dropped.
                    if (!other1.equals("0") && mDataList.get(0).get("other2") != null && mDataList.get(0).get("other2").toString().length() > 0) {
                        String other2 = mDataList.get(0).get("other2").toString();
                        String[] arr = other2.split(";");
                        String weekdays_ALLArr = arr[0];
                        String[] weekdays_Arr = weekdays_ALLArr.split(",");
                        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar.getInstance();
                        GregorianCalendar dayBegin = (GregorianCalendar) cal.clone();
                        // dayEnd keeps the starting instant and serves as the lower bound: only
                        // alarm times after it are scheduled.
                        GregorianCalendar dayEnd = (GregorianCalendar) cal.clone();
                        GregorianCalendar curDate = (GregorianCalendar) GregorianCalendar.getInstance();
                        curDate.add(Calendar.DAY_OF_MONTH, 30);
                        String time = arr[1];
                        String[] timetArr = time.split(":");
                        String hour = timetArr[0];
                        String min = timetArr[1];
                        if (min.startsWith("0")) {
                            min = min.substring(1);
                        }
                        uniqueCode = 0;
                        // schedule one alarm per selected weekday over the next 30 days
                        while (dayBegin.before(curDate)) {
                            for (int i = 0; i < weekdays_Arr.length; i++) {
                                // getWeek maps the abbreviation to a Calendar DAY_OF_WEEK value,
                                // so this matches when the day's weekday is one of the chosen
                                // ones.
                                if (dayBegin.get(Calendar.DAY_OF_WEEK) == getWeek(weekdays_Arr[i])) {
                                    GregorianCalendar gc = (GregorianCalendar) dayBegin.clone();
                                    gc.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                                    gc.set(Calendar.MINUTE, Integer.parseInt(min));
                                    gc.set(Calendar.SECOND, 0);
                                    gc.set(Calendar.MILLISECOND, 0);
                                    long temp = gc.getTimeInMillis();

                                    // This skips a time already past. If today is a chosen
                                    // Wednesday and it is 09:00, today's 08:05 is dropped and the
                                    // first Wednesday alarm is next week's.
                                    if (temp > dayEnd.getTimeInMillis()) {
                                        Random random = new Random();
                                        String[] contextTextArr = (getResources().getStringArray(R.array.remind_text));
                                        int number = random.nextInt(contextTextArr.length);

                                        // The action, package and component must match those built
                                        // in delete, because a PendingIntent is matched on these
                                        // fields plus its request code. The text extra takes no
                                        // part in that match.
                                        Intent i1 = new Intent(RemindNotificationService.this, RemindReceiver.class);
                                        i1.setAction("RemindNotificationService");
                                        i1.setPackage(MyApplication.appPackage);
                                        Bundle bundle = new Bundle();
                                        i1.putExtras(bundle);
                                        i1.putExtra("contextText", contextTextArr[number]);
                                        i1.setComponent(new ComponentName("com.elnovel.bwallet",
                                                "com.elnovel.bwallet.setting.remind.RemindReceiver"));
                                        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                        PendingIntent pi;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                            // Using uniqueCode as the request code keeps each
                                            // alarm's PendingIntent distinct. With one shared
                                            // code, every call would return the same
                                            // PendingIntent, and each set would replace the
                                            // previous alarm.
                                            pi = PendingIntent.getBroadcast(RemindNotificationService.this, uniqueCode, i1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        } else {
                                            pi = PendingIntent.getBroadcast(RemindNotificationService.this, uniqueCode, i1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        }
                                        am.set(AlarmManager.RTC_WAKEUP, temp, pi);

                                        uniqueCode++;
                                    }
                                }
                            }
                            dayBegin.add(GregorianCalendar.DAY_OF_MONTH, 1);
                        }

                        // commit writes the count before the service stops, and delete reads it on
                        // the next run.
                        SharedPreferences prefs = getSharedPreferences("RemindNotificationService", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("eventnum", uniqueCode);
                        editor.commit();
                        stopSelf();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                stopSelf();
            }
        }
    };


    /**
     * Walks request codes 0 to eventnum - 1, rebuilds each matching PendingIntent and cancels its
     * alarm. With no saved count, nothing is cancelled.
     */
    private void delete() {
        SharedPreferences prefs = getSharedPreferences("RemindNotificationService", MODE_PRIVATE);
        int num = prefs.getInt("eventnum", 0);
        for (int i = 0; i < num; i++) {
            Intent i2 = new Intent();
            i2.setClass(RemindNotificationService.this, RemindReceiver.class);
            i2.setAction("RemindNotificationService");
            i2.setPackage(MyApplication.appPackage);
            i2.setComponent(new ComponentName("com.elnovel.bwallet", "com.elnovel.bwallet.setting.remind.RemindReceiver"));
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(RemindNotificationService.this, i, i2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(RemindNotificationService.this, i, i2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        }

    }

    /**
     * Any string other than Sun through Fri, including an unrecognised one, maps to 7, which is
     * Calendar.SATURDAY.
     */
    public static int getWeek(String week) {
        if (week.equals("Sun")) {
            return 1;
        } else if (week.equals("Mon")) {
            return 2;
        } else if (week.equals("Tue")) {
            return 3;
        } else if (week.equals("Wed")) {
            return 4;
        } else if (week.equals("Thu")) {
            return 5;
        } else if (week.equals("Fri")) {
            return 6;
        } else {
            return 7;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind, so the service is used through startService.
        return null;
    }


}
