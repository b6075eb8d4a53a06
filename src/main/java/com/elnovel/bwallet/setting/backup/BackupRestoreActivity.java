/*
 * A tap on backup or restore sets mAction and gets the chosen drive's client: Dropbox OAuth is
 * picked up in onResume and Google sign-in arrives in onActivityResult. Then runAction does the
 * work on a single background executor and posts results to the main thread. With Google Drive
 * each step runs synchronously on that thread; with Dropbox the per-file tasks report through
 * local broadcasts, which receiver counts until expectedFiles is reached. Both paths end in
 * backupDone or restore. Every outcome passes through finishAction, which clears mAction and the
 * progress dialog so the next tap is accepted.
 */
package com.elnovel.bwallet.setting.backup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.databinding.ActivityBackuprestoreBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.utils.ZipUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Backs the data up to, and restores it from, the cloud drive chosen in ChooseBackUpDrive (extra
 * "type": 1 Dropbox, 2 Google Drive). A backup writes each table to a text file in
 * bWalletBackupData/ through the tablet main screen's own writer, MainLargeActivty.CreateFiles
 * (fields end with ",@！￥", records are joined by ",！￥@", an empty table is "null"), and uploads
 * the files; a restore downloads them to bWalletDownload/ and replaces every table with their rows.
 * Result 1 tells SettingFragment that the Setting row may have changed.
 */
public class BackupRestoreActivity extends BaseHomeActivity implements View.OnClickListener {

    /**
     * Separator between the records of a backup file; restoreFiles splits on it.
     */
    private static final String RECORD = ",！￥@";
    private static final String DRIVE_FOLDER = "bWalletBackupData";
    /**
     * Path that the Dropbox tasks upload to and download from. Drive instead uses a folder named
     * DRIVE_FOLDER, which uploadDrive finds or creates.
     */
    private static final String DROPBOX_FOLDER = "/bWalletBackupData/Files/";
    /** Sender code of this screen in the Dropbox tasks' broadcasts (the tablet main screen is 2). */
    private static final int ACTIVITY_CODE = 1;

    private static final int BACKUP = 0;
    private static final int RESTORE = 1;

    /** The data files, in MainLargeActivty's order; data.txt holds the BackupData rows. */
    public static final String[] fileNameArray = {"data.txt", "Accounts.txt", "AccountType.txt", "Category.txt",
            "Payee.txt", "Transaction.txt", "BudgetItem.txt", "EP_BillItem.txt",
            "EP_BillRule.txt", "Setting.txt"};
    /**
     * Zip of the Images folder, sent beside the data files; it is optional on a Drive download.
     */
    private static final String bWallet_Image = "bWallet_Image.zip";

