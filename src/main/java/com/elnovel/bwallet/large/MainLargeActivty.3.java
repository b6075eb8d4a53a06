/*
 * Hosts the large-screen home screen: it keeps the backup icons, the drawer lists and the
 * dashboard, bill, budget, chart and account fragments in step with the saved backup choice and
 * the screen configuration. Each resume rereads preferences to pick the backup service, finishes a
 * pending Dropbox or Google sign-in, and runs the recurring-transaction and budget-repeat checks
 * on a single background thread. Results go back as message codes to the inherited handler.
 * Calendar and refresh callbacks from other screens are forwarded only to fragments that are
 * currently added. If the calendar day has changed since startup, every activity is finished and
 * the start screen is relaunched.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.adapter.MyDrawerLayoutDetailAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.DateDao;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.utils.ActivityController;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainLargeActivty extends BaseHomeActivity implements
        CalendarTitleInterface, OnCalendarDateClick, View.OnClickListener,
        OnCheckBillInterface, NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {

    /**
     * Drive client built in handleSignInResult after a successful Google sign-in; it stays null
     * until then.
     */
    private Drive drive;
    private GoogleAccountCredential credential;
    /**
     * Pending backup action: 0 sends message 16 and 1 sends message 17 once sign-in completes,
     * while the default -1 matches neither, so no message is sent and no sync is started from
     * here.
     */
    private int mAction = -1;
    public Activity activity;
    private Boolean isFirstIn = temp1 = true;
    /**
     * When set, a Dropbox token is fetched on resume even if mAction is neither 0 nor 1; it is
     * cleared once the token is obtained.
     */
    private Boolean changeDropboxName = false;

    private String localAccount;
    private LocalBroadcastManager broadcastManager;
    private SharedPreferences sp;
    private Intent intent;
    private SimpleDateFormat sdfd;
    private String nowTemp;
    //Layout View

    private RelativeLayout re_backup_detail;

    private ListView listview;
    private ListView detaile_listview;
    private ImageView iv_backup;
    private ImageView iv_backup_detail;
    private String Token = null;
    //google
    private String googleAccountName;
    /**
     * Backup service chosen in onResume from "backup_choose_drive": 1 uses the Dropbox token, 2
     * uses the stored Google account name, anything else gives 0 and neither path runs.
     */
    private int type;
    private String backUpTime;

    private DbxClientV2 clientV2 = null;
    private Drawable bg_backUping;
    private Drawable bg_backUp;
    public BillLargeFragment billFragment;
    /**
     * Lets a resume skip one recurring check; onResume sets it back to true after submitting the
     * task, so only that one resume is affected.
     */
    private boolean isRunResumeTranRecurringCheck = true;
    /**
     * One worker thread, so background checks from repeated resumes run one after another and
     * never overlap.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();

    private MyDrawerLayoutDetailAdapter adapter;
    /**
     * Drawer row that is checked again after the adapters are reattached on a configuration
     * change.
     */
    private int drawerItemCheck = 0;
    private MyDrawerLayoutDetailAdapter detailAdapter;

    public ChartsLargeFragment chartsFragment;
    public AccountLargeFragment accountsFragment;
    public BudgetLargeFragment budgetFragment;
    public DashboardFragment dashboardFragment;

    /**
     * State 0 shows the idle icon on both backup views and enables them; any other value disables
     * them and spins the busy icon to mark a backup in progress.
     */
    private void setBackImageState(int state) {
        Animation animation;
        // The rotation animation resource is picked by theme, so the spinning icon matches dark or
        // light mode.
        if(!Utils.isLightMode(activity)){
            animation = AnimationUtils.loadAnimation(MainLargeActivty.this, R.anim.snyc_rotate_anim_dark);
        }else{
            animation = AnimationUtils.loadAnimation(MainLargeActivty.this, R.anim.snyc_rotate_anim);
        }
        if (state == 0) {
            iv_backup.setEnabled(true);
            re_backup_detail.setEnabled(true);
            iv_backup.clearAnimation();
            iv_backup_detail.clearAnimation();
            iv_backup.setImageDrawable(bg_backUp);
            iv_backup_detail.setImageDrawable(bg_backUp);
        } else {
            iv_backup.setEnabled(false);
            re_backup_detail.setEnabled(false);
            iv_backup.setImageDrawable(bg_backUping);
            iv_backup_detail.setImageDrawable(bg_backUping);
            if (animation!=null){
                iv_backup.startAnimation(animation);
                iv_backup_detail.startAnimation(animation);
            }else {
                iv_backup.setAnimation(animation);
                iv_backup.startAnimation(animation);
                iv_backup_detail.setAnimation(animation);
                iv_backup_detail.startAnimation(animation);
            }

        }
    }

    @Override
    protected void onResume() {
        // Time format flag is refreshed on every resume, so a change to the system 24-hour setting
        // made while away takes effect here.
        super.onResume();
        MyApplication.is24 = Utils.is24(activity);
        GregorianCalendar ca = new GregorianCalendar();
        // Goes on only while the formatted current date still equals nowTemp; after the date
        // changes, the else branch relaunches StartActivity and finishes every activity.
        if (sdfd.format(ca.getTime()).equals(nowTemp)) {
            // Defaults to true, so the first resume after install or upgrade sees true; the flag
            // is then written back as false so later resumes read false.
            isFirstIn = sp.getBoolean(MyApplication.SQLVersionUpdate, true);
            int backupChoose = sp.getInt("backup_choose_drive", 0);
            if (backupChoose == 1) {
                type = 1;
                localAccount = sp.getString(MyApplication.AccountBackup, "");
            } else if (backupChoose == 2) {
                googleAccountName = sp.getString("google_account_name", null);
                localAccount = googleAccountName;
                type = 2;
            } else {
                type = 0;
            }

            if (isFirstIn) {
                sp.edit().putBoolean(MyApplication.SQLVersionUpdate, false).commit();
            }

            // Clears the logout marker once a Dropbox token is stored and sets it when none is, so
            // the marker follows whether an account is still linked; the Google branch does the
            // same with the account name.
            if (sp.getBoolean("isVisibleLogOut", false) && type == 1) {
                Token = sp.getString("dropbox_token", null);
                if (Token != null) {
                    sp.edit().putBoolean("isVisibleLogOut", false).commit();
                } else {
                    sp.edit().putBoolean("isVisibleLogOut", true).commit();
                }
            } else if (sp.getBoolean("isVisibleLogOut_google", false) && type == 2) {
                googleAccountName = sp.getString("google_account_name", null);
                localAccount = googleAccountName;
                if (googleAccountName != null) {
                    sp.edit().putBoolean("isVisibleLogOut_google", false).commit();
                } else {
                    sp.edit().putBoolean("isVisibleLogOut_google", true).commit();
                }
            }

            if (type == 1) {
                // Reads the token the Dropbox auth flow returned. This runs only when an action is
                // pending or the account name must be refreshed, so a plain resume does not query
                // auth again.
                if (mAction == 0 || mAction == 1 || changeDropboxName) {
                    Token = Auth.getOAuth2Token();
                    if (Token != null) {
                        sp.edit().putString("dropbox_token", Token).commit();
                        // The token is saved before the client is built, so the later check for a
                        // stored token keeps the backup icons visible after a successful link.
                        DbxRequestConfig config = DbxRequestConfig.newBuilder("bWallet").build();
                        clientV2 = new DbxClientV2(config, Token);
                        if (mAction == 0) {
                            handler.sendEmptyMessage(16);
                        } else if (mAction == 1) {
                            handler.sendEmptyMessage(17);
                        } else if (changeDropboxName) {
                            changeDropboxName = false;
                        }
                        getDropboxAccountNameNew();
                    } else {
                        // A null token after a pending Dropbox action means authorization did not
                        // finish, and message 21 is sent.
                        handler.sendEmptyMessage(21);
                    }
                }
            }

            // Database work runs off the main thread, and only message 1 is posted to the handler,
            // so UI changes stay on the handler's thread; an exception in the recurring check is
            // printed and does not stop the budget repeat that follows.
            myThread.execute(() -> {
                if (isRunResumeTranRecurringCheck) {
                    try {
                        // Message 1 is sent only when the check returns at least one entry for the
                        // current time; an empty result sends nothing.
                        if (TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0).size() > 0) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                Utils.BudgetRepeatNew(activity);
            });
            isRunResumeTranRecurringCheck = true;
            // Backup controls are hidden only when neither a Google account name nor a Dropbox
            // token is stored; either one alone makes both visible.
            if (sp.getString("google_account_name", null) == null && sp.getString("dropbox_token", null) == null) {
                iv_backup.setVisibility(View.GONE);
                re_backup_detail.setVisibility(View.GONE);
            } else {
                iv_backup.setVisibility(View.VISIBLE);
                re_backup_detail.setVisibility(View.VISIBLE);
            }
            inintMenuPoll();
            inintMenuUpdated();
        } else {
            Intent i = new Intent();
            i.setClass(activity, StartActivity.class);
            startActivity(i);
            ActivityController.finishAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the entry flag and unregisters the broadcast receiver so it is not left
        // registered to a destroyed activity.
        sp.edit().putBoolean("enterApp", false).commit();
        broadcastManager.unregisterReceiver(receiver);
        MyApplication.isShowMainActivity = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyApplication.isShowMainActivity = 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Screen size is stored globally before the fragments rebuild, so layouts measured during
        // the rebuild use the new width and height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        MyApplication.widthPixels = dm.widthPixels;
        MyApplication.heightPixels = dm.heightPixels;

        if (listview != null) {
            if (adapter != null) {
                // Setting the same adapter again redraws the drawer rows for the new
                // configuration, and the saved index restores the checked row.
                listview.setAdapter(adapter);
                listview.setItemChecked(drawerItemCheck, true);
            }
        }

        if (detaile_listview != null) {
            if (detailAdapter != null) {
                detaile_listview.setAdapter(detailAdapter);
                detaile_listview.setItemChecked(drawerItemCheck, true);
            }
        }
        Log.e("Tag","onConfigurationChanged====widthPixels:"+MyApplication.widthPixels+" heightPixels:"+MyApplication.heightPixels);
        // Dashboard panels are rebuilt in place for the new size, and any open dialog is
        // dismissed.
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.initCalenadrMonthView();
            dashboardFragment.initChartVIew();
            dashboardFragment.initializeAccountView();
            dashboardFragment.initializeBudgetView();
            dashboardFragment.initializeBilltView();
            dashboardFragment.dismissDialog();
        }

        if (accountsFragment != null && accountsFragment.isAdded()) {
            accountsFragment.inintView();
        }

        if (budgetFragment != null && budgetFragment.isAdded()) {
            // Budget and bill screens are replaced with new instances in the fragment container,
            // not refreshed in place; commitAllowingStateLoss lets the transaction commit even if
            // instance state has already been saved.
            budgetFragment = new BudgetLargeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, budgetFragment).commitAllowingStateLoss();
        }

        if (billFragment != null && billFragment.isAdded()) {
            billFragment = new BillLargeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
        }

        if (chartsFragment != null && chartsFragment.isAdded()) {
            chartsFragment.inintView();
        }
    }

    @Override
    public void setOnTitleInterface(long dateSelected) {
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.setCalenderTitle(dateSelected);
        }
    }

    @Override
    public void onDateClick(DateDao dateDao) {
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.onCalendarDateClick(dateDao);
        }
        if (billFragment != null && billFragment.isAdded()) {
            billFragment.onCalendarDateClick(dateDao);
        }
    }

    /**
     * This and the refresh methods below return at once unless the dashboard is added, so callers
     * can use them whichever screen is showing.
     */
    public void refreshCalendarDataStretch() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        // Refreshes the calendar for the dashboard's current selection with false as the second
        // argument.
        dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, false);
    }

    public void refreshCalendarMonthView(Calendar select) {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.initCalenadrMonthView(select);
    }

    public void refreshAccountView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.initializeAccountData();
    }

    public void refreshChartView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.refreshChart(activity);
    }

    public void refreshBudgetView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.refreshBudgetData();

    }

    public void refreshBillView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.initBillData();
    }

    private void handleSignInResult(Intent intent) {
        // Sign-in is read asynchronously from the result intent, and the listeners run after the
        // task completes; on failure only a log entry is written, so no account is stored and no
        // sync starts.
        GoogleSignIn.getSignedInAccountFromIntent(intent)
                .addOnSuccessListener(googleAccount -> {

                    // The credential asks only for the drive.file scope and is bound to the
                    // signed-in account before the Drive client is built with it.
                    credential = GoogleAccountCredential.usingOAuth2(
                            MainLargeActivty.this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                    credential.setSelectedAccount(googleAccount.getAccount());

                    drive =
                            new Drive.Builder(
                                    AndroidHttp.newCompatibleTransport(),
                                    new GsonFactory(),
                                    credential)
                                    .setApplicationName("Drive API Migration")
                                    .build();
                    // The Drive client is assigned before the account is stored, and any sync
                    // started from googleSingletonResultSetData therefore runs with the new
                    // client; the sync call that follows runs whatever mAction holds.
                    googleSingletonResultSetData(googleAccount.getAccount().name);

                    googleDriveSync();
                })
                .addOnFailureListener(exception ->
                        Log.e("Tag", "Unable to sign in.", exception));
    }

    /**
     * Saves the Google account as the backup account, marks first use done, loads its last backup
     * time, then sends the message for any pending action and starts a sync.
     */
    private void googleSingletonResultSetData(String name) {
        localAccount = name;
        sp.edit().putString("google_account_name", localAccount).commit();
        sp.edit().putBoolean("myFirstUse", false).commit();
        // Looks up the backup row for this account with type 2; the first row's "backuptime" is
        // used, and an empty string stands for no earlier backup.
        Cursor cursorAccount = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, 2);
        Log.e("=====111111111=====>", localAccount + " type:" + type + " cursor:" + cursorAccount.getCount());
        if (cursorAccount.getCount() > 0) {
            cursorAccount.moveToFirst();
            backUpTime = cursorAccount.getString(cursorAccount.getColumnIndexOrThrow("backuptime"));
        } else {
            backUpTime = "";
        }
        cursorAccount.close();
        // Pending action 0 sends message 16 and action 1 sends message 17, each followed by a
        // Google Drive sync; with -1 neither happens.
        if (mAction == 0) {
            handler.sendEmptyMessage(16);
            googleDriveSync();
        } else if (mAction == 1) {
            handler.sendEmptyMessage(17);
            googleDriveSync();
        }
        // Reads the first user row only to log its id, backup time, sync account and type; nothing
        // from it is stored in fields.
        Cursor all = ExpenseDBHelperUtils.getAllUserDate(activity);
        if (all.getCount() > 0) {
            all.moveToFirst();
            int accountId = all.getInt(all.getColumnIndexOrThrow("_id"));
            String backup = all.getString(all.getColumnIndexOrThrow("backuptime"));
            String userAccount = all.getString(all.getColumnIndexOrThrow("syncaccount"));
            int backupType = all.getInt(all.getColumnIndexOrThrow("accounttype"));
            Log.e("Tag","use::::::-----accountId:"+accountId+
                    " backUpTime:"+backup+
                    " syncaccount:"+userAccount+
                    " accounttype:"+backupType);
        }

    }
}
