/*
 * Main screen for the large layout: hosts the bill and dashboard fragments, a navigation drawer,
 * and icons and drawer rows that open settings, the remove screen, the poll dialog and a cloud
 * backup. A backup click chooses a provider (type 1 Dropbox, type 2 Google Drive), either from the
 * saved "backup_choose_drive" preference or from a chooser dialog. fristValue then moves the work
 * onto a single-thread executor, which looks up the account and its last backup time and calls
 * backUp. backUp either starts sign-in or builds a client and continues. For Dropbox,
 * jobAfterLisnk writes the data files, zips the images folder and uploads each file through
 * NewDropboxUpload.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.backup.NewDropboxUpload;
import com.elnovel.bwallet.utils.ZipUtils;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface,
        OnCalendarDateClick, View.OnClickListener, OnCheckBillInterface, NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {
    /**
     * Set elsewhere; the bill callbacks below forward to it only while it is attached.
     */
    public BillLargeFragment billFragment;
    public DashboardFragment dashboardFragment;
    public Activity activity;
    private DrawerLayout drawer;
    private ImageView iv_backup, iv_video, iv_pollScore;
    private RelativeLayout re_backup_detail, re_drawer_layout, re_video_detail, re_pollScore_detail;
    private Intent intent;
    /**
     * mAction starts at -1 and only backUp sets it to 0, so jobAfterLisnk does nothing unless
     * backUp has run first in this instance.
     */
    private int mAction = -1, updataFiles = 0;
    private SharedPreferences sp;
    /**
     * isFirstIn is initialised from temp1, which is true at construction, so it starts true. While
     * it is true, the Dropbox branch of fristValue skips the backup-time lookup.
     */
    private Boolean temp1 = true, isFirstIn = temp1;
    private String Token = null, backUpTime;
    /**
     * Null until backUp builds it from the OAuth token. Whether it is null decides whether
     * fristValue can read the account email before backing up.
     */
    private DbxClientV2 clientV2 = null;
    private ProgressDialog progressDialog;
    private String localAccount;
    private File accontFile, accoTypeFile, cateFile, payeeFile, tranFile, budItemFile, dataFile, billItemFile, billRuleFile, settingFile;
    private String bWallet_Image = "bWallet_Image.zip";
    /**
     * Single-thread executor, so backup requests queued by fristValue run one at a time in click
     * order.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * backUpFiles counts the ten data files and becomes 11 once an image zip exists. type is the
     * chosen provider, 1 for Dropbox or 2 for Google Drive.
     */
    private int backUpFiles = 10, type;
    private String googleAccountName;
    /**
     * Set true when fristValue has already sent message 16 for a Dropbox client, so backUp does
     * not send it again.
     */
    private boolean isShowDiag = false;
    private com.google.api.services.drive.Drive drive;
    private GoogleAccountCredential credential;

    @Override
    public void onClick(View v) {
        // Any open drawer is closed first, so a drawer row tap leaves the drawer shut before the
        // action runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        }
        if (v.getId() == R.id.iv_setting) {
            Intent intent = new Intent();
            intent.setClass(activity, SettingActivity.class);
            // Request code 110; the result is handled outside this code.
            activity.startActivityForResult(intent, 110);
        } else if (v.getId() == R.id.iv_video) {
            Intent intent = new Intent();
            intent.setClass(activity, RemoveLargeActivity.class);
            activity.startActivityForResult(intent, 202);
        } else if (v.getId() == R.id.iv_pollScore) {
            showPollDialog();
        } else if (v.getId() == R.id.iv_backup) {
            // A saved value of 0 means no provider has been picked yet, so the chooser dialog is
            // shown instead of the confirmation.
            final int type = sp.getInt("backup_choose_drive", 0);
            if (type > 0) {
                AlertDialog.Builder build = new AlertDialog.Builder(activity);
                build.setMessage(activity.getString(R.string.would_backup));
                build.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());
                build.setPositiveButton(activity.getString(R.string.backup_label),
                        (dialog, which) -> {
                            // Any saved value other than 1 is treated as Google Drive. For
                            // example, 2 sets type to 2.
                            if (type == 1) {
                                // The local variable type shadows the field, so the field is set
                                // explicitly before fristValue reads it on the executor.
                                MainLargeActivty.this.type = 1;
                                fristValue();
                            } else {
                                MainLargeActivty.this.type = 2;
                                fristValue();
                            }
                        });
                build.create().show();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                View customiBackupView = LayoutInflater.from(activity).inflate(R.layout.item_backup_dialog_customi, null);
                LinearLayout dropboxBackupLayout = customiBackupView.findViewById(R.id.dropbox);
                LinearLayout gDriveBackupLayout = customiBackupView.findViewById(R.id.g_drive);
                dialog.setView(customiBackupView);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                dialog.setCancelable(true);
                dropboxBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 1;
                    fristValue();
                    // The choice is saved with commit, so the next tap on the backup icon goes
                    // straight to the confirmation dialog.
                    sp.edit().putInt("backup_choose_drive", 1).commit();
                    alertDialog.dismiss();
                });
                gDriveBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 2;
                    fristValue();
                    sp.edit().putInt("backup_choose_drive", 2).commit();
                    alertDialog.dismiss();
                });
            }
        } else if (v.getId() == R.id.iv_meun) {
            // Opens the drawer by passing its content view rather than a gravity.
            drawer.openDrawer(re_drawer_layout);
        } else if (v.getId() == R.id.re_seting_detail) {
            // Same as the settings icon, but the start is delayed by 200 ms through the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(activity, SettingActivity.class);
                    activity.startActivityForResult(intent, 110);
                }
            }, 200);
        } else if (v.getId() == R.id.re_video_detail) {
            Intent intent = new Intent();
            intent.setClass(activity, RemoveLargeActivity.class);
            activity.startActivityForResult(intent, 202);

        } else if (v.getId() == R.id.re_pollScore_detail) {
            showPollDialog();
        } else if (v.getId() == R.id.re_backup_detail) {
            // The shadowing and the 1-versus-other rule are the same as in the iv_backup branch.
            int type = sp.getInt("backup_choose_drive", 0);
            if (type > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.would_backup));
                builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(activity.getString(R.string.backup_label),
                        (dialog, which) -> {
                            if (type == 1) {
                                MainLargeActivty.this.type = 1;
                                fristValue();
                            } else {
                                MainLargeActivty.this.type = 2;
                                fristValue();
                            }
                        });
                builder.create().show();
            } else {
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                View customiBackupView = LayoutInflater.from(activity).inflate(R.layout.item_backup_dialog_customi, null);
                LinearLayout dropboxBackupLayout = customiBackupView.findViewById(R.id.dropbox);
                LinearLayout gDriveBackupLayout = customiBackupView.findViewById(R.id.g_drive);
                dialog2.setView(customiBackupView);
                AlertDialog alertDialog = dialog2.create();
                alertDialog.show();
                dialog2.setCancelable(true);
                dropboxBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 1;
                    fristValue();
                    sp.edit().putInt("backup_choose_drive", 1).commit();
                    alertDialog.dismiss();
                });
                gDriveBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 2;
                    fristValue();
                    sp.edit().putInt("backup_choose_drive", 2).commit();
                    alertDialog.dismiss();
                });
            }
        }
    }

    @Override
    public void onCheckBill(Map<String, Object> mapData, int int_Position) {
        // Forwarding happens only while the fragment is added, so calls that arrive before it is
        // attached or after it is detached are dropped.
        if (billFragment != null && billFragment.isAdded()) {
            billFragment.onCheckBill(mapData,int_Position);
        }
    }

    public void billDetailViewVisibile(boolean show, boolean isAdd) {
        if (billFragment != null && billFragment.isAdded()) {
            billFragment.billDetailViewVisibile(show,isAdd);
        }
    }

    public void onClickJum(int clickType) {
        // The false argument is always passed from this entry point; menuPostView is defined
        // outside this class.
        menuPostView(clickType, false);
    }

    private void fristValue() {
        // Everything below, including the database reads and the network call for the Dropbox
        // email, runs on the executor thread, not the UI thread.
        myThread.execute(() -> {
            if (type == 1) {
                // A live client lets the account email be fetched before backing up. With no
                // client, backUp has to authenticate first.
                if (clientV2 != null) {
                    try {
                        isShowDiag = true;
                        // The default here is false, so message 16 is sent unless the preference
                        // was explicitly set true.
                        if (!sp.getBoolean("isVisibleLogOut", false)) {
                            handler.sendEmptyMessage(16);
                        }
                        // A network call; a DbxException skips the backup entirely and sends
                        // message 22 instead.
                        localAccount = clientV2.users().getCurrentAccount().getEmail();
                        if (!isFirstIn) {
                            // The trailing 1 selects the Dropbox record, matching the value of
                            // type. backUpTime is overwritten only when a row exists, otherwise it
                            // keeps its previous value.
                            Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, 1);
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                backUpTime = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
                            }
                            cursor.close();
                        }
                        backUp();
                    } catch (DbxException e) {
                        handler.obtainMessage(22).sendToTarget();
                        e.printStackTrace();
                    }
                } else {
                    // With no client yet, no message was sent here, so the flag lets backUp send
                    // message 16 itself.
                    isShowDiag = false;
                    backUp();
                }
            } else if (type == 2) {
                // The Google account name is taken from the field as it stands; no lookup happens
                // in this branch.
                localAccount = googleAccountName;
                // Provider code 2 picks the Google Drive backup-time record for this account.
                Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, 2);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    backUpTime = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
                }
                cursor.close();
                backUp();
            }
        });
    }

    public void onPageNumPointChange(int pageNum) {
        if (dashboardFragment != null) {
            dashboardFragment.onPageNumPointChange(pageNum);
        }
    }

    private void backUp() {
        // Resetting mAction to 0 is what lets jobAfterLisnk and its upload steps proceed.
        mAction = 0;
        updataFiles = 0;
        temp1 = true;
        if (type == 1) {
            if (clientV2 == null) {
                // Reads any token left by a finished Dropbox auth flow; null means the user has
                // not completed authorisation.
                Token = Auth.getOAuth2Token();
                if (Token == null) {
                    Auth.startOAuth2Authentication(activity, getString(R.string.dropbox_app_key));
                } else {
                    // The default is true, unlike in fristValue, so authentication is forced again
                    // until jobAfterLisnk stores false.
                    if (sp.getBoolean("isVisibleLogOut", true)) {
                        Auth.startOAuth2Authentication(activity, getResources().getString(R.string.dropbox_app_key));
                    } else {
                        // Builds the client from the stored token, so later calls to fristValue
                        // take the live-client path.
                        DbxRequestConfig config = DbxRequestConfig.newBuilder("bWallet").build();
                        clientV2 = new DbxClientV2(config, Token);
                        handler.sendEmptyMessage(16);
                        jobAfterLisnk();
                    }
                }
            } else {
                if (sp.getBoolean("isVisibleLogOut", true)) {
                    Auth.startOAuth2Authentication(activity, getResources().getString(R.string.dropbox_app_key));
                } else {
                    // Skipped when fristValue already sent message 16 for this run.
                    if (!isShowDiag) {
                        handler.sendEmptyMessage(16);
                    }
                    jobAfterLisnk();
                }
            }
        } else if (type == 2) {
            // The default is true, so sign-in is started every time unless "myFirstUse" was stored
            // as false.
            if (sp.getBoolean("myFirstUse", true)) {
                GoogleSignInOptions gso =
                        new GoogleSignInOptions.Builder(
                                GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                                .build();
                GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
                // Request code 100; the sign-in result is delivered to onActivityResult, outside
                // this code.
                startActivityForResult(client.getSignInIntent(), 100);
            } else {
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(activity);
                // No cached Google account, or one without an Account object, means a fresh
                // sign-in is needed before a Drive client can be built.
                if (acct == null || acct.getAccount() == null) {
                    GoogleSignInOptions gso =
                            new GoogleSignInOptions.Builder(
                                    GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestEmail()
                                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                                    .build();
                    GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
                    startActivityForResult(client.getSignInIntent(), 100);
                } else {
                    handler.sendEmptyMessage(16);
                    // The credential uses only the drive.file scope, the same scope requested at
                    // sign-in.
                    credential =
                            GoogleAccountCredential.usingOAuth2(
                                    this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                    credential.setSelectedAccount(acct.getAccount());
                    drive = new com.google.api.services.drive.Drive.Builder(
                            AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                            .setApplicationName("Drive API Migration")
                            .build();
                    // Defined outside this class; Drive uploads do not go through jobAfterLisnk.
                    googleDriveSync();
                }
            }
        }
    }

    /**
     * Does work only for Dropbox (type 1). It runs on a new plain thread rather than on the
     * executor, after a fixed 300 ms sleep.
     */
    private void getDropboxAccountNameNew() {
            if (type==1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (clientV2 != null) {
                            try {
                                // localAccount is cleared first, so a failed email fetch leaves it
                                // null and the backup-time lookup below is skipped.
                                localAccount = null;
                                localAccount = clientV2.users().getCurrentAccount().getEmail();
                                // backUpTime is cleared only when the email fetch succeeds. A
                                // database row for that account then replaces the empty value.
                                backUpTime = "";
                            } catch (DbxException e) {
                                e.printStackTrace();
                            }
                            if (localAccount != null) {
                                Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount,1);
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    backUpTime = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
                                }
                                cursor.close();
                            }
                            // Runs even when the email fetch failed, provided a client exists.
                            jobAfterLisnk();
                        }
                    }
                }).start();
            }
    }

    private void jobAfterLisnk() {
        // Storing false means later calls to backUp build or reuse the client directly instead of
        // restarting Dropbox authentication.
        sp.edit().putBoolean("isVisibleLogOut",false).commit();
        if (mAction == 0) {
            // Each Create step has its own try block, so an IOException in one file only prints a
            // stack trace and the remaining files are still created.
            CreateFiles files = new CreateFiles();
            try {
                files.CreateAccount(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateAccountType(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateCategory(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreatePayee(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateTransaction(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateBudgetItem(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateEP_BillIteme(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateEP_BillRule(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateData();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateSetting(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The print calls run after every Create call, whatever each Create call returned.
            files.printAccount(0);
            files.printAccountType(0);
            files.printCategory(0);
            files.printPayee(0);
            files.printTransaction(0);
            files.printBudgetItem(0);
            files.printEP_BillItem(0);
            files.printEP_BillRule(0);
            files.printSetting(0);
            files.printData();
            // The images folder and the zip target both sit under the app-named folder in the
            // app's external files directory.
            String fileIN = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/Images/";
            String fileOUT = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/";
            File files_IMage = null;
            try {
                ZipUtils.zipByFolder(fileIN, fileOUT + bWallet_Image);
                files_IMage = new File(fileOUT, bWallet_Image);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed zip leaves files_IMage null, so backUpFiles stays at its current value.
            if (files_IMage != null && files_IMage.exists()) {
                backUpFiles = 11;
            }
            // All ten data files must exist, otherwise no upload starts and a "Get data failed"
            // toast is shown.
            if (accontFile.exists() && accoTypeFile.exists() && cateFile.exists() && payeeFile.exists()
                    && tranFile.exists() && budItemFile.exists() && dataFile.exists()
                    && billItemFile.exists() && billRuleFile.exists()&&settingFile.exists()) {
                // An empty account file counts as having no data, so the ten data uploads are
                // skipped and a toast is shown.
                if (accontFile.length() <= 0) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, getResources().getString(R.string.No_data_to_backup), Toast.LENGTH_SHORT).show();
                }else{
                    // Every upload goes to the same remote folder with the same final argument 2,
                    // and each is guarded by mAction still being 0. They are started one after
                    // another without waiting for each other.
                    if (mAction == 0) {
                        NewDropboxUpload upload1 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", accontFile, 2);
                        upload1.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload2 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", accoTypeFile, 2);
                        upload2.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload3 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", cateFile, 2);
                        upload3.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload4 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", payeeFile, 2);
                        upload4.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", tranFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload6 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", budItemFile, 2);
                        upload6.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", billItemFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", billRuleFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", dataFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", settingFile, 2);
                        upload5.execute();
                    }
                }
                // The image zip is uploaded whenever it exists, even when the account file was
                // empty and the data uploads were skipped.
                if (files_IMage != null && files_IMage.exists()) {
                    if (mAction == 0) {
                        NewDropboxUpload upload6 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", files_IMage, 2);
                        upload6.execute();
                    }
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, getResources().getString(R.string.Get_data_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only closes the drawer; no item triggers any action.
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
       // Returning true tells NavigationView to show the tapped item as selected.
       return true;
    }
}