    private Activity activity;
    private SharedPreferences sp;
    private ActivityBackuprestoreBinding binding;
    /** 1 Dropbox, 2 Google Drive. */
    private int type;
    /** BACKUP or RESTORE while one runs, -1 otherwise. */
    private int mAction = -1;
    /** Set while the Dropbox sign-in screen is open; onResume then picks up its token. */
    private boolean dropboxAuthStarted;
    private DbxClientV2 clientV2;
    private Drive drive;
    /**
     * Account shown on screen, also passed to createFiles and to the backup-time lookup. For
     * Dropbox, runAction replaces it with the signed-in account's email.
     */
    private String localAccount;
    private String filesUplodName;
    private String filesDownloadName;
    /**
     * doneFiles counts the Dropbox tasks that succeeded and expectedFiles how many were started;
     * receiver acts when the two meet.
     */
    private int doneFiles;
    private int expectedFiles;
    /**
     * Cleared when an uploaded file comes back shorter than the local one; runAction resets it to
     * true.
     */
    private boolean complete = true;
    private ProgressDialog progressDialog;
    /** Holds only the fields of the backup writer; never started. */
    private final MainLargeActivty writer = new MainLargeActivty();
    /**
     * One worker thread, so backup, restore and file work never overlap; it is shut down in
     * onDestroy.
     */
    private final ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Posts results back to the main thread, where the dialog and toasts are handled and the
     * Dropbox tasks are started.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Results of the Dropbox upload and download tasks. */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops broadcasts from other senders and any that arrive after the action has ended,
            // such as later results once one task has failed.
            if (intent.getIntExtra("activity", 0) != ACTIVITY_CODE || mAction == -1) {
                return;
            }
            if ("dropbox_failed".equals(intent.getAction())) {
                finishAction(intent.getStringExtra("errorMsg"));
                return;
            }
            // Counts successes of both kinds; a failure has already ended the action above and is
            // never counted.
            doneFiles++;
            String fileName = intent.getStringExtra("fileName");
            // An uploaded data file must be at least as long as the local one.
            if ("upload_successed".equals(intent.getAction()) && !bWallet_Image.equals(fileName)
                    && intent.getLongExtra("fileLength", 0) < new File(filesUplodName, fileName).length()) {
                complete = false;
            }
            if (doneFiles == expectedFiles) {
                if (mAction == BACKUP) {
                    if (complete) {
                        backupDone();
                    } else {
                        finishAction(getString(R.string.Data_lost));
                    }
                } else {
                    // A restore starts only after every requested file, the images zip included,
                    // has arrived.
                    restore();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityBackuprestoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sp = getSharedPreferences("Expense", MODE_PRIVATE);
        // The launching extra wins; otherwise the last chosen drive is used, with Google Drive as
        // the default.
        type = getIntent().getIntExtra("type", sp.getInt("backup_choose_drive", 2));

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        Utils.setToobar(activity, binding.toolbar, Utils.isLightMode(activity));
        binding.save.setVisibility(View.GONE);
        binding.title.setText(getString(R.string.Backup_Restore));
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
        }
        binding.drivename.setText(type == 1 ? "Dropbox" : "Google Drive");

        // The files live under the app's external files directory, inside a folder named after the
        // app.
        String appDir = getExternalFilesDir(null) + "/" + getString(R.string.app_name) + "/";
        filesUplodName = appDir + "bWalletBackupData/";
        filesDownloadName = appDir + "bWalletDownload/";

        binding.liBackup.setOnClickListener(this);
        binding.restore.setOnClickListener(this);
        binding.changeaccount.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("dropbox_failed");
        filter.addAction("upload_successed");
        filter.addAction("download_successed");
        // Registered for the life of the screen and removed in onDestroy; the Dropbox tasks report
        // through these actions.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);

        if (type == 1) {
            localAccount = sp.getString(com.elnovel.bwallet.MyApplication.AccountBackup, null);
            String token = sp.getString("dropbox_token", null);
            // A client is built only from a stored token while isVisibleLogOut is false, which
            // changeaccount undoes. Otherwise the first action opens the Dropbox sign-in.
            if (token != null && !sp.getBoolean("isVisibleLogOut", true)) {
                clientV2 = new DbxClientV2(DbxRequestConfig.newBuilder("bWallet").build(), token);
            }
        } else {
            localAccount = sp.getString("google_account_name", null);
        }
        showAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once, on the first resume after sign-in was started. A null token means sign-in did
        // not complete, and the pending action is dropped.
        if (dropboxAuthStarted) {
            dropboxAuthStarted = false;
            String token = Auth.getOAuth2Token();
            if (token == null) {
                mAction = -1;
                return;
            }
            // The token is stored so that later visits build the client in onCreate without
            // signing in again.
            sp.edit().putString("dropbox_token", token).putBoolean("isVisibleLogOut", false).commit();
            clientV2 = new DbxClientV2(DbxRequestConfig.newBuilder("bWallet").build(), token);
            runAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Later Dropbox results no longer reach this screen, and the executor takes no new work.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        myThread.shutdown();
    }

    @Override
    public void onClick(View v) {
        // One action at a time: any tap while mAction is set is ignored, changeaccount included.
        if (mAction != -1) {
            return;
        }
        if (v.getId() == R.id.li_backup) {
            mAction = BACKUP;
        } else if (v.getId() == R.id.restore) {
            mAction = RESTORE;
        } else if (v.getId() == R.id.changeaccount) {
            // Forgets the account, so that the next sign-in may choose another.
            if (type == 1) {
                sp.edit().remove("dropbox_token").putBoolean("isVisibleLogOut", true).commit();
                clientV2 = null;
            } else {
                // Setting myFirstUse to true makes the next Google action show the sign-in screen
                // instead of reusing the last account.
                sp.edit().remove("google_account_name").putBoolean("myFirstUse", true).commit();
                GoogleSignIn.getClient(activity, signInOptions()).signOut();
                drive = null;
            }
            localAccount = null;
            showAccount();
            return;
        }
        if (type == 1) {
            if (clientV2 == null) {
                dropboxAuthStarted = true;
                // The chosen action stays in mAction, and onResume carries it on once this screen
                // comes back with a token.
                Auth.startOAuth2Authentication(activity, getString(R.string.dropbox_app_key));
                return;
            }
        } else if (drive == null) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            // The sign-in screen is shown on first use, after changeaccount, or when no usable
            // account is remembered. Otherwise the last account builds the client directly.
            if (sp.getBoolean("myFirstUse", true) || account == null || account.getAccount() == null) {
                startActivityForResult(GoogleSignIn.getClient(activity, signInOptions()).getSignInIntent(), 100);
                return;
            }
            buildDrive(account);
        }
        runAction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the sign-in screen started from onClick, and 102 the consent screen started from
        // runAction's recoverable auth error; both carry on the pending action on success.
        if (requestCode != 100 && requestCode != 102) {
            return;
        }
        // A cancelled sign-in drops the pending action without a message.
        if (resultCode != Activity.RESULT_OK || data == null) {
            mAction = -1;
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(account -> {
                    // The account name is saved and myFirstUse cleared, so later taps skip the
                    // sign-in screen.
                    sp.edit().putString("google_account_name", account.getAccount().name)
                            .putBoolean("myFirstUse", false).commit();
                    buildDrive(account);
                    runAction();
                })
                .addOnFailureListener(e -> finishAction(getString(R.string.upload_agin)));
    }

    private GoogleSignInOptions signInOptions() {
        // Asks only for Drive's per-file scope, which limits access to files this app creates or
        // opens.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
    }

    private void buildDrive(GoogleSignInAccount account) {
        localAccount = account.getAccount().name;
        // The credential uses the same scope as sign-in and the signed-in account, so requests run
        // as that account.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(activity, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName("Drive API Migration")
                .build();
    }

    /** Shows the account and the time it was last backed up. */
    private void showAccount() {
        binding.accountName.setText(localAccount == null ? "" : localAccount);
        binding.backupTime.setText(lastBackupTime());
    }

    /** The time the account was last backed up to this drive, from BackupData; "" for never. */
    private String lastBackupTime() {
        String time = "";
        if (localAccount != null) {
            // Cursor over BackupData rows for this account and drive type; only the first row's
            // backuptime is read.
            Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, type);
            if (cursor.moveToFirst()) {
                time = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
            }
            cursor.close();
        }
        return time;
    }

