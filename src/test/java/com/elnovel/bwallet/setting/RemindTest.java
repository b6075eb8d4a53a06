/*
 * Drives the daily reminder from its settings screen through to a posted notification. The first
 * test picks weekdays in a dialog and leaves Settings so the app goes back to its home. It then
 * runs the service that the home started and reads the alarms that Robolectric recorded. The
 * helper and the second test write the reminder setting directly and poll until the service's own
 * thread has set or cancelled the expected number of alarms. tearDown resets the static isRestart
 * flag so that later tests do not start with it set.
 */
package com.elnovel.bwallet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.setting.remind.RemindNotificationService;
import com.elnovel.bwallet.setting.remind.RemindReceiver;
import com.elnovel.bwallet.setting.remind.RemindmeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The daily reminder: weekdays and a time chosen in Settings; the restarted home sets one alarm per chosen day
 * (and none on the others), and an alarm posts the "time to record" notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class RemindTest {

    @After
    public void tearDown() {
        SettingActivity.isRestart = false;
    }

    @Test
    public void remindsOnTheChosenWeekdaysOnly() throws Exception {
        SettingActivity a = SettingJobsTest.openSettings();
        SettingJobsTest.click(a, "remind_me");
        RemindmeActivity remind = AppRun.next(a, RemindmeActivity.class);
        ((CompoundButton) remind.findViewById(R.id.switch3)).setChecked(true);
        remind.findViewById(R.id.r2).performClick();
        // The weekday list lives in the most recent dialog, the one the r2 row just opened.
        android.widget.ListView days = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The test toggles the first and last rows. With the screen's starting selection this
        // leaves Monday to Friday, as the stored value below confirms.
        PhoneFlow.item(days, 0);
        PhoneFlow.item(days, 6);
        remind.onBackPressed();
        AppRun.finishTo(remind, a);
        // other2 holds the chosen day names as a comma list, then a semicolon, then the time as
        // HH:mm.
        assertEquals("Mon,Tue,Wed,Thu,Fri;18:00",
                ExpenseDBHelperUtils.selectSetting(remind).get(0).get("other2"));

        Context app = RuntimeEnvironment.getApplication();
        // Clearing the list makes the next started service read below one that was started after
        // leaving Settings.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        a.onBackPressed();
        // Leaving Settings goes back through one or more started screens. The loop follows each
        // one until the home is reached.
        Activity next = AppRun.next(a);
        while (!(next instanceof MainActivity)) {
            next = AppRun.next(next);
        }
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RemindNotificationService.class.getName(), start.getComponent().getClassName());
        // The service sets its alarms on another thread. The loop waits up to 200 × 20 ms = 4 s
        // for eventnum, which the test later compares with the alarm count, to leave 0.
        Robolectric.buildService(RemindNotificationService.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 200 && app.getSharedPreferences("RemindNotificationService", 0).getInt("eventnum", 0) == 0; i++) {
            Thread.sleep(20);
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<Intent> reminders = new ArrayList<>();
        Calendar when = Calendar.getInstance();
        // Only alarms whose saved intent carries the RemindNotificationService action count. Any
        // other alarm the app sets is ignored.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if ("RemindNotificationService".equals(fired.getAction())) {
                reminders.add(fired);
                // Each trigger time is read in the JVM's default time zone and must fall on a
                // weekday at hour 18.
                when.setTimeInMillis(alarm.triggerAtTime);
                assertNotEquals(Calendar.SUNDAY, when.get(Calendar.DAY_OF_WEEK));
                assertNotEquals(Calendar.SATURDAY, when.get(Calendar.DAY_OF_WEEK));
                assertEquals(18, when.get(Calendar.HOUR_OF_DAY));
            }
        }
        // With five days a week, at least 20 alarms covers at least four weeks. The exact number
        // must equal the stored eventnum.
        assertTrue(reminders.size() >= 20);
        assertEquals(reminders.size(), app.getSharedPreferences("RemindNotificationService", 0).getInt("eventnum", 0));

        // The first alarm's intent is handed straight to the receiver, in place of the alarm going
        // off.
        new RemindReceiver().onReceive(app, reminders.get(0));
        AppRun.idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the one the receiver's handling must have posted.
        assertNotNull(shadowOf(nm).getNotification(1));
    }

    /** The number of reminder alarms once the service has run (it sets them on a thread of its own). */
    private static int remindersAfterTheService(Context app, int expected) throws Exception {
        // Each call builds and starts a fresh service instance, which reads the Setting row as it
        // is at that moment.
        Robolectric.buildService(RemindNotificationService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        int count = -1;
        // count starts at -1 so the loop runs at least once even when 0 alarms are expected. The
        // last count is returned, so a timeout shows up in the caller's assertion with the number
        // found.
        for (int i = 0; i < 200 && count != expected; i++) {
            Thread.sleep(20);
            count = 0;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if ("RemindNotificationService".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void turningTheReminderOffCancelsItsAlarms() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The uuid picks out the Setting row that the two updates below change.
        String uuid = (String) ExpenseDBHelperUtils.selectSetting(app).get(0).get("uuid");
        // With all seven days chosen, the service must set 30 reminder alarms.
        ExpenseDBHelperUtils.updateSettingRe(app, "1", "Sun,Mon,Tue,Wed,Thu,Fri,Sat;23:59", uuid);
        assertEquals(30, remindersAfterTheService(app, 30));
        // State "0" with no days turns the reminder off. Running the service again must leave no
        // reminder alarm.
        ExpenseDBHelperUtils.updateSettingRe(app, "0", "", uuid);
        assertEquals(0, remindersAfterTheService(app, 0));
    }
}
