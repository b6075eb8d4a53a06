/*
 * Checks the prompts and ad state the tablet home derives from the Expense prefs, each test
 * seeding those prefs through PhoneFlow.expense() before Tablet.open(), because the home reads
 * them when it starts. The @Before step puts MyApplication's static flags back to a fresh start's
 * values, so one test's showAd cannot leak into the next. addTransaction stands in for the
 * transaction editor: it answers the home's request 133 with result 1 and settles the looper so
 * the home's follow-up work runs. The backup test sends upload reports by LocalBroadcastManager in
 * place of a real upload.
 */
package com.elnovel.bwallet.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * The rules the tablet home keeps in the Expense prefs: the rating dialog and poll after adds,
 * the ad gate (showAdGuize, purchases) and the time of the last complete Dropbox backup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class TabletHomeRulesTest {
    /**
     * One day in milliseconds (86,400,000); the L keeps the product a long, so now - 4 * DAY puts
     * a stored timer four days back.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void reset() {
        // Runs before every test because the static flags outlive a single activity.
        Tablet.reset();
    }

    /** The dashboard's add button, answered by the editor with "added" (result 1). */
    private static void addTransaction(MainLargeActivty home) {
        home.findViewById(R.id.fab).performClick();
        // The shadow records the start for result instead of launching the editor, so the test can
        // answer it itself.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // 133 is the request code the home gives the transaction editor; any other code means the
        // add button opened something else.
        assertEquals(133, started.requestCode);
        // Delivers onActivityResult with result code 1, which the home counts as an added
        // transaction.
        shadowOf(home).receiveResult(started.intent, 1, new Intent());
        // Lets the home's posted and background work after the result finish before the test reads
        // prefs or dialogs.
        Tablet.settle();
    }

    @Test
    public void ratingDialogAfterTheThirdAddThenRateNow() {
        long now = System.currentTimeMillis();
        // Opens past the version-update path with five opens and a rating timer four days old, and
        // seeds the add count at 1 so two adds reach 3.
        PhoneFlow.expense().edit().putBoolean(MyApplication.SQLVersionUpdate, false)
                .putInt("open_count", 5).putLong("show_star_dialog_time", now - 4 * DAY)
                .putInt("add_transaction_budget_bill_count", 1).commit();
        MainLargeActivty home = Tablet.open();

        // The first add takes the count from 1 to 2, which is too few for the dialog.
        addTransaction(home);
        assertNull(ShadowDialog.getLatestDialog());
        // The second add makes the count 3, and the rating dialog appears.
        addTransaction(home);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Showing the dialog records one showing.
        assertEquals(1, PhoneFlow.expense().getInt("show_star_dialog_count", 0));
        assertEquals(3, PhoneFlow.expense().getInt("add_transaction_budget_bill_count", 0));

        // button1 is the rate-now button; it sets click_rate_now and starts a VIEW intent.
        rating.findViewById(R.id.button1).performClick();
        assertTrue(PhoneFlow.expense().getBoolean("click_rate_now", false));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent's data must be the store link kept in the app's string resources.
        assertEquals(home.getString(R.string.googgle_play_app_uri), store.getDataString());
    }

    @Test
    public void pollShowsAfterADayAndAnAddAndGoesAfterTwoCancels() {
        // The poll timer started two days ago, but the icon stays hidden until a transaction is
        // added.
        PhoneFlow.expense().edit().putLong("isFirstIn4_time", System.currentTimeMillis() - 2 * DAY)
                .putBoolean("isFirstIn4", true).commit();
        MainLargeActivty home = Tablet.open();
        View poll = home.findViewById(R.id.iv_pollScore);
        assertEquals(View.GONE, poll.getVisibility());

        addTransaction(home);
        // Re-runs the home's poll check so the icon's visibility reflects the add just made.
        home.inintMenuPoll();
        assertEquals(View.VISIBLE, poll.getVisibility());
        // Each pass opens the poll and taps imageView23 in its dialog, which the test counts as a
        // cancel.
        for (int i = 0; i < 2; i++) {
            poll.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.imageView23).performClick();
        }
        // Two cancels leave the counter at 2, and the icon hides.
        assertEquals(2, PhoneFlow.expense().getInt("poll_cancle_two", 0));
        assertEquals(View.GONE, poll.getVisibility());
    }

    @Test
    public void pollScoreAndReasonGoByMail() {
        // Registers a mail activity for plain-text ACTION_SEND; without one, Robolectric's package
        // manager resolves nothing for the poll's send.
        Intent send = new Intent(Intent.ACTION_SEND).setType("plain/text");
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(PhoneFlow.app().getPackageManager()).addResolveInfoForIntent(send, mail);
        // Seeding one poll-counted add makes the icon available at open without calling
        // addTransaction.
        PhoneFlow.expense().edit().putLong("isFirstIn4_time", System.currentTimeMillis() - 2 * DAY)
                .putBoolean("isFirstIn4", true).putInt("add_transaction_count_poll", 1).commit();
        MainLargeActivty home = Tablet.open();
        home.findViewById(R.id.iv_pollScore).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        // Focusing the s8 view selects score 8 in the score dialog.
        score.findViewById(R.id.s8).requestFocus();
        // Confirming the score opens the reason dialog, which getLatestDialog picks up next.
        score.findViewById(R.id.re_confirm).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edit)).setText("fast");
        reason.findViewById(R.id.re_confirm).performClick();

        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The mail body begins with the score line and ends with the typed reason, e.g. "Score :
        // 8\n...\nfast".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Score : 8\n"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nfast"));
        // A sent poll leaves poll_cancle_two at 3, above the 2 that two cancels reach.
        assertEquals(3, PhoneFlow.expense().getInt("poll_cancle_two", 0));
    }

    @Test
    public void newCrashFreeUserSeesNoAds() {
        // With empty prefs, the start leaves ads off and hides both video entries.
        MainLargeActivty home = Tablet.open();
        assertFalse(MyApplication.showAd);
        assertEquals(View.GONE, home.findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.re_video_detail).getVisibility());
    }

    @Test
    public void afterRatingAdsWaitThreeDaysAndAnAdd() {
        // Marks the user as having rated, with the three-day ad wait begun four days ago.
        PhoneFlow.expense().edit().putBoolean("click_rate_now", true)
                .putLong("show_ad_3days", System.currentTimeMillis() - 4 * DAY).commit();
        MainLargeActivty home = Tablet.open();
        // the first start after the wait only opens the add-event count
        assertFalse(MyApplication.showAd);
        // A default of -1 tells an unwritten count from the 0 the start writes.
        assertEquals(0, PhoneFlow.expense().getInt("show_ad_3days_add_one_event", -1));

        addTransaction(home);
        // The add fills the count to 1.
        assertEquals(1, PhoneFlow.expense().getInt("show_ad_3days_add_one_event", 0));
        // The ad decision is made at start, so the home is closed and opened again before showAd
        // is read.
        home.finish();
        home = Tablet.open();
        assertTrue(MyApplication.showAd);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_video).getVisibility());
    }

    @Test
    public void purchaseHidesAdsAndTheNoAdsEntries() {
        // Everything the ad rule needs is already met, and a purchase is recorded on top.
        PhoneFlow.expense().edit().putBoolean("purchases", true).putBoolean("click_rate_now", true)
                .putLong("show_ad_3days", System.currentTimeMillis() - 4 * DAY)
                .putInt("show_ad_3days_add_one_event", 1).commit();
        // Sets showAd to true beforehand, so the assertion shows that the start turns it off, not
        // merely leaves it off.
        MyApplication.showAd = true;
        MainLargeActivty home = Tablet.open();
        assertFalse(MyApplication.showAd);
        assertEquals(View.GONE, home.findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.re_video_detail).getVisibility());
    }

    /**
     * A Dropbox backup of the ten data files and the image archive: one data file arrives short
     * and the archive's report comes last. The backup is lost data, and no backup time is kept.
     */
    @Test
    public void backupWithAShortDataFileIsNotSavedWhenTheImagesArriveLast() throws Exception {
        MainLargeActivty home = Tablet.open();
        // The backup folder sits under the app's external files dir, named from app_name plus
        // /bWalletBackupData.
        File dir = new File(home.getExternalFilesDir(null), home.getString(R.string.app_name) + "/bWalletBackupData");
        dir.mkdirs();
        // Eleven names: the ten data files, then the image archive last, so its report arrives
        // after the rest.
        String[] names = {"Accounts.txt", "AccountType.txt", "Category.txt", "Payee.txt", "Transaction.txt",
                "BudgetItem.txt", "EP_BillItem.txt", "EP_BillRule.txt", "Setting.txt", "data.txt", "bWallet_Image.zip"};
        // the count jobAfterLisnk sets when the image archive was made
        ReflectionHelpers.setField(home, "backUpFiles", names.length);
        for (String name : names) {
            File file = new File(dir, name);
            // Each file holds four bytes, "rows", and its upload report follows at once.
            Files.write(file.toPath(), "rows".getBytes("UTF-8"));
            // Only Transaction.txt is reported one byte short: 3 uploaded against 4 on disk.
            long uploaded = name.equals("Transaction.txt") ? file.length() - 1 : file.length();
            // Each report carries the file name and the uploaded length; the home holds these
            // against the files in the folder.
            LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("upload_successed")
                    .putExtra("activity", 2).putExtra("fileName", name).putExtra("fileLength", uploaded));
        }
        // Lets the receiver's work finish before reading the toast and prefs.
        Tablet.settle();
        assertEquals(home.getString(R.string.Data_lost), ShadowToast.getTextOfLatestToast());
        // The dropboxBackup key stays unset, so no backup time is shown.
        assertNull(PhoneFlow.expense().getString(MyApplication.dropboxBackup, null));
    }
}