    /** Runs the chosen backup or restore once the drive's client is there. */
    private void runAction() {
        // A new dialog is made for each run, and finishAction dismisses it whatever the outcome.
        progressDialog = new ProgressDialog(activity, 0);
        progressDialog.setMessage(getString(mAction == BACKUP ? R.string.backing_up : R.string.restoring));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The per-run counters start fresh here; expectedFiles is set later by the Dropbox upload
        // or download.
        doneFiles = 0;
        complete = true;
        myThread.execute(() -> {
            try {
                if (type == 1) {
                    // The Dropbox account's email replaces localAccount before createFiles uses
                    // it, so the backup is filed under the signed-in account.
                    localAccount = clientV2.users().getCurrentAccount().getEmail();
                    if (mAction == BACKUP) {
                        createFiles();
                        // Dropbox tasks are started from the main thread, and their results come
                        // to receiver rather than through a call posted here.
                        handler.post(this::uploadDropbox);
                    } else {
                        new File(filesDownloadName).mkdirs();
                        handler.post(this::downloadDropbox);
                    }
                } else if (mAction == BACKUP) {
                    createFiles();
                    uploadDrive();
                    // The Drive work has finished synchronously on this thread by now, so
                    // completion is posted directly.
                    handler.post(this::backupDone);
                } else {
                    downloadDrive();
                    handler.post(this::restore);
                }
            } catch (UserRecoverableAuthIOException e) {
                handler.post(() -> {
                    // finishAction clears mAction, so the action is saved and put back for
                    // onActivityResult (request 102) to rerun it once the user grants access.
                    int action = mAction;
                    finishAction(null);
                    mAction = action;
                    startActivityForResult(e.getIntent(), 102);
                });
            } catch (DbxException | IOException e) {
                e.printStackTrace();
                // The lambda reads mAction on the main thread before finishAction clears it, so
                // the message matches the action that failed.
                handler.post(() -> finishAction(getString(mAction == BACKUP ? R.string.upload_agin : R.string.Get_data_failed)));
            }
        });
    }

    private void uploadDropbox() {
        File images = zipImages();
        // Example: 10 data files plus the zip when images exist gives 11 expected results; without
        // images it is 10.
        expectedFiles = fileNameArray.length + (images != null ? 1 : 0);
        for (String name : fileNameArray) {
            new NewDropboxUpload(activity, clientV2, DROPBOX_FOLDER, new File(filesUplodName, name), ACTIVITY_CODE).execute();
        }
        if (images != null) {
            new NewDropboxUpload(activity, clientV2, DROPBOX_FOLDER, images, ACTIVITY_CODE).execute();
        }
    }

    private void downloadDropbox() {
        // The zip is always requested, so a restore waits for 11 results.
        expectedFiles = fileNameArray.length + 1;
        for (String name : fileNameArray) {
            new NewDropboxDownload(activity, clientV2, DROPBOX_FOLDER, name, ACTIVITY_CODE).execute();
        }
        new NewDropboxDownload(activity, clientV2, DROPBOX_FOLDER, bWallet_Image, ACTIVITY_CODE).execute();
    }

    /** Zips Images/ into bWallet_Image.zip; null when there is nothing to send. */
    private File zipImages() {
        String appDir = getExternalFilesDir(null) + "/" + getString(R.string.app_name) + "/";
        File images = new File(appDir, bWallet_Image);
        try {
            // A failed zip is deleted so a partial archive is never sent; with no file, the images
            // are left out.
            ZipUtils.zipByFolder(appDir + "Images/", images.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            images.delete();
        }
        return images.exists() ? images : null;
    }

    /** Uploads the data files and the images into the bWalletBackupData folder of Drive. */
    private void uploadDrive() throws IOException {
        // One listing serves both the folder lookup and driveFileId's per-file matches.
        FileList fileList = drive.files().list().setQ("trashed=false").setSpaces("drive").execute();
        String folderId = null;
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
            // There is no break, so if several folders share the name, the last one listed is
            // used.
            if ("application/vnd.google-apps.folder".equals(file.getMimeType()) && DRIVE_FOLDER.equals(file.getName())) {
                folderId = file.getId();
            }
        }
        if (folderId == null) {
            com.google.api.services.drive.model.File folder = new com.google.api.services.drive.model.File();
            folder.setName(DRIVE_FOLDER);
            folder.setMimeType("application/vnd.google-apps.folder");
            folderId = drive.files().create(folder).setFields("id").execute().getId();
        }
        File images = zipImages();
        // Runs one step past the data files: the last step sends the images zip and is skipped
        // when zipImages returned null.
        for (int i = 0; i <= fileNameArray.length; i++) {
            File upload = i < fileNameArray.length ? new File(filesUplodName, fileNameArray[i]) : images;
            if (upload == null) {
                continue;
            }
            FileContent content = new FileContent(null, upload);
            String fileId = driveFileId(fileList, upload.getName());
            if (fileId != null) {
                // A file already there is updated in place with empty metadata, so its name and
                // folder stay the same. A new file goes into the folder with the bwallet type that
                // driveFileId matches later.
                drive.files().update(fileId, new com.google.api.services.drive.model.File(), content).execute();
            } else {
                com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File();
                file.setName(upload.getName());
                file.setParents(Collections.singletonList(folderId));
                file.setMimeType("file/bwallet");
                drive.files().create(file, content).execute();
            }
        }
    }

    /** Downloads the backup files from Drive into bWalletDownload/, the images into Images/. */
    private void downloadDrive() throws IOException {
        FileList fileList = drive.files().list().setQ("trashed=false").setSpaces("drive").execute();
        new File(filesDownloadName).mkdirs();
        for (String name : fileNameArray) {
            String fileId = driveFileId(fileList, name);
            if (fileId == null) {
                // Every data file must exist; this IOException reaches runAction, which reports
                // Get_data_failed.
                throw new IOException(name + " is not in the backup");
            }
            try (FileOutputStream out = new FileOutputStream(new File(filesDownloadName, name))) {
                drive.files().get(fileId).executeMediaAndDownloadTo(out);
            }
        }
        String imagesId = driveFileId(fileList, bWallet_Image);
        // The images are optional, and an unzip error is only logged while the restore goes on.
        if (imagesId != null) {
            String appDir = getExternalFilesDir(null) + "/" + getString(R.string.app_name) + "/";
            File zip = new File(appDir, bWallet_Image);
            try (FileOutputStream out = new FileOutputStream(zip)) {
                drive.files().get(imagesId).executeMediaAndDownloadTo(out);
            }
            try {
                ZipUtils.unzip(zip, appDir + "Images/");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String driveFileId(FileList fileList, String name) {
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
            // Matches the exact name among files whose MIME type contains bwallet, in any folder,
            // and returns the first match.
            if (file.getMimeType() != null && file.getMimeType().contains("bwallet") && name.equals(file.getName())) {
                return file.getId();
            }
        }
        return null;
    }

    /**
     * Writes the backup files of all tables into bWalletBackupData/ as the tablet main screen does;
     * its printData first records this backup's time for the account in BackupData.
     */
    public void createFiles() throws IOException {
        // All the Create calls run before any print call, and the BackupData file is made and
        // printed last of all.
        MainLargeActivty.CreateFiles files = writer.createFiles(activity, filesUplodName, localAccount, type);
        files.CreateAccount(0);
        files.CreateAccountType(0);
        files.CreateCategory(0);
        files.CreatePayee(0);
        files.CreateTransaction(0);
        files.CreateBudgetItem(0);
        files.CreateEP_BillIteme(0);
        files.CreateEP_BillRule(0);
        files.CreateSetting(0);
        files.CreateData();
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
    }

    /**
     * Replaces every table with the rows of the downloaded files (ExpenseDBHelperUtils' delete* and
     * insertnew* path, which keeps the row ids that the tables refer to each other by), and merges
     * the BackupData rows of data.txt.
     */
    public void restoreFiles() throws IOException {
        String[] text = new String[fileNameArray.length];
        for (int i = 0; i < fileNameArray.length; i++) {
            File file = new File(filesDownloadName, fileNameArray[i]);
            // data.txt may be empty, but every other file must have content; a missing one aborts
            // before the database is touched.
            if (!file.exists() || (i > 0 && file.length() == 0)) {
                throw new IOException(fileNameArray[i] + " was not downloaded");
            }
            text[i] = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        String[][] records = new String[text.length][];
        for (int i = 0; i < text.length; i++) {
            // A file reading exactly null yields no records; any other text is split on RECORD.
            records[i] = text[i].equals("null") ? new String[0] : text[i].split(RECORD);
        }
        ExpenseDBHelperUtils edu = new ExpenseDBHelperUtils();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(activity);
        // One outer transaction: a table whose rows fail to insert rolls the whole restore back.
        db.beginTransaction();
        try {
            // The indexes follow fileNameArray: 1 Accounts through 8 EP_BillRule, then 9 Setting
            // and 0 data.
            edu.deleteaccount(db);
            edu.insertnewaccount(db, records[1], null, null);
            edu.deleteaccountType(db);
            edu.insertnewaccountType(db, records[2], null, null);
            edu.deleteCategory(db);
            edu.insertnewCategory(db, records[3], null, null);
            edu.deletePayee(db);
            edu.insertnewPayee(db, records[4], null, null);
            edu.deleteTransaction(db);
            edu.insertnewTransaction(db, records[5], null, null);
            edu.deleteBudgetItem(db);
            edu.insertnewBudgetItem(db, records[6], null, null);
            edu.deleteEP_BillItem(db);
            edu.insertnewEP_BillItem(db, records[7], null, null);
            edu.deleteEP_BillRule(db);
            edu.insertnewEP_BillRule(db, records[8], null, null);
            // Setting is replaced only when the backup has rows for it; an empty Setting file
            // keeps the current settings.
            if (records[9].length > 0) {
                edu.deleteasetting(db);
                edu.insertsetting(db, records[9], null, null);
            }
            ExpenseDBHelperUtils.insertNewDate(activity, records[0], null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void restore() {
        myThread.execute(() -> {
            try {
                restoreFiles();
                handler.post(() -> {
                    finishAction(null);
                    // The widget is refreshed and result 1 is set only after a restore succeeds.
                    Utils.refreshWidget(activity, true, true, true);
                    setResult(1);
                });
            } catch (IOException e) {
                e.printStackTrace();
                handler.post(() -> finishAction(getString(R.string.Get_data_failed)));
            }
        });
    }

    private void backupDone() {
        // lastBackupTime now returns the time printData wrote during this backup, which is stored
        // as the latest backup time.
        SharedPreferences.Editor editor = sp.edit().putString(com.elnovel.bwallet.MyApplication.dropboxBackup, lastBackupTime());
        if (type == 1) {
            // For Dropbox the signed-in account is kept, so onCreate shows it next time.
            editor.putString(com.elnovel.bwallet.MyApplication.AccountBackup, localAccount);
        }
        editor.commit();
        finishAction(getString(R.string.Backup_sucee));
        showAccount();
    }

    private void finishAction(String message) {
        // The single exit for every outcome. A null message closes quietly, as after the auth
        // retry.
        mAction = -1;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
